/*
 * Holds one theme's colors as Compose snapshot state: each constructor argument is wrapped once in
 * its own mutableStateOf, and each public var reads and writes through that state, so composables
 * reading a property are invalidated when it is reassigned. The three Long colors are kept as
 * Color2 and turned back into Long on each read. copy builds a separate instance with fresh state
 * objects, while copyPrimaryColors in the defaults file writes into an existing instance's states.
 */
package app.color.scale

import androidx.compose.runtime.mutableStateOf
import app.graphics.Color2

class PrimaryThemeColors(
    base: Long,
    neutral: TwelveColorScale,
    yellow: SixColorScale,
    primaryDefault: Long,
    primaryStrong: Long,
    accent: SixColorScale,
    danger: FiveColorScale,
    marketplace: SevenColorScale,
    plus: SevenColorScale,
    skoop: FourColorScale,
    informative: SixColorScale,
) {
    /**
     * Long colors live as Color2 inside the state; the base, primaryDefault and primaryStrong
     * getters call toLong, so callers only ever see Long.
     */
    private val baseState = mutableStateOf(Color2(base))
    /**
     * Scale states use mutableStateOf's default structural policy, so assigning a scale that
     * equals the current one, such as a SixColorScale whose six slots all match by
     * Color2.valuesEqual, records no change.
     */
    private val neutralState = mutableStateOf(neutral)
    private val yellowState = mutableStateOf(yellow)
    private val marketplaceState = mutableStateOf(marketplace)
    private val plusState = mutableStateOf(plus)
    private val skoopState = mutableStateOf(skoop)
    private val accentState = mutableStateOf(accent)
    private val dangerState = mutableStateOf(danger)
    private val informativeState = mutableStateOf(informative)
    private val primaryDefaultState = mutableStateOf(Color2(primaryDefault))
    private val primaryStrongState = mutableStateOf(Color2(primaryStrong))
    var base: Long
        get() = baseState.value.toLong()
        set(value) {
            // The setter wraps the new Long in a fresh Color2, so the state holds Color2 whether
            // the value came from the constructor or a later write.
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

    var primaryDefault: Long
        get() = primaryDefaultState.value.toLong()
        set(value) {
            primaryDefaultState.value = Color2(value)
        }

    var primaryStrong: Long
        get() = primaryStrongState.value.toLong()
        set(value) {
            primaryStrongState.value = Color2(value)
        }

    // informative is not a parameter here; the current value is carried over
    fun copy(
        base0: Long = this.base,
        neutral: TwelveColorScale = this.neutral,
        yellow: SixColorScale = this.yellow,
        primaryDefault: Long = this.primaryDefault,
        primaryStrong: Long = this.primaryStrong,
        accent: SixColorScale = this.accent,
        danger: FiveColorScale = this.danger,
        marketplace: SevenColorScale = this.marketplace,
        plus: SevenColorScale = this.plus,
        skoop: FourColorScale = this.skoop,
    ): PrimaryThemeColors = PrimaryThemeColors(
        base0,
        neutral,
        yellow,
        primaryDefault,
        primaryStrong,
        accent,
        danger,
        marketplace,
        plus,
        skoop,
        informative
    )
}
