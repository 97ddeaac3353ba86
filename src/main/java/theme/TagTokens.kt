package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The fill of tag and badge pills, such as the hidden-item count of a row. */
class TagColors(val fill: Color)

/** Tag pills take the group's weakest neutral shade. */
val ColorGroup.tag: TagColors get() = TagColors(fill = neutral.tertiary)

/** Counter texts: the group's neutral shades. */
val ColorGroup.counter: ColorShades get() = neutral

/** A text token read as `.style`: the style itself. */
val TextStyle.style: TextStyle get() = this

/** One colour for an enabled element and one for a disabled one. */
class StateColors(private val primary: Color, private val disabled: Color) {
    fun primary() = primary
    fun disabled() = disabled
}

/** Tag icons: the group's neutral shade, and its disabled shade. */
fun ColorGroup.tag() = StateColors(neutral.primary, neutral.disabled)

/** Fills of the filter buttons (filter tags): a light neutral, and a greyer one when inactive. */
class FilterButtonColors(private val normal: Color, private val inactive: Color) {
    fun normal() = normal
    fun inactive() = inactive
}

/** Button fills by kind. */
class ButtonTokenColors(private val filter: FilterButtonColors) {
    fun filter() = filter
}

fun TokenColors.buttons() = ButtonTokenColors(FilterButtonColors(normal = background.neutral.secondary, inactive = background.neutral.tertiary))

/** Counter colours: their labels take the text's neutral shade, and its disabled shade. */
class CounterTokenColors(private val label: StateColors) {
    fun label() = label
}

fun TokenColors.counters() = CounterTokenColors(label = StateColors(text.neutral.primary, text.neutral.disabled))
