/*
 * Effect carrying a list of bottom tab replacements to apply.
 */
package app.content

import app.nav.BottomTabReplacement

internal data class ReplaceBottomTabs(
    val replacements: List<BottomTabReplacement>
) : SectionsEffect
