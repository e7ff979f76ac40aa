/*
 * Declares a single callback that takes a View and returns a boolean, plus seven empty BaseMode
 * subclasses that carry no state.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    abstract class BaseMode
    {
    }

    final class NoneMode extends BaseMode
    {
    }

    final class AutoMode extends BaseMode
    {
    }

    final class SpreadMode extends BaseMode
    {
    }

    final class FillMode extends BaseMode
    {
    }

    final class WrapMode extends BaseMode
    {
    }

    final class MatchMode extends BaseMode
    {
    }

    final class FixedMode extends BaseMode
    {
    }

    boolean onView(View view);
}
