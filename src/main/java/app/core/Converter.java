package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Convert objects of type {@code F} into objects of type {@code T}.
 *
 * @param <F> Source type from which to convert.
 * @param <T> Target type to which to convert.
 */
public interface Converter<F, T> {

    /**
     * Convert a value from one type to another.
     *
     * @param value Instance of type {@code F} to convert.
     *
     * @return Instance of type {@code T} converted from {@code value}.
     */
    T convert(F value);

    /**
     * Creates {@link Converter} instances based on a given {@linkplain Type type} and
     * {@linkplain Annotation annotations}.
     */
    abstract class Factory {

        /**
         * Returns a {@link Converter} for {@code type}, or null if
         * {@code type} cannot be handled by this factory.
         */
        public Converter createConverter(Type type) {
            // The default handles no type; subclasses override only the lookups they support.
            return null;
        }

        /**
         * Returns a {@link Converter} for {@code type} and its {@code annotations}, or null if
         * {@code type} cannot be handled by this factory.
         */
        public Converter createAnnotatedConverter(Type type, Annotation[] annotations) {
            // Also returns null by default, so a factory that overrides neither method never
            // supplies a converter.
            return null;
        }

    }

}
