package progresschange

/**
 * Progress change indicating completion.
 */
object ProgressComplete : ProgressChange()
