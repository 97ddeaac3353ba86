package button.colors

import javax.inject.Provider

/**
 * The primary filled button's colours: its background and its label, each in default, pressed and
 * disabled states, from the filled presets (secondaryColors backgrounds, tertiaryColors labels).
 */
class PrimaryButtonColors(
    val primaryFilled: ButtonStateColors,
    val primaryTextFilled: ButtonStateColors,
) {
    companion object {
        private val shared by lazy { PrimaryButtonColors(secondaryColors().primary, tertiaryColors().primary) }

        /** Hands out the one shared set. */
        val factory: Provider<PrimaryButtonColors> = Provider { shared }
    }
}
