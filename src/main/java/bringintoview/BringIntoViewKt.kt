package bringintoview

import androidx.compose.ui.Modifier

/**
 * Construct a [BringIntoViewRequester] that can be passed in to a [Modifier.bringIntoViewRequester]
 * modifier.
 */
fun createBringIntoViewRequester(): BringIntoViewRequester {
    return createRequesterImpl()
}

/**
 * Only requesters from createBringIntoViewRequester gain responders; other implementations are
 * stored but never notified.
 */
fun Modifier.bringIntoViewRequester(
    bringIntoViewRequester: BringIntoViewRequester
): Modifier {
    return applyRequester(bringIntoViewRequester)
}
