/*
 * Picks a transition for each drawable load. Local data gets no transition. Remote data gets a
 * wrapped transition from a default factory set up with a fixed duration. Two cached wrappers are
 * kept, one for first resources and one for later ones, so each is built at most once per
 * instance.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableTransitionFactory<T extends Drawable> implements TransitionFactory<T> {

  public final DefaultTransitionFactory<T> factory;
  public TransitionWrapper<T> fullTransition;
  public TransitionWrapper<T> thumbnailTransition;

  public DrawableTransitionFactory() {
    this.factory = new DefaultTransitionFactory<>(new FixedDuration());
  }

  @Override
  public Transition<T> build(boolean dataSourceIsLocal, boolean isFirstResource) {
    if (dataSourceIsLocal) {
      return (Transition<T>) NoTransition.INSTANCE;
    } else if (isFirstResource) {
      // Built lazily on the first matching request and returned again on later calls.
      if (thumbnailTransition == null) {
        Transition<T> transition = factory.build(false, true);
        thumbnailTransition = new TransitionWrapper<>(transition);
      }
      return thumbnailTransition;
    } else {
      if (fullTransition == null) {
        Transition<T> transition = factory.build(false, false);
        fullTransition = new TransitionWrapper<>(transition);
      }
      return fullTransition;
    }
  }

  public static final class FixedDuration implements Transitions.Factory {

    public final int duration;

    public FixedDuration() {
      // Fixed value handed to the default factory through this instance.
      duration = 300;
    }

  }

}
