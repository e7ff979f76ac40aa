/*
 * Captures a controller and a position so that applyPosition runs later, from whatever schedules
 * this Runnable, with the values fixed at construction.
 */
package app.core;

public final class PositionRunnable implements Runnable {

    public final ViewController mController;
    public final int mPosition;

    public PositionRunnable(final ViewController controller, final int position) {
        mController = controller;
        mPosition = position;
    }

    @Override
    public final void run() {
        mController.applyPosition(mPosition);
    }
}
