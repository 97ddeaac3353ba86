/*
 * Draws a divider drawable across the bottom edge of each visible RecyclerView child, on top of
 * the item content. onDrawOver saves the canvas, drawDividers works out the horizontal span from
 * the padding, getDividerViews picks the children, and drawDivider lets shouldDraw veto each child
 * before placing the drawable. The divider drawable and a scratch Rect are shared by every child
 * drawn.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import kotlin.math.roundToInt

class DividerDecoration(
    context: Context,
    @DimenRes startMarginResource: Int = 0,
    @DimenRes endMarginResource: Int = 0,
    private val hideLastDivider: Boolean = true,
    private val shouldDraw: (viewType: Int?, viewTypeProducer: () -> Int?) -> Boolean = { _, _ ->
        true
    },
) : RecyclerView.ItemDecoration() {
    // A resource id of 0 means no margin; any other id is resolved to pixels once, at
    // construction.
    private val startMargin: Int = if (startMarginResource == 0) 0 else {
        context.resources.getDimensionPixelSize(startMarginResource)
    }
    private val endMargin: Int = if (endMarginResource == 0) 0 else {
        context.resources.getDimensionPixelSize(endMarginResource)
    }
    // Construction fails with a RuntimeException if the drawable cannot be resolved, so drawing
    // never needs a null check.
    private val divider: Drawable =
        ResourcesCompat.getDrawable(context.resources, R.drawable.skz_vertical_divider, context.theme) ?: throw RuntimeException("Could not find skz_vertical_divider")
    // Scratch rectangle that getDecoratedBoundsWithMargins overwrites for each child in turn.
    private val bounds = Rect()

    private fun getDividerViews(parent: RecyclerView): List<View> {
        // Works on attached children, not adapter items: with 5 children and hideLastDivider,
        // count is 4 and indices 3 down to 0 are used, so child 4 gets no divider.
        val count = if (hideLastDivider) {
            parent.childCount - 1
        } else parent.childCount
        return ((count - 1) downTo 0).map { i ->
            parent.getChildAt(i)
        }.filterNotNull()
    }

    private fun drawDivider(
        parent: RecyclerView,
        child: View,
        dividerStart: Int,
        dividerEnd: Int,
        c: Canvas,
    ) {
        parent.getDecoratedBoundsWithMargins(child, bounds)
        val position = parent.getChildAdapterPosition(child)
        val viewType = parent.adapter?.getItemViewType(position)
        // The next item's view type is passed as a lambda, so the adapter is only asked for
        // position + 1 if shouldDraw calls it.
        if (!shouldDraw(viewType) { getNextViewType(parent, position) }) {
            return
        }
        // The divider sits inside the item's bottom edge and follows its animation offset:
        // bounds.bottom 300, translationY 4.6 and intrinsic height 2 give bottom 305, top 303.
        val bottom = bounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight
        divider.setBounds(dividerStart + startMargin, top, dividerEnd - endMargin, bottom)
        divider.draw(c)
    }

    private fun getNextViewType(view: RecyclerView, position: Int): Int? {
        return view.adapter?.getItemViewType(position + 1)
    }

    private fun drawDividers(parent: RecyclerView, c: Canvas) {
        // With clipToPadding the divider stops at the padding; otherwise it spans the full width.
        val dividerStart = if (parent.clipToPadding) parent.paddingLeft else 0
        val dividerEnd = if (parent.clipToPadding) {
            parent.width - parent.paddingRight
        } else parent.width
        for (view in getDividerViews(parent)) {
            drawDivider(
                parent = parent,
                child = view,
                dividerStart = dividerStart,
                dividerEnd = dividerEnd,
                c = c,
            )
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The save and restore pair keeps any canvas changes made while drawing from affecting
        // later drawing.
        c.save()
        drawDividers(parent, c)
        c.restore()
    }
}
