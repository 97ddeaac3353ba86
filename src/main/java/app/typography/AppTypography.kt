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

    /** Title and label sizes of the design tokens, for the screens that read them from here. */
    val title get() = theme.ThemeTokens.typography.title
    val label get() = theme.ThemeTokens.typography.label
}
