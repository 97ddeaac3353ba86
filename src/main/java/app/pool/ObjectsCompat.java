/*
 * Null-handling helpers over java.util.Objects. Equality and hashing delegate to it, two checks
 * throw NullPointerException on null (with or without a message) and otherwise return the
 * argument, and toStringOrDefault returns a fallback string for null.
 */
package app.pool;

import java.util.Objects;

public class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... objects) {
        return Objects.hash(objects);
    }

    public static <T> T checkNotNull(T ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }

    public static <T extends Object> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }

        return obj;
    }

    public static String toStringOrDefault(Object object, String defaultString) {
        return object != null ? object.toString() : defaultString;
    }
}
