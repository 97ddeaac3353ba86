package button.colors

import javax.inject.Provider

/**
 * The label colours of the ghost (transparent) primary button in default, pressed and disabled
 * states: the primary text preset.
 */
class GhostButtonTextColors(val primaryTextGhost: ButtonStateColors) {
    companion object {
        private val shared by lazy { GhostButtonTextColors(primaryTextColors().secondary) }

        /** Hands out the one shared set. */
        val factory: Provider<GhostButtonTextColors> = Provider { shared }
    }
}
