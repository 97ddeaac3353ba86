package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.designsystem.counters.CounterColors
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tokens.DesignTokens
import button.colors.ButtonOutlinedColors
import button.colors.outlinedColors
import button.colors.tertiaryColors
import ui.spacing2.Spacing

/**
 * The design system's tokens that the Compose code reads: spacing steps (ui.spacing2.Spacing),
 * shapes and border widths (tokens.DesignTokens), colours and typography. Callers read them either
 * as properties (spacing.medium, colors.text.neutral.primary) or as calls
 * (spacing.medium(), colors.border().neutral().subtle()); both forms give the same value.
 */
object ThemeTokens {
    val spacing = ui.spacing2.Spacing()
    val shapes = DesignTokens()
    val colors = TokenColors()
    val typography = TokenTypography()
    val dimens = TokenDimens()
    val dimensions get() = dimens
    val sizes get() = dimens
    /** The background colours, by role (surface, ...). */
    val backgroundColors get() = colors.background
    /** The tokens themselves, for callers that read them as VallarelThemeTokens.current. */
    val current get() = this
    /** Border widths by use. */
    val borders = BorderTokens()

    fun spacing() = spacing
    fun shapes() = shapes
    /** The same tokens under the capitalised names some screens read. */
    @get:JvmName("spacingTokens") val Spacing get() = spacing
    @get:JvmName("shapeTokens") val Shapes get() = shapes
    @get:JvmName("colorTokens") val Colors get() = colors
    @get:JvmName("typographyTokens") val Typography get() = typography
    fun colors() = colors
    fun typography() = typography

    /** The counter badge colours of the nearest enclosing AppTheme. */
    val counters: CounterColors
        @ReadOnlyComposable
        @Composable
        get() = AppThemeTokens.counters
}

/** The same tokens under the name the Vallarel design-system components import. */
typealias VallarelThemeTokens = ThemeTokens

/** The same tokens under the names the design-kit screens and other Compose files import. */
typealias DesignTheme = ThemeTokens
typealias DesignSystemTheme = ThemeTokens
typealias DsTheme = ThemeTokens
typealias DSTheme = ThemeTokens
typealias VallarelTheme = ThemeTokens

/**
 * The shades of one colour role, from the strongest (primary) to the weakest (tertiary, subtle).
 */
class ColorShades(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val strong: Color = primary,
    val subtle: Color = tertiary,
    val disabled: Color = Neutral.disabled,
) {
    val base: Color get() = primary
    val raised: Color get() = primary
    val enabled: Color get() = primary
    val light: Color get() = tertiary
    val dark: Color get() = secondary
    val elevated: Color get() = primary
    val muted: Color get() = tertiary

    fun primary() = primary
    fun secondary() = secondary
    fun base() = base
    fun strong() = strong
    fun subtle() = subtle
    fun tertiary() = tertiary
    fun color() = primary
    fun tint() = primary
    /** Search field text: primary when active, tertiary when not; the fill behind actions. */
    fun active() = primary
    fun inactive() = tertiary
    fun background() = secondary
    /** First background level of a screen. */
    val level1: Color get() = primary

    val regular: Color get() = primary
    val main: Color get() = primary
    val value: Color get() = primary
    val fill: Color get() = primary
    val container: Color get() = tertiary
    val outline: Color get() = strong
    val accent: Color get() = strong
    /** The shade that marks a selected or highlighted item. */
    val selected: Color get() = strong
    val highlighted: Color get() = strong
    /** Text on a highlighted (accent) fill. */
    val onHighlight: Color get() = Neutral.white
    val color: Color get() = primary
    val default: Color get() = primary
    val emphasis: Color get() = strong
    val bgPrimary: Color get() = primary
    fun main() = primary
    /** Text that reads the same on light and dark surfaces (a dialog's title); its body text is onSurface. */
    val agnostic: Color get() = primary
    val onSurface: Color get() = secondary
}

