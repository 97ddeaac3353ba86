package progresschange

/**
 * Sealed class representing different states of progress change.
 */
sealed class ProgressChange {

    companion object {
        /**
         * Creates appropriate ProgressChange based on progress value.
         *
         * @param progress Progress value
         * @return ProgressFraction for values < 1.0, ProgressComplete otherwise
         */
        @JvmStatic
        fun fromProgress(progress: Double): ProgressChange {
            // Exactly 1.0 and anything above it map to ProgressComplete, so a ProgressFraction
            // only ever holds values below 1.0.
            return if (progress < 1.0) {
                ProgressFraction(progress)
            } else {
                ProgressComplete
            }
        }
    }
}
