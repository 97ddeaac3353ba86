package displayrules

/**
 * The display rules of a self-handled campaign, which decide whether it may be shown. The SDK
 * only carries them; no rule is read here.
 */
class ActionEffect
