package progresschange

/**
 * Progress change indicating partial completion.
 * @property fraction Completion fraction below 1.0
 */
class ProgressFraction(val fraction: Double) : ProgressChange()
