package app.core;

import java.io.Serializable;

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
public final class Result<T> implements Serializable {
	public static boolean isFailure(Object value) {
		// A result holds a failure only when its value is a Failure instance; any other value,
		// including null, counts as success.
		return value instanceof Failure;
	}

	/**
	 * Holds the exception of a failed result.
	 */
	public static final class Failure implements Serializable {

		public final Throwable exception;

		public Failure(Throwable exception) {
			this.exception = exception;
		}

		@Override
		public boolean equals(Object value) {
			// Two failures are equal when their exceptions are equal through Equality.areEqual.
			return value instanceof Failure && Equality.areEqual(exception, ((Failure) value).exception);
		}

		@Override
		public int hashCode() {
			// A null exception makes hashCode throw even though equals accepts it.
			return exception.hashCode();
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("Failure(");
			sb.append(exception);
			sb.append(')');
			return sb.toString();
		}
	}
}