/** One group of colours (text, border, icon, background): a shade set per role. */
class ColorGroup(
    val neutral: ColorShades,
    val accent: ColorShades,
    val action: ColorShades,
    val inverse: ColorShades = neutral,
    /** The outlined buttons' colours in this group, one state set per variant. */
    val outlined: ButtonOutlinedColors = tertiaryColors(),
) {
    val default: ColorShades get() = neutral
    val label: ColorShades get() = neutral
    val container: ColorShades get() = neutral
    val primary: Color get() = neutral.primary
    val secondary: Color get() = neutral.secondary
    val tertiary: Color get() = neutral.tertiary
    val surface: ColorShades get() = neutral
    /** Text and icons drawn on the accent colour: the group's inverse. */
    val onAccent: Color get() = inverse.primary
    /** Text on the error fill (background.error). */
    val errorText: Color get() = Neutral.white
    /** The brand shades (loaders on brand colour): the group's accent. */
    val brand: ColorShades get() = accent
    /** Ripple colours of pressed content: the group's accent. */
    val ripple: ColorShades get() = accent
    val screen: Color get() = neutral.primary
    val canvas: Color get() = neutral.secondary
    val background: Color get() = neutral.primary
    /** Behind a screen's content. */
    val content: Color get() = neutral.primary
    val base: Color get() = neutral.primary
    val body: ColorShades get() = neutral
    val text: ColorShades get() = neutral
    val icon: ColorShades get() = neutral
    val title: ColorShades get() = neutral
    val line: ColorShades get() = neutral
    val standard: ColorShades get() = neutral
    /** Filter chips and rows: the group's neutral shades. */
    val filter: ColorShades get() = neutral
    /** Selected items: the group's accent shades. */
    val selected: ColorShades get() = accent
    /** Divider lines: the group's neutral shades. */
    val divider: ColorShades get() = neutral
    /** Tab labels: the accent when selected, the weakest neutral shade otherwise. */
    val tab: TabColors get() = TabColors(selected = accent.primary, unselected = neutral.tertiary)
    /** Text and icons on the dark snackbar surface. */
    val snackbar: ColorShades get() = ColorShades(Neutral.white, Neutral.grey100, Neutral.grey200)
    /** Raised surfaces (pull-to-refresh indicator, sheets): the group's neutral shades. */
    val elevated: ColorShades get() = neutral
    /** Fills of disabled controls. */
    val disabledStates: DisabledStates get() = DisabledStates(Neutral.grey100)
    /** Texts drawn by selection controls. */
    val controlTexts: ControlTexts get() = ControlTexts(defaultText = neutral.primary, mutedText = neutral.tertiary)
    /** Borders of the product variation tiles: accent when selected, neutral otherwise. */
    val variation: VariationColors get() = VariationColors(selected = accent.strong, unselected = neutral.primary)
    /** Outline of a toggle switch track, per state. */
    val outline: ToggleStates get() = ToggleStates(neutral.strong, neutral.strong, neutral.subtle, neutral.subtle)

    fun body() = neutral
    /** Fills of containers such as a sheet's list: the group's neutral shades. */
    val containerBg: ColorShades get() = neutral
    /** Borders of input fields: the group's neutral shades. */
    val input: ColorShades get() = neutral
    /** Error texts in red. */
    val error: ColorShades get() = ColorShades(Feedback.negative, Feedback.negative, Feedback.negative)
    /** Feedback texts: negative (errors) in red. */
    val feedback: FeedbackColors get() = FeedbackColors(negative = Feedback.negative)
    /** Fill of a bottom sheet: the group's neutral shades. */
    val sheet: ColorShades get() = neutral

    fun neutral() = neutral
    fun accent() = accent
    fun action() = action
    /** Top bar icons and the search field's text and fill: the group's neutral shades. */
    val appBar: ColorShades get() = neutral
    fun appBar() = neutral
    fun search() = neutral
    fun actions() = neutral
    /** The screen's main backgrounds: the group's neutral shades. */
    val main: ColorShades get() = neutral
    fun inverse() = inverse
    fun surface() = neutral
    fun heading() = neutral
    fun canvas() = ColorShades(neutral.secondary, neutral.tertiary, neutral.tertiary)
    fun muted() = ColorShades(neutral.secondary, neutral.tertiary, neutral.tertiary)
}

class DisabledStates(val disabledFill: Color)

class FeedbackColors(val negative: Color)

