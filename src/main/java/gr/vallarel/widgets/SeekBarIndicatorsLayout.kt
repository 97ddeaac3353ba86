package gr.vallarel.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.niobiumlabs.android.apps.vallarel.R
import app.view.ktx.OnSeekBarChangeAdapter
import app.view.ktx.addOnSeekBarChangeListener
import app.views.childViews

/**
 * A compound SeekBarIndicator which displays indicators above or bellow a [SeekBar] object.
 *
 * The labels up to the current progress of the SeekBar are highlighted while all other text labels are rendered
 * as normal. Indicators are declared by calling [setIndicators] method on this view. The method requires a
 * [SeekBar] object and adds a label for each of its points.
 *
 * Please note that the [SeekBarIndicatorsLayout] creates a [TextView] object for each indicator defined by the passed
 * [List] of string labels.
 */
class SeekBarIndicatorsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {


    private val normalStyleRes: Int
    private val selectedStyleRes: Int

    /**
     * @param context the context of this View.
     * @param attrs the XML attributes of this View.
     * @param defStyle the style attribute of this View.
     */
    init {
        orientation = HORIZONTAL

        // Index 0 is the normal style and index 1 the selected style, in the styleable's declared
        // order.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SeekBarIndicatorsLayout, defStyle, 0).also {
            normalStyleRes = it.getResourceId(0, R.style.SkzTextAppearance_SeekBarIndicator_Normal)
            selectedStyleRes = it.getResourceId(1, R.style.SkzTextAppearance_SeekBarIndicator_Selected)
            it.recycle()
        }
    }


    /**
     * Sets a normal ripple ItemBackground to the passed TextView
     */
    private fun setRippleBackground(view: TextView) {
        TypedValue().also {
            view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
            view.setBackgroundResource(it.resourceId)
        }
    }


    /**
     * Updates the text views size and click listeners depending on the tagged indicators and the SeekBar.
     *
     * @param indicatorsSize the indicators size
     * @param seekBar [SeekBar] the attached seek bar
     */
    private fun rebuildIndicators(indicatorsSize : Int, seekBar: SeekBar) {
        // Views are rebuilt only when the count changes. Otherwise the existing views are kept,
        // along with click listeners bound to the seekBar passed when they were created.
        if(childCount == indicatorsSize) {
            return
        }

        removeAllViews()

        for (index in 0 until indicatorsSize) {
            val normalTypedValue = TextView(context)
            TextViewCompat.setTextAppearance(normalTypedValue, normalStyleRes)
            setIndicatorGravity(normalTypedValue, index, indicatorsSize)

            setRippleBackground(normalTypedValue)
            normalTypedValue.setOnClickListener {
                // Setting progress triggers the change listener, which restyles the labels.
                seekBar.progress = index
            }

            // Each indicator takes an equal share of the width
            val lp = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.weight = 1F
            addView(normalTypedValue , lp)
        }

        applyEdgePadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }


    /**
     * Updates the text labels. Labels located in a row above a cursor which position denotes progress
     * must be highlighted (use [selectedStyleRes]). All others labels must remain normal.
     *
     * The method adds a change listener on top of seek bar in order to detect changed in a progress
     * cursor and thus apply corresponding styling.
     *
     * @param indicators [List] labels for each seekBar point
     * @param seekBar [SeekBar] the attached seek bar
     */
    private fun bindIndicatorTexts(indicators: List<String>, seekBar: SeekBar) {
        for ((index, tv) in childViews().withIndex()) {
            (tv as TextView).apply {
                // Labels up to and including the progress are highlighted. For example, progress 2
                // highlights indices 0, 1 and 2.
                applyIndicatorStyle(this, index <= seekBar.progress)
                // The child count equals indicators.size, because setIndicators rebuilds the views
                // before binding.
                text = indicators[index]
            }
        }

        // Every call adds another listener, and none is removed here.
        seekBar.addOnSeekBarChangeListener(object : OnSeekBarChangeAdapter() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                childViews().forEachIndexed { index, view ->
                    applyIndicatorStyle(view as TextView, index <= progress)
                }
            }
        })
    }


    /**
     * Sets a text style, depending on the selected state.
     *
     * @param view the text view to style
     * @param isSelected the view is either selected or not
     */
    private fun applyIndicatorStyle(view: TextView, isSelected: Boolean) {
        TextViewCompat.setTextAppearance(view, if (isSelected) selectedStyleRes else normalStyleRes)
    }


    /**
     * Defines the View padding by applying it to the first and last TextView in the layout
     * and using the parent (this view) padding to calculate it.
     *
     * @param left the padding in the left of the first text view
     * @param top the padding in the top both of all text views
     * @param right the padding in the right of the last child text view
     * @param bottom the padding in the bottom both of all text views
     */
    private fun applyEdgePadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Calls super because the overridden setPadding would route back into this method. The
        // layout's own padding is zeroed and the space is moved onto the labels instead.
        super.setPadding(0, 0, 0, 0)

        childViews().forEachIndexed { index, textView ->
            when (index) {
                // With a single label only this branch runs, so the right value is not applied.
                0 -> textView.setPadding(left, top, textView.paddingRight, bottom)
                childCount - 1 -> textView.setPadding(textView.paddingLeft, top, right, bottom)
                else -> textView.setPadding(textView.paddingLeft, top, textView.paddingRight, bottom)
            }
        }
    }


    /**
     * Sets the gravity for a label based on the index on top of the seekBar point.
     *
     * @param view the text view which represents the label
     * @param index current label index
     * @param indicatorsSize the total indicators size
     */
    private fun setIndicatorGravity(view: TextView, index: Int, indicatorsSize: Int) {
        var gravity = when (index) {
            0 -> Gravity.START
            // With one indicator, index 0 matches first and gets START.
            indicatorsSize - 1 -> Gravity.END
            else -> Gravity.CENTER
        }

        // Combines the horizontal gravity with TOP.
        gravity = gravity or Gravity.TOP
        view.gravity = gravity
    }


    /**
     * Sets the indicators for each seekBar point (0 to [SeekBar.getMax]) denoting each labels value. When the number
     * of labels doesn't match the segments of the [SeekBar] then [List.getOrNull(Int)] call returns the blank
     * string value. All indicator position and layout is adjusted.
     *
     * @param seekBar not null [SeekBar] the attached seek bar
     * @param indicators the labels for each seekBar point
     */
    fun setIndicators(seekBar: SeekBar, indicators: List<String>) {
        // The list is normalised to max + 1 entries: missing labels become "" and extra labels are
        // dropped. For example, max 4 with 3 labels gives 5 entries, the last two "".
        val correctIndicatorsList = if(indicators.size != seekBar.max + 1) {
            ArrayList<String>(seekBar.max + 1).apply {
                for(index in 0..seekBar.max) {
                    this.add(indicators.getOrNull(index) ?: "")
                }
            }
        } else {
            indicators
        }

        // Rebuild must come first, because binding indexes the labels by child position.
        rebuildIndicators(correctIndicatorsList.size, seekBar)
        bindIndicatorTexts(correctIndicatorsList, seekBar)
    }


    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // In RTL the values are swapped, so the first label gets the right value and the last gets
        // the left.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
            applyEdgePadding(right, top, left, bottom)
        else
            applyEdgePadding(left, top, right, bottom)
    }


    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // Relative values are passed on as start and end unchanged.
        applyEdgePadding(start, top, end, bottom)
    }
}
