/*
 * Pairs a possibly blank keyphrase with a visibility flag, read by buildListingKeywords.
 */
package app.mapper

class AppliedKeyphrase(
    val keyphrase: String?,
    val isVisible: Boolean,
)