class TabColors(val selected: Color, val unselected: Color)

class ControlTexts(val defaultText: Color, val mutedText: Color)

/** The two colours of a selectable tile. */
class VariationColors(val selected: Color, val unselected: Color)

/** Outline shades: muted for the outline of an unread card; the divider under a sheet's top bar. */
class OutlineColors(val muted: ColorShades) {
    val divider = Neutral.grey200
}

class TokenColors {
    val text = ColorGroup(
        neutral = ColorShades(Neutral.ink, Neutral.grey700, Neutral.grey500),
        accent = ColorShades(Accent.main, Accent.dark, Accent.light),
        action = ColorShades(Accent.main, Accent.dark, Accent.light),
        inverse = ColorShades(Neutral.white, Neutral.grey100, Neutral.grey200),
    )
    val border = ColorGroup(
        neutral = ColorShades(Neutral.grey300, Neutral.grey200, Neutral.grey100, strong = Neutral.grey500, subtle = Neutral.grey200),
        accent = ColorShades(Accent.main, Accent.dark, Accent.light, strong = Accent.dark, subtle = Accent.light),
        action = ColorShades(Accent.main, Accent.dark, Accent.light),
    )
    val icon = ColorGroup(
        neutral = ColorShades(Neutral.ink, Neutral.grey700, Neutral.grey500),
        accent = ColorShades(Accent.main, Accent.dark, Accent.light),
        action = ColorShades(Neutral.ink, Neutral.grey700, Neutral.grey500),
        inverse = ColorShades(Neutral.white, Neutral.grey100, Neutral.grey200),
    )
    val background = ColorGroup(
        neutral = ColorShades(Neutral.white, Neutral.grey50, Neutral.grey100),
        accent = ColorShades(Accent.light, Accent.main, Accent.main, strong = Accent.main, subtle = Accent.light),
        action = ColorShades(Accent.main, Accent.dark, Accent.light),
        inverse = ColorShades(Neutral.ink, Neutral.grey700, Neutral.grey500),
        outlined = outlinedColors(),
    )
    val palette = Palette()
    val lines = Lines()
    val snackbar = Snackbar()
    val content = text
    val foreground = icon
    val surface get() = background
    /** Outlines: of cards (the neutral border shades) and dividers. */
    val outline get() = OutlineColors(border.neutral)
    /** The star colours of ratings. */
    val rating = RatingColors()
    /** The brand colour in its shades. */
    val brand = BrandColors()
    /** Selection controls (checkbox, radio) and their labels. */
    val controls = ControlColors()
    val accent = AccentColors()
    val surfaces = SurfaceColors()
    val foregrounds = ForegroundColors()
    val backgrounds get() = background
    val stroke get() = border
    val texts get() = text
    /** Track colours of the toggle switch. */
    val toggle = ToggleColors()
    /** Thumb colours of the toggle switch. */
    val thumb = ThumbColors()
    /** Fills and icons of the action buttons (add-to-cart stepper). */
    val action = ActionColors()
    /** Colours of state indicators (loaders). */
    val status = StatusColors()
    /** Fills of containers such as count badges. */
    val container = ContainerColors()
    val description = Neutral.grey700
    val footerPrimary = Neutral.grey700
    val priceCaption = Neutral.grey500
    val neutralBackground = Neutral.grey50
    val ribbonBackground = Accent.main
    val ribbonText = Neutral.white
    val onSurface = Neutral.ink
    val surfaceVariant = Neutral.grey100
    val onSurfaceVariant = Neutral.grey700
    /** Checkboxes of selectable rows: the checked fill, the unchecked outline and the check mark. */
    val selection = SelectionColors()

    class SelectionColors {
        val active = Accent.main
        val states = States()

        class States {
            val inactive = Neutral.grey500
            val checkmark = Neutral.white
        }
    }

    class ContainerColors {
        val badge = BadgeFills()
        /** Surfaces such as dialogs. */
        val background = ColorShades(Neutral.white, Neutral.grey50, Neutral.grey100)

        /** Count badge fills: neutral, and highlighted on a selected chip. */
        class BadgeFills {
            val neutral = Neutral.grey100
            val highlighted = Accent.main
        }
    }

