package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

/**
 * Helper class for accessing features in {@link AccessibilityManager}.
 */
public final class AccessibilityManagerCompat {

    /**
     * Returns whether the current accessibility request comes from an accessibility tool.
     * Always returns {@code true} below API 34.
     *
     * @param accessibilityManager Accessibility manager to check
     * @return Whether the request comes from an accessibility tool.
     */
    public static boolean isRequestFromAccessibilityTool(
            AccessibilityManager accessibilityManager) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.isRequestFromAccessibilityTool(accessibilityManager);
        }
        // Below 34 the platform has no such query, so every request counts as coming from a tool.
        return true;
    }

    /**
     * Calls that are only made on API 34 and above.
     */
    static class Api34Impl {
        static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
            return accessibilityManager.isRequestFromAccessibilityTool();
        }
    }
}
