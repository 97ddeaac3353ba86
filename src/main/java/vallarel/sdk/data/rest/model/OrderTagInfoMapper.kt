/*
 * Turns a REST order tag into its domain form, or null when the tag is missing or lacks a
 * non-blank title and modal title.
 */
package vallarel.sdk.data.rest.model

import order.returns.MessageLevel

/**
 * Matching is exact and case-sensitive, so any other spelling of these strings gives a null level.
 */
private fun OrderTagInfo.toTagLevel(): MessageLevel? = when (this.type) {
    "warning" -> MessageLevel.WARNING
    "informative" -> MessageLevel.INFORMATIVE
    else -> null
}

fun OrderTagInfo?.toOrderTagInfo(): vallarel.sdk.domain.entities.marketplace.OrderTagInfo? =
    if (this?.title != null) takeUnless { title.isBlank() || modalTitle.isBlank() }?.let {
        vallarel.sdk.domain.entities.marketplace.OrderTagInfo(title, modalTitle, toTagLevel(), content)
    } else null
