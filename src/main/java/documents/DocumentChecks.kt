package documents

import vallarel.sdk.domain.entities.media.Document

/**
 * Whether a document is present; Document.create already refuses a blank url.
 */
fun Document?.isValid(): Boolean = this != null
