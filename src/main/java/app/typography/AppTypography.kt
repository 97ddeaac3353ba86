package app.typography

/**
 * Single shared set of style groups; every member is built once, when the object is first used.
 */
internal object AppTypography {
    val headingStyles = HeadingTextStyles()
    val bodyStyles = BodyTextStyles()
    val looseStyles = LooseTextStyles()
    val compactStyles = CompactTextStyles()
    val fullStyles = FullTextStyles()
    val pairStyles = PairTextStyles()
    val groupStyles = TypographyGroup()

    /** Regular body text in the medium size. */
    val bodyMedium get() = bodyStyles.second.zero
}