    fun borders() = border.neutral
    fun surfaces() = background
    fun texts() = text
    fun backgrounds() = background
    fun icons() = icon
    fun content() = content

    fun text() = text
    fun border() = border
    fun icon() = icon
    fun background() = background

    class ControlColors {
        val selection = Selection()
        val checkbox = CheckboxLabels()

        class Selection {
            val accent = Accent.main
            val outline = Neutral.grey500
        }

        class CheckboxLabels {
            val label = Neutral.ink
            val checkedLabel = Neutral.ink
            val disabledLabel = Neutral.disabled
        }
    }

    class AccentColors {
        val primary = ColorShades(Accent.main, Accent.dark, Accent.light)
        val brand get() = primary
    }

    class SurfaceColors {
        val badgeSurfaces = BadgeSurfaces()

        class BadgeSurfaces {
            val badgeFill = Accent.light
        }
    }

    class ForegroundColors {
        val badgeForegrounds = BadgeForegrounds()

        class BadgeForegrounds {
            val badgeText = Accent.dark
        }
    }

    class ToggleColors {
        val track = ToggleStates(Neutral.grey300, Accent.main, Neutral.grey200, Accent.light)
    }

    class ThumbColors {
        val knob = ToggleStates(Neutral.white, Neutral.white, Neutral.grey100, Neutral.grey100)
    }

    class RatingColors {
        val star = ColorShades(Rating.star, Rating.star, Neutral.grey300)
    }

    class BrandColors {
        val primary = ColorShades(Accent.main, Accent.dark, Accent.light)
        val secondary = ColorShades(Accent.dark, Accent.main, Accent.light)
    }

    class Lines {
        /** Divider lines between blocks of content. */
        val separator = ColorShades(Neutral.grey200, Neutral.grey300, Neutral.grey100)
    }

    class Snackbar {
        val container = Container()

        class Container {
            val background = Neutral.ink
        }
    }

    class Palette {
        /** Light and dark greys of the loading placeholder gradient. */
        val placeholder = ColorShades(Neutral.grey200, Neutral.grey300, Neutral.grey100)
        val accent = ColorShades(Accent.main, Accent.dark, Accent.light)
    }
}

/** One colour per toggle switch state. */
class ToggleStates(
    val unchecked: Color,
    val checked: Color,
    val disabledUnchecked: Color,
    val disabledChecked: Color,
)

private object Neutral {
    val white = Color(0xFFFFFFFF)
    val grey50 = Color(0xFFF7F7F7)
    val grey100 = Color(0xFFEFEFEF)
    val grey200 = Color(0xFFE0E0E0)
    val grey300 = Color(0xFFCCCCCC)
    val grey500 = Color(0xFF8A8A8A)
    val grey700 = Color(0xFF555555)
    val ink = Color(0xFF1A1A1A)
    val disabled = Color(0xFFBDBDBD)
}

private object Feedback {
    val negative = Color(0xFFD32F2F)
}

private object Rating {
    val star = Color(0xFFFFB400)
}

private object Accent {
    val main = Color(0xFF0971C8)
    val dark = Color(0xFF075597)
    val light = Color(0xFFD3EAFD)
}

/** Regular and bold weights of one text size. */
class TextWeights(size: TextUnit) {
    val regular = TextStyle(fontSize = size, fontWeight = FontWeight.Normal, lineHeight = size * 1.4f)
    val bold = TextStyle(fontSize = size, fontWeight = FontWeight.Bold, lineHeight = size * 1.4f)
    val semiBold = TextStyle(fontSize = size, fontWeight = FontWeight.SemiBold, lineHeight = size * 1.4f)
    val light = TextStyle(fontSize = size, fontWeight = FontWeight.Light, lineHeight = size * 1.4f)
    val medium = TextStyle(fontSize = size, fontWeight = FontWeight.Medium, lineHeight = size * 1.4f)

    val emphasized get() = bold
    val strong get() = bold
    /** The same weights, as `label.medium.weight.bold` reads them (the orders' tab titles). */
    val weight get() = this

    fun regular() = regular
    fun bold() = bold
    fun style() = regular
    val style get() = regular
    val textStyle get() = regular
    fun toTextStyle() = regular
}

