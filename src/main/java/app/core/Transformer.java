/*
 * Single-method contract that maps one TransformTarget to another.
 */
package app.core;

public interface Transformer {
	TransformTarget transform(TransformTarget value);
}
