package app.core;

import java.util.Set;

/**
 * Each type can be looked up once as a single component and once as a set, and each lookup also
 * comes in a provider form.
 */
public interface ComponentLocator {
	/**
	 * Returns the component of the given type.
	 * @param type class object
	 * @param <T> type of expected result
	 * @return Component instance
	 */
	<T> T get(final Class<T> type);

	/**
	 * Returns a provider for the component of the given type.
	 * @param type class object
	 * @param <T> type of expected result
	 * @return Provider of the component
	 */
	<T> Provider<T> getProvider(final Class<T> type);

	/**
	 * Returns the set of components of the given type.
	 * @param type class object
	 * @param <T> type of expected result
	 * @return Set of component instances
	 */
	<T> Set<T> getSet(final Class<T> type);

	/**
	 * Returns a provider for the set of components of the given type.
	 * @param type class object
	 * @param <T> type of expected result
	 * @return Provider of the component set
	 */
	<T> Provider<Set<T>> getSetProvider(final Class<T> type);
}
