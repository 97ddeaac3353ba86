package gr.vallarel.ui.sku.vertical

import kotlinx.coroutines.delay

/**
 * Sets the cart badge count after the given delay.
 */
internal suspend fun setCartBadge(delayMillis: Long, fragment: SkuVerticalFragment, count: Int) {
    // Suspends without blocking, and cancelling the coroutine here means the badge is never set.
    delay(delayMillis)
    // Slot 1 is the badge this call always updates.
    fragment.badgeManager.setBadge(1, count)
}
