package app.accessibility;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Helper for accessing features in {@link AccessibilityEvent}.
 */
public final class AccessibilityEventCompat {

    /**
     * @deprecated Use {@link AccessibilityEvent#getContentChangeTypes()} directly.
     */
    @SuppressLint("WrongConstant")
    @Deprecated
    public static int getContentChangeTypes(AccessibilityEvent event) {
        // Plain pass-through; the lint suppression covers the returned int, which is not limited
        // to one constant.
        return event.getContentChangeTypes();
    }

    /**
     * Sets whether this {@link AccessibilityEvent} should be treated as sensitive data.
     * Has no effect below API 34.
     *
     * @param event the {@link AccessibilityEvent} to set
     * @param sensitive {@code true} if this event is sensitive
     */
    public static void setAccessibilityDataSensitive(AccessibilityEvent event,
            boolean sensitive) {
        // Below 34 the call does nothing, so the sensitive flag is dropped without any error.
        if (Build.VERSION.SDK_INT >= 34) {
            Api34Impl.setAccessibilityDataSensitive(event, sensitive);
        }
    }

    /**
     * @deprecated Use {@link AccessibilityEvent#setContentChangeTypes(int)} directly.
     */
    @Deprecated
    public static void setContentChangeTypes(AccessibilityEvent event,
            int contentChangeTypes) {
        event.setContentChangeTypes(contentChangeTypes);
    }

     /**
      * Kept in its own class so the API 34 method is referenced only after the version check
      * passes.
      */
     static class Api34Impl {
        static void setAccessibilityDataSensitive(AccessibilityEvent event, boolean sensitive) {
            event.setAccessibilityDataSensitive(sensitive);
        }
    }
}
