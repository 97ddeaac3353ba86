/*
 * Keeps the cart badge of the bottom app bar in step with local broadcasts. On construction it
 * registers a receiver for ACTION_BADGE_UPDATED, and each matching broadcast asks the view model
 * to update its state through updateBadges. onReset unregisters that same receiver, so
 * registration and reset must stay paired.
 */
package bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import badge.BadgeListener
import app.bottomappbar.AsyncUpdates
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.groceries.GroceriesBottomAppBarState
import gr.vallarel.ui.sku.vertical.SkuStickyBottomAppBarState
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

private const val ACTION_BADGE_UPDATED = "gr.vallarel.action.ECOMMERCE_BADGE_UPDATED_ACTIVITIES"

internal class BadgeUpdateViewModel(
    private val broadcastManager: BroadcastManager,
    private val badgeManager: BadgeListener
) : AsyncUpdates() {
    private val badgeReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Reads the badge once and copies it into itemsInCart for the three known state types. Any
        // other state comes back unchanged, so a new bar type gets no badge until it is added
        // here.
        private fun updateBadges(state: BottomAppBarState): BottomAppBarState {
            val badgeValue = badgeManager.getBadge(1)
            return when (state) {
                is DefaultBottomAppBarState -> state.copy(itemsInCart = badgeValue)
                is SkuStickyBottomAppBarState -> state.copy(itemsInCart = badgeValue)
                is GroceriesBottomAppBarState -> state.copy(itemsInCart = badgeValue)
                else -> state
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Other actions are ignored, and the update is skipped while viewModel is null.
                ACTION_BADGE_UPDATED -> viewModel?.updateState(::updateBadges)
            }
        }
    }

    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_BADGE_UPDATED)
        broadcastManager.registerReceiver(badgeReceiver, intentFilter)
    }

    override fun onReset() {
        broadcastManager.unregisterReceiver(badgeReceiver)
    }
}
