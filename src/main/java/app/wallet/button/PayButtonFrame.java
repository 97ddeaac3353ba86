/*
 * A LinearLayout whose constructor passes the context and a null attribute set upward.
 */
package app.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class PayButtonFrame extends LinearLayout {
    public PayButtonFrame(Context context, AttributeSet attributeSet) {
        super(context, null);
    }
}
