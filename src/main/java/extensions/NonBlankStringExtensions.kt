package extensions

import vallarel.sdk.domain.entities.common.NonBlankString

/** Whether the string shows any text (a search field's placeholder from the server). */
fun NonBlankString.hasText(): Boolean = value.isNotBlank()

/** Whether the text is there and not blank (a tooltip's content). */
val String?.isNotNullOrBlank: Boolean get() = !isNullOrBlank()
