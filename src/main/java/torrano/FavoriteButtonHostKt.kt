package torrano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import favorite.sku.state.TorraNoToggle as ChangeType
import favorite.sku.state.TorraNoScreenState
import favorite.sku.state.RenderTorraNo

@Composable
public fun FavoriteButtonHost(
    proxy: TorraNoProxy,
    skuId: Long,
    name: String,
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
) {
    // Keyed on isFavorite so a new value from the caller replaces any state collected so far with
    // a fresh one.
    val state = remember(isFavorite) {
        mutableStateOf(TorraNoScreenState(isFavorite = isFavorite))
    }

    // Keyed on skuId so the same key object is reused across recompositions; the render effect
    // restarts only when the SKU changes, the collector also when the state object is replaced.
    val featureKey = remember(skuId) { skuId }

    // The handler is created before the first render action so that action has a handler to reach.
    LaunchedEffect(featureKey) {
        proxy.getOrCreateHandler(featureKey)
        proxy.handleAction(featureKey, RenderTorraNo(isFavorite))
    }

    // A separate effect because collectStates suspends while collecting; in the first effect it
    // would hold up nothing, but here it runs alongside it.
    LaunchedEffect(featureKey, state) {
        proxy.collectStates(featureKey, StateCollector(state))
    }

    TorraNoButton(
        modifier = modifier,
        state = state.value,
        onToggle = { dispatchFavoriteAction(proxy, featureKey, skuId, name) },
    )
}

private fun dispatchFavoriteAction(
    proxy: TorraNoProxy,
    featureKey: Long,
    skuId: Long,
    name: String,
) {
    proxy.handleAction(
        key = featureKey,
        action = ChangeType(
            params = TorraNoActionParams(
                skuId = skuId,
                name = name,
            ),
        ),
    )
}