/** One weight of a text category in its large, medium and small (caption) sizes. */
class SizedStyles(val large: TextStyle, val medium: TextStyle, val small: TextStyle) {
    val regular get() = medium
    val caption get() = small
    val base get() = medium
    val content get() = medium

    fun compact() = small
    fun standard() = medium
    fun text() = medium
}

/** Large, medium and small sizes of one text category. */
class TextSizes(large: TextUnit, medium: TextUnit, small: TextUnit) {
    val large = TextWeights(large)
    val medium = TextWeights(medium)
    val small = TextWeights(small)

    val regular get() = SizedStyles(large.regular, medium.regular, small.regular)
    val bold get() = SizedStyles(large.bold, medium.bold, small.bold)
    val strong get() = bold
    val emphasized get() = bold
    val primary get() = medium
    val secondary get() = small
    val body1 get() = large
    val body2 get() = medium
    val text get() = medium
    val emphasis get() = bold

    fun plain() = regular
    fun regular() = regular
    fun section() = large
    fun strong() = bold
    fun large() = large
    fun medium() = medium
    fun small() = small
    fun xs() = small
}

class TokenTypography {
    val title = TextSizes(22.sp, 18.sp, 16.sp)
    val body = TextSizes(16.sp, 14.sp, 13.sp)
    val label = TextSizes(14.sp, 13.sp, 12.sp)
    val button = TextSizes(16.sp, 14.sp, 13.sp)
    val caption = TextSizes(12.sp, 11.sp, 10.sp)
    val paragraph = body
    val labels = LabelStyles(label)
    val text get() = body
    val headline get() = title
    /** Prices on cards and in the checkout breakdown. */
    val cardPrice = TextSizes(18.sp, 16.sp, 14.sp)
    /** Text typed into input fields. */
    val field = TextSizes(16.sp, 14.sp, 13.sp)
    val input = InputStyles(field)
    /** Large figures, such as a typed offer. */
    val display = TextSizes(32.sp, 28.sp, 24.sp)
    val description get() = body.medium.regular
    val priceCaption get() = caption.medium.regular
    val footerPrimary get() = caption.large.bold
    val footerSecondary get() = caption.large.regular
    /** A carousel's title and the line under it. */
    val sectionTitle get() = title.medium.bold
    val sectionSubtitle get() = body.small.regular

    fun title() = title
    fun body() = body
    fun label() = label
    fun paragraph() = paragraph
    fun buttons() = button
    fun headings() = title
    val heading get() = title
}

/** Input field styles: the typed text. */
class InputStyles(val text: TextSizes)

/** Label styles by use. */
class LabelStyles(sizes: TextSizes) {
    val smallLabels = SmallLabels(sizes.small.regular)

    class SmallLabels(val badgeLabel: TextStyle)
}

/** Fixed sizes of single components. */
class TokenDimens {
    /** The spacing steps, also read through the dimensions. */
    val spacing: Spacing get() = ThemeTokens.spacing
    val spaceG get() = spacing.space6
    /** How far a counter badge is moved from its anchor, towards the icon's top end. */
    val badgeOffset = 4.dp
    /** Size of a small icon before a text (a listing cell's outlet info). */
    val iconSize = 16.dp
    /** Widths of outlines and borders. */
    val stroke = StrokeWidths()
    val xsmall = 4.dp
    /** Side padding of a section's content in a screen's list (the orders' cards). */
    val horizontalPadding = 16.dp
    val divider = DividerDimens()
    /** Padding around the favourite (heart) button's icon. */
    val heartButton = 8.dp
    /** Insets of a full-width card of the SKU page (the sponsorship card). */
    val topSpacing = 16.dp
    val bottomSpacing = 16.dp
    val horizontalSpacing = 16.dp

    class DividerDimens {
        val thickness = 1.dp
    }
}

/** Border widths by use: the outline of a tile. */
class BorderTokens {
    val outline = Outline()
    /** Corner radius of a sheet's top bar. */
    val sheet = 16.dp
    val divider = TokenDimens.DividerDimens()

    class Outline {
        val width = 1.dp
    }
}
