package androidx.core.util;

/**
 * Stand-in for androidx's null check under the name the app's code uses; hands on to
 * Preconditions.checkNotNull.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> T h(T object, Object message) {
        return Preconditions.checkNotNull(object, message);
    }
}
