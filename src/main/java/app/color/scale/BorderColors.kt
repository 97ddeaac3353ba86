/*
 * Holds one theme's border colours as ten Compose snapshot-state properties: eight eleven-position
 * scales and two single colours. A composable that reads any of them recomposes when it is
 * reassigned in place, and copy makes an independent holder.
 */
package app.color.scale

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class BorderColors(
    neutral: ElevenColorScale,
    yellow: ElevenColorScale,
    primaryDefault: Color,
    marketplace: ElevenColorScale,
    plus: ElevenColorScale,
    skoop: ElevenColorScale,
    informativeDefault: Color,
    accent: ElevenColorScale,
    danger: ElevenColorScale,
    informative: ElevenColorScale,
) {
    /**
     * Constructor arguments only seed these holders, and each instance owns its own, so writes
     * never cross between instances. subtle keeps no state of its own and reads neutral on each
     * access, so reassigning neutral changes it too.
     */
    var neutral by mutableStateOf(neutral)
    var yellow by mutableStateOf(yellow)
    var marketplace by mutableStateOf(marketplace)
    var plus by mutableStateOf(plus)
    var skoop by mutableStateOf(skoop)
    var accent by mutableStateOf(accent)
    var danger by mutableStateOf(danger)
    var informative by mutableStateOf(informative)
    var primaryDefault by mutableStateOf(primaryDefault)
    var informativeDefault by mutableStateOf(informativeDefault)

    /** The lightest neutral border (position 1), for dividers. */
    val subtle: Color get() = neutral.shade1

    /**
     * Defaults read the current values, so copy() snapshots this instance as it is now. Arguments
     * are passed positionally in constructor order, and eight parameters share one type, so
     * swapping two scales in this call would still compile.
     */
    fun copy(
        neutral: ElevenColorScale = this.neutral,
        yellow: ElevenColorScale = this.yellow,
        primaryDefault: Color = this.primaryDefault,
        marketplace: ElevenColorScale = this.marketplace,
        plus: ElevenColorScale = this.plus,
        skoop: ElevenColorScale = this.skoop,
        informativeDefault: Color = this.informativeDefault,
        accent: ElevenColorScale = this.accent,
        danger: ElevenColorScale = this.danger,
        informative: ElevenColorScale = this.informative,
    ): BorderColors =
        BorderColors(
            neutral,
            yellow,
            primaryDefault,
            marketplace,
            plus,
            skoop,
            informativeDefault,
            accent,
            danger,
            informative,
        )
}
