/*
 * Listing action reporting hero visibility, stored as a bare Boolean where inlined.
 */
package ui.contentsections

import kotlin.jvm.JvmInline

@JvmInline
value class HeroVisibilityChanged(val isVisible: Boolean) : ListingAction
