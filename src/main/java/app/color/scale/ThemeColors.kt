/*
 * Keeps each theme colour and colour scale in its own Compose MutableState behind an ordinary var.
 * Code reads and writes plain properties, while Compose tracks every read and recomposes readers
 * when a value is replaced. The constructor parameters only seed those states; after construction
 * the states are the sole storage. skeleton and surface are recomputed from the current values on
 * each read, and copy produces a separate instance with its own states.
 */
package app.color.scale

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Holds the color values for the current theme.
 */
class ThemeColors(
    base0: Color,
    neutral: ElevenColorScale,
    yellow: ElevenColorScale,
    informativeWeak: Color,
    informativeDefault: Color,
    accent: ElevenColorScale,
    danger: ElevenColorScale,
    marketplace: ElevenColorScale,
    plus: ElevenColorScale,
    skoop: ElevenColorScale,
    informative: ElevenColorScale,
) {
    /**
     * One state per property; each is private and reached only through its matching var below, so
     * every write goes through Compose's snapshot system.
     */
    private val base0State: MutableState<Color> = mutableStateOf(base0)
    private val neutralState: MutableState<ElevenColorScale> = mutableStateOf(neutral)
    private val yellowState: MutableState<ElevenColorScale> = mutableStateOf(yellow)
    private val marketplaceState: MutableState<ElevenColorScale> = mutableStateOf(marketplace)
    private val plusState: MutableState<ElevenColorScale> = mutableStateOf(plus)
    private val skoopState: MutableState<ElevenColorScale> = mutableStateOf(skoop)
    private val accentState: MutableState<ElevenColorScale> = mutableStateOf(accent)
    private val dangerState: MutableState<ElevenColorScale> = mutableStateOf(danger)
    private val informativeState: MutableState<ElevenColorScale> = mutableStateOf(informative)
    private val informativeWeakState: MutableState<Color> = mutableStateOf(informativeWeak)
    private val informativeDefaultState: MutableState<Color> = mutableStateOf(informativeDefault)

    /**
     * base0 and the two informative colours use explicit accessors, while the scales below
     * delegate with by. Both forms read and write the same MutableState.value, so they behave
     * alike.
     */
    var base0: Color
        get() = base0State.value
        set(value) {
            base0State.value = value
        }

    var informativeWeak: Color
        get() = informativeWeakState.value
        set(value) {
            informativeWeakState.value = value
        }

    var informativeDefault: Color
        get() = informativeDefaultState.value
        set(value) {
            informativeDefaultState.value = value
        }

    var neutral by neutralState
    var yellow by yellowState
    var marketplace by marketplaceState
    var plus by plusState
    var skoop by skoopState
    var accent by accentState
    var danger by dangerState
    var informative by informativeState

    /** Loading placeholder: the two weakest neutral shades, base and shimmer highlight. */
    val skeleton get() = Skeleton(neutral.shade10, neutral.shade11)

    /**
     * A plain holder, not backed by state, so a Skeleton taken before a theme change keeps the old
     * colours; Surface below behaves the same way.
     */
    class Skeleton(val base: Color, val highlight: Color)

    /** Surfaces that sections are drawn on: the base colour. */
    val surface get() = Surface(base0)

    class Surface(val base: Color)

    /**
     * Each parameter defaults to the value read from this instance at call time. The result gets
     * fresh states, so later writes to either instance never reach the other.
     */
    fun copy(
        base0: Color = this.base0,
        neutral: ElevenColorScale = this.neutral,
        yellow: ElevenColorScale = this.yellow,
        informativeWeak: Color = this.informativeWeak,
        informativeDefault: Color = this.informativeDefault,
        accent: ElevenColorScale = this.accent,
        danger: ElevenColorScale = this.danger,
        marketplace: ElevenColorScale = this.marketplace,
        plus: ElevenColorScale = this.plus,
        skoop: ElevenColorScale = this.skoop,
        informative: ElevenColorScale = this.informative,
    ): ThemeColors = ThemeColors(
        base0 = base0,
        neutral = neutral,
        yellow = yellow,
        informativeWeak = informativeWeak,
        informativeDefault = informativeDefault,
        accent = accent,
        danger = danger,
        marketplace = marketplace,
        plus = plus,
        skoop = skoop,
        informative = informative,
    )
}
