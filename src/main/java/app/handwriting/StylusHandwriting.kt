/*
 * Supplies a Modifier extension that, only when enabled and the SDK check passes, adds an optional
 * text hover icon and then a StylusHandwritingElement; otherwise it returns the receiver
 * unchanged. One touch-bounds expansion, 10 dp at each side and 40 dp above and below, widens the
 * hover icon's area and, through handwritingPadding, the node's touch bounds. A stroke that starts
 * just outside the field therefore still counts.
 */
package app.handwriting

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.stylusHoverIcon
import androidx.compose.ui.node.DpTouchBoundsExpansion
import androidx.compose.ui.unit.dp

internal object StylusHandwriting {

    private val handwritingPaddingSize = 40.dp

    private val horizontalPaddingSize = 10.dp

    private val paddingValues = DpTouchBoundsExpansion(
        start = horizontalPaddingSize,
        top = handwritingPaddingSize,
        end = horizontalPaddingSize,
        bottom = handwritingPaddingSize,
    )

    val handwritingPadding: DpTouchBoundsExpansion
        get() = paddingValues

    fun Modifier.stylusHandwriting(
        enabled: Boolean,
        showHoverIcon: Boolean,
        onHandwritingSlopExceeded: () -> Unit,
    ) = if (enabled && HandwritingSdkCheck.isHandwritingSupported) {
        this
            .then(
                if (showHoverIcon) {
                    Modifier
                        .stylusHoverIcon(
                            icon = PointerIcon.Text,
                            overrideDescendants = false,
                            touchBoundsExpansion = paddingValues,
                        )
                } else {
                    // A bare Modifier adds nothing to the chain, so without the hover icon only
                    // the handwriting element is appended.
                    Modifier
                },
            )
            .then(
                StylusHandwritingElement(onHandwritingSlopExceeded = onHandwritingSlopExceeded)
            )
    } else {
        this
    }
}
