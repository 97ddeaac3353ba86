/*
 * The requester is always this internal implementation, and applying one chains a node element
 * after the existing modifiers.
 */
package bringintoview

import androidx.compose.ui.Modifier

internal fun createRequesterImpl(): BringIntoViewRequester {
    return BringIntoViewRequesterImpl()
}

/**
 * Appends a [BringIntoViewRequesterModifierElement] for [bringIntoViewRequester] to [this].
 */
internal fun Modifier.applyRequester(
    bringIntoViewRequester: BringIntoViewRequester
): Modifier {
    return this then BringIntoViewRequesterModifierElement(bringIntoViewRequester)
}
