/*
 * Draws a row of filled circles, one per page, and once pages exceed primaryDotsCount + 1 shifts
 * the row sideways by an offset taken from the PagerDotLayout's leadingDotsCount. Setting
 * numberOfPages rebuilds that layout and resets the selection; setting selectedPage tells the
 * layout which dot is selected and moves the offset. onDraw asks the layout for each dot's
 * DotState to pick radius and paint, placing dots in equal slots shifted by selectedOffset. Every
 * selection after the first animates the shift.
 */
package gr.vallarel.widgets.indicators

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.niobiumlabs.android.apps.vallarel.R

import pagerdots.DotState
import pagerdots.PagerDotLayout

/**
 * Creates a horizontal dotted pager with the number of dots specified
 * by the numberOfPages property. In addition it provides pagination for page indicators whose
 * size is greater than the size in terms of visible dots specified by the primaryDotsCount
 * property.
 */
class PagerIndicators @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val selectedDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.selected_dot)
    }
    private val unselectedDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.unselected_dot)
    }

    private val extraDotsCount = 5

    /**
     * Size setters call requestLayout and invalidate; only selectedDotSize and spaceBetweenDots
     * feed onMeasure, while the others only change radii in onDraw.
     */
    var secondaryDotSize = resources.getDimensionPixelSize(R.dimen.pager_indicators_secondary_dot_size)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var edgeDotSize = resources.getDimensionPixelSize(R.dimen.pager_indicators_edge_dot_size)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private val primaryDotRadius: Float
        get() = primaryDotSize / 2f

    private val secondaryDotRadius: Float
        get() = secondaryDotSize / 2f

    private val edgeDotRadius: Float
        get() = edgeDotSize / 2f

    private val selectedDotRadius: Float
        get() = selectedDotSize / 2f

    var selectedDotSize = resources.getDimensionPixelSize(R.dimen.pager_indicators_selected_dot_size)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var primaryDotSize = resources.getDimensionPixelSize(R.dimen.pager_indicators_primary_dot_size)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var spaceBetweenDots = resources.getDimensionPixelSize(R.dimen.pager_indicators_space_between_dots)
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var numberOfPages: Int = 1
        set(value) {
            // Clamped to at least 1 so the selectedPage coerceIn range stays non-empty; 0 or -3
            // becomes 1.
            field = value.coerceAtLeast(1)
            // The layout is rebuilt before selectedPage is reset, so the select call reaches the
            // new layout rather than the one sized for the old count.
            rebuildDotLayout()
            selectedPage = 0
            requestLayout()
        }
    var selectedPage: Int = 0
        set(value) {
            // Out-of-range pages are clamped: with 3 pages, 7 becomes 2 and -1 becomes 0.
            field = value.coerceIn(0, numberOfPages - 1)
            dotLayout.select(field)
            // Only the first assignment jumps straight to its offset; initialPageSet is raised
            // after the call, so later ones animate.
            scrollToSelectedPage(initialPageSet)
            initialPageSet = true
        }
    var primaryDotsCount = resources.getInteger(R.integer.pager_indicators_primary_dots_count)
        set(value) {
            field = value
            // Changing this count rebuilds the layout and also moves the paging threshold used by
            // onMeasure and scrollToSelectedPage.
            rebuildDotLayout()
            requestLayout()
            invalidate()
        }
    private var selectedOffset: Int = 0
    private var initialPageSet: Boolean = false
    /**
     * Declared before the init block, so it exists by the time init assigns primaryDotsCount,
     * whose setter replaces it.
     */
    private var dotLayout: PagerDotLayout = PagerDotLayout(numberOfPages, primaryDotsCount)


    init {

        // Check xml attributes (styleable indices)
        context.obtainStyledAttributes(attrs, R.styleable.PagerIndicators).apply {
            // These indices are fixed positions in R.styleable.PagerIndicators, not generated
            // constants, so they must match that array's order; each default repeats the field's
            // initializer resource.
            selectedDotSize = getDimensionPixelSize(5,
                    resources.getDimensionPixelSize(R.dimen.pager_indicators_selected_dot_size))
            primaryDotSize = getDimensionPixelSize(1,
                    resources.getDimensionPixelSize(R.dimen.pager_indicators_primary_dot_size))
            secondaryDotSize = getDimensionPixelSize(3,
                    resources.getDimensionPixelSize(R.dimen.pager_indicators_secondary_dot_size))
            edgeDotSize = getDimensionPixelSize(0,
                    resources.getDimensionPixelSize(R.dimen.pager_indicators_edge_dot_size))
            selectedDotPaint.color = getColor(4, ContextCompat.getColor(context, R.color.selected_dot))
            unselectedDotPaint.color = getColor(7, ContextCompat.getColor(context, R.color.unselected_dot))
            spaceBetweenDots = getDimensionPixelSize(6,
                    resources.getDimensionPixelSize(R.dimen.pager_indicators_space_between_dots))
            primaryDotsCount = getInteger(2,
                    resources.getInteger(R.integer.pager_indicators_primary_dots_count))
            recycle()
        }

        // Layout previews get ten pages so there is something to draw without a caller setting
        // numberOfPages.
        if (isInEditMode) {
            numberOfPages = 10
        }
    }

    private fun rebuildDotLayout() {
        dotLayout = PagerDotLayout(numberOfPages, primaryDotsCount)
    }

    /**
     * Total pixel length of a run of dots and gaps, every dot counted at selectedDotSize: 3 dots
     * and 2 gaps at 10 px and 4 px give 38.
     */
    private fun measureDotsLength(dotsCount: Int, spacesCount: Int): Int {
        return selectedDotSize * dotsCount + spaceBetweenDots * spacesCount
    }

    private fun scrollToSelectedPage(animated: Boolean) {
        // When every page fits, matching the onMeasure branch, the row is not shifted.
        if (numberOfPages <= primaryDotsCount + 1) {
            selectedOffset = 0
            invalidate()
            return
        }

        // Target is two slots minus the leading dot count, a slot being selectedDotSize plus
        // spaceBetweenDots; with 14 px slots, 0 leading dots give 28 and 5 give -42.
        val startingPosition = 2 - dotLayout.leadingDotsCount()
        val finalOffset = measureDotsLength(startingPosition, startingPosition)
        if (animated) {
            // Animates from the current offset, even one mid-animation, to the target over 250 ms,
            // redrawing on each frame.
            ValueAnimator.ofInt(selectedOffset, finalOffset).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    selectedOffset = it.animatedValue as Int
                    invalidate()
                }
                start()
            }
        } else {
            selectedOffset = finalOffset
            invalidate()
        }
    }

    /**
     * Every page occupies one slot of selectedDotSize plus a gap, whatever its state, so smaller
     * dots sit centered in that slot.
     */
    override fun onDraw(canvas: Canvas) {
        var dotOffset = selectedOffset
        val centerY = selectedDotRadius

        (0 until numberOfPages).forEach {
            var radius = primaryDotRadius
            var paint = unselectedDotPaint
            var gap = spaceBetweenDots

            when (dotLayout.dotStateAt(it)) {
                DotState.SELECTED -> {
                    radius = selectedDotRadius
                    paint = selectedDotPaint
                }
                DotState.PRIMARY -> {
                    radius = primaryDotRadius
                    paint = unselectedDotPaint
                }
                DotState.SECONDARY -> {
                    radius = secondaryDotRadius
                    paint = unselectedDotPaint
                }
                DotState.EDGE -> {
                    radius = edgeDotRadius
                    paint = unselectedDotPaint
                }
                // OUTSIDE dots are drawn with radius 0 but still take their slot, so later dots
                // keep positions that do not depend on state.
                DotState.OUTSIDE -> {
                    radius = 0f
                }
            }

            canvas.drawCircle(
                    dotOffset + selectedDotRadius,
                    centerY,
                    radius,
                    paint
            )

            if (it == numberOfPages - 1) gap = 0
                dotOffset += selectedDotSize + gap
            }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Below the paging threshold every page gets a slot; above it the width covers
        // primaryDotsCount plus extraDotsCount slots, e.g. 5 primary and 20 pages give 10 slots
        // and 9 gaps.
        val measuredDotsCount = if (numberOfPages <= primaryDotsCount + 1) {
            numberOfPages.coerceAtLeast(1)
        } else {
            primaryDotsCount + extraDotsCount
        }

        var desiredWidth = measureDotsLength(measuredDotsCount, measuredDotsCount - 1)
        var desiredHeight = selectedDotSize

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        // EXACTLY takes the parent size, AT_MOST caps the desired size, and any other mode uses
        // the desired size; height follows the same rule.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }
            MeasureSpec.AT_MOST -> {
                width = Math.min(desiredWidth, widthSize)
            }
            // MeasureSpec.UNSPECIFIED
            else -> width = desiredWidth
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }
            MeasureSpec.AT_MOST -> {
                height = Math.min(desiredHeight, heightSize)
            }
            // MeasureSpec.UNSPECIFIED
            else -> height = desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    fun setSelectedDotColor(@ColorInt color: Int) {
        selectedDotPaint.color = color
        invalidate()
    }

    fun setUnSelectedDotColor(@ColorInt color: Int) {
        unselectedDotPaint.color = color
        invalidate()
    }

}
