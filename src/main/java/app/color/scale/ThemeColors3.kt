/*
 * Holds a second theme color set as Compose snapshot state, with the same per-property
 * mutableStateOf wrapping as PrimaryThemeColors, but with successDefault and informativeDefault as
 * its two Long colors besides base. Writes through the setters update the existing states in
 * place, and copy returns an instance with fresh states built from the current values plus any
 * overrides.
 */
package app.color.scale

import androidx.compose.runtime.mutableStateOf
import app.graphics.Color2

/**
 * Constructor order puts plus and skoop right after informativeDefault, before accent, danger and
 * marketplace, which differs from the copy parameter order; positional callers must follow this
 * list.
 */
class ThemeColors3 (
    base: Long,
    neutral: TwelveColorScale,
    yellow: SixColorScale,
    successDefault: Long,
    informativeDefault: Long,
    plus: SevenColorScale,
    skoop: FourColorScale,
    accent: SixColorScale,
    danger: FiveColorScale,
    marketplace:SevenColorScale,
    informative:SixColorScale
) {
    private val baseState = mutableStateOf(Color2(base))
    private val neutralState = mutableStateOf(neutral)
    private val yellowState = mutableStateOf(yellow)
    private val marketplaceState = mutableStateOf(marketplace)
    private val plusState = mutableStateOf(plus)
    private val skoopState = mutableStateOf(skoop)
    private val accentState = mutableStateOf(accent)
    private val dangerState = mutableStateOf(danger)
    private val informativeState = mutableStateOf(informative)
    /**
     * successDefault and informativeDefault are stored as Color2 and read back with toLong, the
     * same way as base.
     */
    private val successDefaultState = mutableStateOf(Color2(successDefault))
    private val informativeDefaultState = mutableStateOf(Color2(informativeDefault))
    var base: Long
        get() = baseState.value.toLong()
        set(value) {
            baseState.value = Color2(value)
        }

    var neutral: TwelveColorScale
        get() = neutralState.value
        set(value) {
            neutralState.value = value
        }

    var yellow: SixColorScale
        get() = yellowState.value
        set(value) {
            yellowState.value = value
        }

    var marketplace: SevenColorScale
        get() = marketplaceState.value
        set(value) {
            marketplaceState.value = value
        }

    var plus: SevenColorScale
        get() = plusState.value
        set(value) {
            plusState.value = value
        }

    var skoop: FourColorScale
        get() = skoopState.value
        set(value) {
            skoopState.value = value
        }

    var accent: SixColorScale
        get() = accentState.value
        set(value) {
            accentState.value = value
        }

    var danger: FiveColorScale
        get() = dangerState.value
        set(value) {
            dangerState.value = value
        }

    var informative: SixColorScale
        get() = informativeState.value
        set(value) {
            informativeState.value = value
        }

    var successDefault: Long
        get() = successDefaultState.value.toLong()
        set(value) {
            successDefaultState.value = Color2(value)
        }

    var informativeDefault: Long
        get() = informativeDefaultState.value.toLong()
        set(value) {
            informativeDefaultState.value = Color2(value)
        }

    /**
     * Parameters follow a different order than the constructor, and the body reorders them into
     * constructor order; base0, not base, names the base override, and unlike
     * PrimaryThemeColors.copy, informative can be replaced here too. Example: copy(skoop = s)
     * passes every other current value unchanged and puts s into the seventh constructor slot.
     */
    fun copy(
        base0: Long = this.base,
        neutral: TwelveColorScale = this.neutral,
        yellow: SixColorScale = this.yellow,
        successDefault: Long = this.successDefault,
        informativeDefault: Long = this.informativeDefault,
        accent: SixColorScale = this.accent,
        danger: FiveColorScale = this.danger,
        marketplace: SevenColorScale = this.marketplace,
        plus: SevenColorScale = this.plus,
        skoop: FourColorScale = this.skoop,
        informative: SixColorScale = this.informative
    ): ThemeColors3 = ThemeColors3(
        base0, neutral, yellow, successDefault, informativeDefault, plus, skoop, accent,danger,marketplace,informative
    )
}
