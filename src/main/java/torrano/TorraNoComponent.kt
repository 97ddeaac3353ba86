/*
 * Hosts the heart button inside a ComposeView and links it to a proxy keyed by SKU id. render
 * first makes sure the proxy has a handler for the SKU, then sets the view content and subscribes
 * to state updates, and only then sends the initial RenderTorraNo action. Taps send TorraNoToggle
 * through the same proxy and key.
 */
package torrano

import android.view.HapticFeedbackConstants
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import favorite.sku.state.TorraNoScreenState
import favorite.sku.state.RenderTorraNo
import favorite.sku.state.TorraNoToggle
import theme.AppTheme

class TorraNoComponent(private val proxy: TorraNoProxy) {

    /**
     * Snapshot state read by the composed button, so each assignment from the collectStates
     * callback recomposes it; it holds default values until the first update arrives.
     */
    private var state by mutableStateOf(TorraNoScreenState())

    fun render(
        composeView: ComposeView,
        params: TorraNoActionParams,
        isFavorite: Boolean,
        favoriteButtonTheme: ThemeMode = ThemeMode.Light
    ) {
        proxy.getOrCreateHandler(params.skuId)
        composeView.setContent {
            AppTheme {
                TorraNoButton(
                    state = state,
                    onToggle = {
                        // Haptic feedback only if enabled and the SKU was not a favorite when rendered
                        if (params.performHaptic && !isFavorite) {
                            composeView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        }
                        proxy.handleAction(params.skuId, TorraNoToggle(params))
                    }
                )
            }
        }
        // The subscription is registered before the render action below is sent.
        proxy.collectStates(params.skuId) { state = it }
        proxy.handleAction(
            key = params.skuId,
            action = RenderTorraNo(isFavorite, favoriteButtonTheme)
        )
    }
}
