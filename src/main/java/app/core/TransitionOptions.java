package app.core;

/** How an image comes in; the loader shows images at once, so targets get none. */
public final class TransitionOptions {
}
