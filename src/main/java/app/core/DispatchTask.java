/*
 * Binds a TaskDispatcher to a task configuration, so the dispatch happens when a task runner
 * invokes run, not at construction.
 */
package app.core;

//
// BaseTask that passes 1 to TaskDispatcher#dispatch(int) when run.
//
public final class DispatchTask extends BaseTask {
    public final TaskDispatcher dispatcher;
    public DispatchTask(final TaskDispatcher dispatcher, final TaskConfig taskContext) {
        super(taskContext);
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.dispatcher.dispatch(1);
    }
}
