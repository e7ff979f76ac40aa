package app.core;

/**
 * Declares no members; used only as a type.
 */
public interface Tag {
}
