package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/**
 * Static helpers for {@link AccessibilityRecord}.
 */
public class AccessibilityRecordCompat {

    /**
     * @deprecated Use {@link AccessibilityRecord#setSource(View, int)} directly.
     */
    @Deprecated
    public static void setSource(AccessibilityRecord record, View root,
            int virtualDescendantId) {
            // Straight pass-through with no version check; the record's own method runs on every
            // level.
            record.setSource(root, virtualDescendantId);
    }

    /**
     * @deprecated Use {@link AccessibilityRecord#setMaxScrollX(int)} directly.
     */
    @Deprecated
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
            // Same pass-through; the value reaches the record unchanged, with no range check.
            record.setMaxScrollX(maxScrollX);
    }

    /**
     * @deprecated Use {@link AccessibilityRecord#setMaxScrollY(int)} directly.
     */
    @Deprecated
    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
            record.setMaxScrollY(maxScrollY);
    }
}
