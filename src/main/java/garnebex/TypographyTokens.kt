/*
 * Maps design typography tokens of the form category/size/level to the text styles held by
 * AppTypography through one case-insensitive lookup. Each category goes to one style group: BODY
 * to looseStyles, TITLE to bodyStyles, CAPTION to compactStyles, LABEL to pairStyles, HEADER to
 * headingStyles, CONTROL to fullStyles, and VALUE/TEXTUAL and VALUE/NUMERICAL to the textual and
 * numerical branches of groupStyles. The size part picks the size property of the same name, such
 * as XXLARGE to xxLarge, and the trailing digit picks level0, level1 or level2. Only the listed
 * combinations resolve; every other string, and null, gives null.
 */
package garnebex

import androidx.compose.ui.text.TextStyle
import app.typography.AppTypography

/**
 * Returns the typography of the theme for the given token, or null for an unknown token.
 */
object TypographyTokens {
/**
 * Matching is on the exact string after upper-casing, with no trimming, so " TITLE/SMALL/0" with a
 * leading space returns null. LABEL tokens exist only at levels 0 and 1, so "LABEL/SMALL/2" also
 * returns null. Sizes differ by category: BODY has only MEDIUM and SMALL, CAPTION only SMALL and
 * MEDIUM, and VALUE/NUMERICAL has XSMALL, SMALL, MEDIUM, LARGE, XXLARGE and XXXXLARGE but no
 * XLARGE or XXXLARGE. No two branches share a string, so the order of branches does not change any
 * result, and a new token needs only a new branch.
 */
fun typographyStyleFromToken(typographyToken: String?): TextStyle? {
    // Upper-casing makes the match case-insensitive, and Kotlin's uppercase() ignores the device
    // locale, so "title/small/1" becomes "TITLE/SMALL/1" and yields bodyStyles.small.level1 on any
    // device. A null token stays null through the safe call and falls through to the else branch.
    return when (typographyToken?.uppercase()) {
        "BODY/MEDIUM/0" -> AppTypography.looseStyles.medium.level0
        "BODY/MEDIUM/1" -> AppTypography.looseStyles.medium.level1
        "BODY/MEDIUM/2" -> AppTypography.looseStyles.medium.level2
        "TITLE/SMALL/0" -> AppTypography.bodyStyles.small.level0
        "TITLE/SMALL/1" -> AppTypography.bodyStyles.small.level1
        "TITLE/SMALL/2" -> AppTypography.bodyStyles.small.level2
        "VALUE/TEXTUAL/SMALL/0" -> AppTypography.groupStyles.textual.small.level0
        "VALUE/TEXTUAL/SMALL/1" -> AppTypography.groupStyles.textual.small.level1
        "VALUE/TEXTUAL/SMALL/2" -> AppTypography.groupStyles.textual.small.level2
        "CAPTION/SMALL/0" -> AppTypography.compactStyles.small.level0
        "CAPTION/SMALL/1" -> AppTypography.compactStyles.small.level1
        "CAPTION/SMALL/2" -> AppTypography.compactStyles.small.level2
        "LABEL/SMALL/0" -> AppTypography.pairStyles.small.level0
        "LABEL/SMALL/1" -> AppTypography.pairStyles.small.level1
        "VALUE/NUMERICAL/XSMALL/0" -> AppTypography.groupStyles.numerical.xSmall.level0
        "VALUE/NUMERICAL/XSMALL/1" -> AppTypography.groupStyles.numerical.xSmall.level1
        "VALUE/NUMERICAL/XSMALL/2" -> AppTypography.groupStyles.numerical.xSmall.level2
        "LABEL/XSMALL/0" -> AppTypography.pairStyles.xSmall.level0
        "LABEL/XSMALL/1" -> AppTypography.pairStyles.xSmall.level1
        "VALUE/TEXTUAL/XSMALL/0" -> AppTypography.groupStyles.textual.xSmall.level0
        "VALUE/TEXTUAL/XSMALL/1" -> AppTypography.groupStyles.textual.xSmall.level1
        "VALUE/TEXTUAL/XSMALL/2" -> AppTypography.groupStyles.textual.xSmall.level2
        "HEADER/LARGE/0" -> AppTypography.headingStyles.large.level0
        "HEADER/LARGE/1" -> AppTypography.headingStyles.large.level1
        "HEADER/LARGE/2" -> AppTypography.headingStyles.large.level2
        "TITLE/MEDIUM/0" -> AppTypography.bodyStyles.medium.level0
        "TITLE/MEDIUM/1" -> AppTypography.bodyStyles.medium.level1
        "TITLE/MEDIUM/2" -> AppTypography.bodyStyles.medium.level2
        "CONTROL/MEDIUM/0" -> AppTypography.fullStyles.medium.level0
        "CONTROL/MEDIUM/1" -> AppTypography.fullStyles.medium.level1
        "CONTROL/MEDIUM/2" -> AppTypography.fullStyles.medium.level2
        "VALUE/NUMERICAL/SMALL/0" -> AppTypography.groupStyles.numerical.small.level0
        "VALUE/NUMERICAL/SMALL/1" -> AppTypography.groupStyles.numerical.small.level1
        "VALUE/NUMERICAL/SMALL/2" -> AppTypography.groupStyles.numerical.small.level2
        "TITLE/LARGE/0" -> AppTypography.bodyStyles.large.level0
        "TITLE/LARGE/1" -> AppTypography.bodyStyles.large.level1
        "TITLE/LARGE/2" -> AppTypography.bodyStyles.large.level2
        "BODY/SMALL/0" -> AppTypography.looseStyles.small.level0
        "BODY/SMALL/1" -> AppTypography.looseStyles.small.level1
        "BODY/SMALL/2" -> AppTypography.looseStyles.small.level2
        "VALUE/NUMERICAL/XXXXLARGE/0" -> AppTypography.groupStyles.numerical.xxxxLarge.level0
        "VALUE/NUMERICAL/XXXXLARGE/1" -> AppTypography.groupStyles.numerical.xxxxLarge.level1
        "VALUE/NUMERICAL/XXXXLARGE/2" -> AppTypography.groupStyles.numerical.xxxxLarge.level2
        "LABEL/LARGE/0" -> AppTypography.pairStyles.large.level0
        "LABEL/LARGE/1" -> AppTypography.pairStyles.large.level1
        "CONTROL/SMALL/0" -> AppTypography.fullStyles.small.level0
        "CONTROL/SMALL/1" -> AppTypography.fullStyles.small.level1
        "CONTROL/SMALL/2" -> AppTypography.fullStyles.small.level2
        "HEADER/MEDIUM/0" -> AppTypography.headingStyles.medium.level0
        "HEADER/MEDIUM/1" -> AppTypography.headingStyles.medium.level1
        "HEADER/MEDIUM/2" -> AppTypography.headingStyles.medium.level2
        "CONTROL/XSMALL/0" -> AppTypography.fullStyles.xSmall.level0
        "CONTROL/XSMALL/1" -> AppTypography.fullStyles.xSmall.level1
        "CONTROL/XSMALL/2" -> AppTypography.fullStyles.xSmall.level2
        "HEADER/SMALL/0" -> AppTypography.headingStyles.small.level0
        "HEADER/SMALL/1" -> AppTypography.headingStyles.small.level1
        "HEADER/SMALL/2" -> AppTypography.headingStyles.small.level2
        "VALUE/NUMERICAL/MEDIUM/0" -> AppTypography.groupStyles.numerical.medium.level0
        "VALUE/NUMERICAL/MEDIUM/1" -> AppTypography.groupStyles.numerical.medium.level1
        "VALUE/NUMERICAL/MEDIUM/2" -> AppTypography.groupStyles.numerical.medium.level2
        "LABEL/MEDIUM/0" -> AppTypography.pairStyles.medium.level0
        "LABEL/MEDIUM/1" -> AppTypography.pairStyles.medium.level1
        "VALUE/TEXTUAL/MEDIUM/0" -> AppTypography.groupStyles.textual.medium.level0
        "VALUE/TEXTUAL/MEDIUM/1" -> AppTypography.groupStyles.textual.medium.level1
        "VALUE/TEXTUAL/MEDIUM/2" -> AppTypography.groupStyles.textual.medium.level2
        "VALUE/NUMERICAL/XXLARGE/0" -> AppTypography.groupStyles.numerical.xxLarge.level0
        "VALUE/NUMERICAL/XXLARGE/1" -> AppTypography.groupStyles.numerical.xxLarge.level1
        "VALUE/NUMERICAL/XXLARGE/2" -> AppTypography.groupStyles.numerical.xxLarge.level2
        "VALUE/NUMERICAL/LARGE/0" -> AppTypography.groupStyles.numerical.large.level0
        "VALUE/NUMERICAL/LARGE/1" -> AppTypography.groupStyles.numerical.large.level1
        "VALUE/NUMERICAL/LARGE/2" -> AppTypography.groupStyles.numerical.large.level2
        "CAPTION/MEDIUM/0" -> AppTypography.compactStyles.medium.level0
        "CAPTION/MEDIUM/1" -> AppTypography.compactStyles.medium.level1
        "CAPTION/MEDIUM/2" -> AppTypography.compactStyles.medium.level2
        else -> null
    }
}
}
