@file:JvmName("ContentBottomPaddingKt")

package coreui.tools

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.dimens.TopAppBarDimens

/**
 * Only ViewGroups are changed, and other views are returned untouched. clipToPadding is off so
 * content can scroll into the padded area.
 */
public fun <V : View> V.applyBottomPadding(
    bottomHeightPx: Int,
): V {
    if (this !is ViewGroup) return this
    clipToPadding = false

    // Insets can only be read reliably after layout, so until then the padding is applied once on
    // the next layout pass.
    if (isLaidOut && !isLayoutRequested) {
        setPadding(paddingLeft, paddingTop, paddingRight, bottomHeightPx + getBottomAppInset())
    } else {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the padding is set only once, not on every later layout
                    // change.
                    v.removeOnLayoutChangeListener(this)
                    v.setPadding(
                        v.paddingLeft, v.paddingTop, v.paddingRight,
                        bottomHeightPx + getBottomAppInset(),
                    )
                }
            },
        )
    }
    return this
}

/**
 * Extension function to update the bottom padding of any ViewGroup:
 * the given height plus the bottom window inset.
 *
 * @param height The padding height in dp.
 * @return The original View with updated padding for method chaining.
 */
public fun <V : View> V.updateContentBottomPaddingWithBottomAppHeight(
    height: Float = defaultBottomHeight.value,
): V {
    // Converts dp to px and truncates, for example 140dp at density 2.75 gives 385px.
    return applyBottomPadding(
        bottomHeightPx = (height * resources.displayMetrics.density).toInt(),
    )
}

/**
 * Extension to add bottom content padding to any ViewGroup: twice the
 * bottom window inset, plus the top app bar height when [withFormula] is set.
 *
 * @param withFormula - Whether to add the top app bar height
 * @return The original View for method chaining
 */
@PublishedApi
internal fun <V : View> V.addContentPadding(
    withFormula: Boolean,
): V {
    if (this !is ViewGroup) return this
    clipToPadding = false

    if (isLaidOut && !isLayoutRequested) {
        val topVal = if (withFormula) topAppBarHeightPx() else 0
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            topVal + getBottomAppInset() * 2,
        )
    } else {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val topVal = if (withFormula) topAppBarHeightPx() else 0
                    v.setPadding(
                        v.paddingLeft,
                        v.paddingTop,
                        v.paddingRight,
                        topVal + getBottomAppInset() * 2,
                    )
                }
            },
        )
    }
    return this
}

/**
 * Bottom content padding: the navigation bars inset plus the default bottom height.
 */
@Composable
public fun calculateContentBottomPadding(): Dp {
    return WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + defaultBottomHeight
}

/**
 * TopAppBarDimens.barHeight in whole pixels.
 */
public fun View.topAppBarHeightPx(): Int {
    val heightInDp = TopAppBarDimens.barHeight.value
    val density = resources.displayMetrics.density
    return (heightInDp * density).toInt()
}

public fun View.getBottomAppInset(): Int {
    // Gives 0 when the view is not attached or insets are not yet dispatched.
    return ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        ?.bottom ?: 0
}

private val defaultBottomHeight: Dp = 140.dp
