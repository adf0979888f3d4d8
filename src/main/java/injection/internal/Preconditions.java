/*
 * Static checks that throw IllegalArgumentException, NullPointerException or IllegalStateException
 * when a condition fails. The null checks return their argument unchanged, so they can wrap an
 * expression inline.
 */
package injection.internal;

/**
 * Preconditions for injection internals.
 */
public abstract class Preconditions {

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            // Unlike requireNonNull, this throws with no message.
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    public static Object requireNonNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return reference;
        }
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
