/*
 * Builds the text shown by the expandable text view and picks its next expand or collapse state.
 * When the state is COLLAPSED and the text is longer than maxCharacters, buildText keeps only the
 * first maxCharacters characters and adds dotsLabel, then moreLabel. moreLabel is bold and colored
 * with the theme's secondary color. In every other case the text is only wrapped as a Spannable.
 * Both labels and the accent color are resolved once, when the handler is constructed.
 */
package gr.vallarel.widgets.textview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Class responsible for handling all text transformations.
 */
class TextHandler(private val context: Context, private val maxCharacters: Int) {

  private val moreLabel = context.resources.getString(R.string.expandable_textview_more)
  private val dotsLabel = context.resources.getString(R.string.three_dots)
  private val typedValue = TypedValue()
  private val accentColor: Int

  init {
    // With resolveRefs true, a theme reference is followed to the final color value, which is then
    // read from typedValue.data.
    context.theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
    accentColor = typedValue.data
  }

  /**
   * COLLAPSED always becomes EXPANDED. EXPANDED becomes COLLAPSED only when collapsible, so a
   * non-collapsible view stays expanded after its first click.
   */
  fun nextState(expandableState: ExpandableTextview.State, isCollapsable: Boolean): ExpandableTextview.State {
    val expanded = expandableState == ExpandableTextview.State.EXPANDED
    return when {
      expanded && isCollapsable -> ExpandableTextview.State.COLLAPSED
      expanded && !isCollapsable -> ExpandableTextview.State.EXPANDED
      else -> ExpandableTextview.State.EXPANDED
    }
  }

  fun buildText(text: CharSequence?, state: ExpandableTextview.State): Spannable? {
    val collapsed = state == ExpandableTextview.State.COLLAPSED
    val textLength = text?.length ?: 0

    // With maxCharacters 500, a 620-character text is cut to 500 characters plus the labels, while
    // a text of exactly 500 characters is returned whole. Null text counts as length 0 and yields
    // null.
    return if (collapsed && textLength > maxCharacters) {
      val insertDots = text?.subSequence(0, maxCharacters)?.toString()
      val builder = SpannableStringBuilder()
      builder.append(insertDots)
      builder.append(dotsLabel)

      val styleSpan = StyleSpan(Typeface.BOLD)
      var start = builder.length
      val colorSpan = ForegroundColorSpan(accentColor)
      start = builder.length
      builder.append(moreLabel)
      // Both spans cover only the range of moreLabel, from its first character to the end of the
      // builder.
      builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      builder.setSpan(styleSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      // Copies the builder into an immutable SpannedString, then into a new SpannableString.
      SpannableString.valueOf(SpannedString(builder))
    } else {
      text?.let { SpannableString.valueOf(it) }
    }
  }
}
