/*
 * Listing action for a selected sponsorship, stored as its URL string.
 */
package ui.contentsections

import kotlin.jvm.JvmInline

@JvmInline
value class SponsorshipSelected(val url: String) : ListingAction
