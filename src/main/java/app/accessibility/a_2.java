package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * A span that can perform an accessibility action when clicked on.
 */
public final class a_2 extends ClickableSpan {
    private final AccessibilityNodeInfoCompat y;
    private final int A;
    private final int x;

    /**
     * Argument order differs from field order: spanId, then host, then action.
     */
    public a_2(int spanId, AccessibilityNodeInfoCompat host, int action) {
        this.x = spanId;
        this.y = host;
        this.A = action;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // A fresh Bundle per click, so no arguments carry over between clicks.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", x);
        y.performAction(A, arguments);
    }
}
