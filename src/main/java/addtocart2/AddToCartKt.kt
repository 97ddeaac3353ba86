/*
 * Shows an add-to-cart button in one of two ways: inside Compose through AddToCartButtonScreen, or
 * on a ComposeView from view code through renderAddToCart. Both get a handler from AddToCartProxy
 * for the source and mirror its screen states into a state that drives the private
 * AddToCartButton. Both also send the source's first-render action through the proxy. User actions
 * go back to the proxy, each one preceded by an AttachOriginToSource action when an origin is
 * given.
 */
package addtocart2

import addtocart.LightCompactAddToCartButton
import addtocart.screens.FullAddToCartButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.addtocart.AddToCartActionsHandler
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.addtocart.AddToCartState
import app.addtocart.EmptyCartState
import app.addtocart.renderedForTheFirstTime
import app.bundle.ContextKind
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AttachOriginToSource
import gr.vallarel.addtocart.mvi.ClearedButton
import gr.vallarel.addtocart.mvi.Default
import theme.setThemedContent

/**
 * Displays an Add-to-cart button.
 * @param proxy Provides the action handler and receives the actions, see [AddToCartProxy]
 * @param source The source of this button
 * @param onSideEffect Function for handling side effects
 * @param modifier Modifier that lets you describe some layout properties.
 * @param origin Source origin that this button triggers actions from (null by default)
 * @param caption Optional caption (Full buttons only)
 */
@Composable
fun AddToCartButtonScreen(
    source: AddToCartSource,
    showType: AddToCartShowType,
    proxy: AddToCartProxy,
    onSideEffect: (AddToCartSideEffect) -> Unit,
    modifier: Modifier = Modifier,
    origin: ContextKind? = null,
    mode: AddToCartButtonMode? = null,
    caption: String? = null,
) {
    // The handler is fetched again only when source, mode or showType change, and a null mode
    // falls back to Default; the collector lambda keeps the onSideEffect from the composition in
    // which this block ran.
    val actionsHandler = remember(source, mode, showType) {
        proxy.getOrCreateHandler(
            source = source,
            mode = mode ?: Default,
            showType = showType,
            sideEffectsCollector = {
                onSideEffect(it)
            },
        )
    }

    // Reads as EmptyCartState until the handler's flow emits.
    val screenState =
        actionsHandler.screenStates.collectAsState(EmptyCartState)

    // Keyed by SourceKey, so the callback is kept while each new source matchesSource the old one;
    // it also keeps the origin and proxy it captured, so a change of origin alone is not picked
    // up.
    val onAction = remember(SourceKey(source)) {
        { action: AddToCartAction ->
            if (origin != null) {
                // The origin action is sent before every user action, not only the first.
                proxy.handleAction(
                    source = source,
                    action = AttachOriginToSource(
                        source = source,
                        origin = origin
                    )
                )
            }
            proxy.handleAction(source, action)
        }
    }

    // Runs again whenever source, caption, mode, showType or the handler instance change, so each
    // such change re-sends the first-render action with the current caption.
    LaunchedEffect(source, caption, mode, showType, actionsHandler) {
        proxy.handleAction(
            source, source.renderedForTheFirstTime(
                caption = caption
            )
        )
    }


    AddToCartButton(
        showType = showType,
        state = screenState.value,
        modifier = modifier,
        caption = caption,
        onAction = onAction,
    )
}

@Composable
private fun AddToCartButton(
    showType: AddToCartShowType,
    state: AddToCartState,
    modifier: Modifier = Modifier,
    caption: String? = null,
    onAction: (AddToCartAction) -> Unit = {},
) {

    // COMPACT takes the light compact button, which gets no caption; every other show type gets
    // the full button, with a null caption passed as an empty string.
    when (showType) {
        AddToCartShowType.COMPACT ->
            LightCompactAddToCartButton(
                state = state,
                onAction = onAction,
                modifier = modifier,
            )

        else -> FullAddToCartButton(
            modifier = modifier,
            caption = caption ?: "",
            state = state,
            onAction = onAction,
        )
    }
}

/**
 * Renders add-to-cart Compose on the target ComposeView
 */
@Suppress("LongParameterList")
fun ComposeView.renderAddToCart(
    source: AddToCartSource,
    showType: AddToCartShowType,
    proxy: AddToCartProxy,
    onSideEffect: (AddToCartSideEffect) -> Unit,
    modifier: Modifier = Modifier,
    origin: ContextKind? = null,
    mode: AddToCartButtonMode? = null,
    caption: String? = null,
    forceRefresh: Boolean = false,
) {
    // Created outside composition and read by AddToCartContent, so each value the proxy pushes
    // recomposes the button.
    val screenState = mutableStateOf<AddToCartState>(
        value = EmptyCartState,
    )

    val sourceKey = SourceKey(source)

    // The returned handler is ignored; the call only makes sure a handler exists before states are
    // collected and actions are sent.
    proxy.getOrCreateHandler(
        source = source,
        mode = mode ?: Default,
        showType = showType,
        sideEffectsCollector = {
            onSideEffect(it)
        }
    )

    proxy.collectScreenStates(source) {
        screenState.value = it
    }

    // With forceRefresh, ClearedButton reaches the proxy before the first-render action; both are
    // sent once per renderAddToCart call, not on recomposition.
    if (forceRefresh) {
        proxy.handleAction(source, ClearedButton)
    }

    proxy.handleAction(
        source, source.renderedForTheFirstTime(
            caption = caption
        )
    )

    @Composable
    fun AddToCartContent() {
        // sourceKey is fixed for this call, so the callback is created once and reused across
        // recompositions.
        val onAction = remember(sourceKey) {
            { action: AddToCartAction ->
                if (origin != null) {
                    proxy.handleAction(
                        source = source,
                        action = AttachOriginToSource(source, origin)
                    )
                }
                proxy.handleAction(source, action)
            }
        }

        AddToCartButton(
            showType = showType,
            state = screenState.value,
            modifier = modifier,
            caption = caption,
            onAction = onAction,
        )
    }

    // The content reads the screenState captured by this call, so it only shows states from this
    // call's collector.
    this.setThemedContent {
        AddToCartContent()
    }
}
