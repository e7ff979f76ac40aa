// Stand-in for Play services' task listener queue.
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TaskListenerRegistry {
    public final List<TaskListener> listeners = new ArrayList<>();
}
