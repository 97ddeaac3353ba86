/*
 * Keeps one actions handler per add-to-cart source and forwards button actions to it, launching
 * each dispatch on the given scope. getOrCreateHandler registers a handler and starts two
 * collectors on its side effects. One forwards them to the caller. The other passes them to
 * internalHandlingOfSideEffects, which, for a CartChanged from a CartItemIds source, either clears
 * sibling buttons or refetches the cart, as onCartChanged selects. A source must be registered
 * before handleAction or collectScreenStates has any effect.
 */
package addtocart2

import app.addtocart.AddToCartActionsHandler
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.addtocart.AddToCartState
import app.addtocart.CartChanged
import app.addtocart.CartItemIds
import app.cartrepo.CartRepository
import gr.vallarel.addtocart.mvi.AddToCartAction
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ClearedButton
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.RenderedForTheFirstTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.ReferredItem

class AddToCartProxy(
    private val scope: CoroutineScope,
    private val addToCartDataSource: CartRepository,
    private val onCartChanged: CartSyncMode = CartSyncMode.DO_NOTHING
) {
    private val handlers: MutableMap<AddToCartSource, AddToCartActionsHandler> = HashMap()
    /**
     * Holds sources whose first render was already dispatched, so a repeated
     * RenderedForTheFirstTime becomes ReRenderedButton; entries leave on ClearedButton, sku
     * clearing, removal or clear().
     */
    private val renderedSources: MutableSet<AddToCartSource> = HashSet()
    /**
     * One screen-state collector per source; starting a new one cancels the previous.
     */
    private val screenStateJobs: MutableMap<AddToCartSource, Job> = HashMap()
    /**
     * Each new handler adds two jobs here; clear() and removeHandlersForSku cancel them.
     */
    private var jobs: MutableMap<AddToCartSource, MutableList<Job>> = HashMap()

    /**
     * Unlike the product-aware overload, this clears every button of the sku and forgets its
     * render mark, so a later RenderedForTheFirstTime is dispatched in full rather than as
     * ReRenderedButton.
     */
    private suspend fun clearHandlersFor(skuId: Long) {
        handlers.keys.forEach {
            if (it is CartItemIds && it.skuId == skuId) {
                handlers[it]?.dispatch(ClearedButton)
                renderedSources.remove(it)
            }
        }
    }

    // Clears the buttons of the same sku that belong to a different product.
    private suspend fun clearHandlersFor(source: CartItemIds) {
        handlers.keys.forEach {
            if (it is CartItemIds && it.skuId == source.skuId && it.productId != source.productId) {
                handlers[it]?.dispatch(ClearedButton)
            }
        }
    }

    private fun createHandler(
        mode: AddToCartButtonMode,
        showType: AddToCartShowType,
        source: AddToCartSource,
        addToCartRepository: CartRepository
    ): AddToCartActionsHandler =
        AddToCartActionsHandler(mode, showType, source, addToCartRepository)

    /**
     * Matches on productId only and returns the first hit; with several sources sharing a
     * productId, HashMap iteration order decides which one is returned.
     */
    private fun findSourceForItem(referredItem: ReferredItem?): AddToCartSource? {
        referredItem ?: return null
        handlers.forEach {
            val source = it.key
            if (source is CartItemIds && source.productId == referredItem.productId) {
                return source
            }
        }
        return null
    }

    private suspend fun internalHandlingOfSideEffects(effect: AddToCartSideEffect) {
        when(effect) {
            is CartChanged -> {
                val source = effect.source
                if (source is CartItemIds) {
                    when (onCartChanged) {
                        CartSyncMode.SYNC_WITH_SOURCE -> {
                            clearHandlersFor(source)
                        }
                        CartSyncMode.SYNC_WITH_CART -> {
                            syncAllHandlersOf(source)
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    private suspend fun syncAllHandlersOf(source: AddToCartSource) {
        if (source !is CartItemIds) return
        if (!source.isSyncable) {
            // A non-syncable source gets an empty first render, or ReRenderedButton if it was
            // already rendered.
            handleAction(source, RenderedForTheFirstTime(""))
            return
        }
        // Fetches the source's lines in the cart and uses them to refresh every button that
        // shows a line item.
        when(val result = addToCartDataSource.fetchCart(source)) {
            is Failure -> {
                handleAction(source, RenderedForTheFirstTime(""))
            }
            is Success -> {
                // Clearing first drops the render marks, so the renders below are dispatched
                // fully; buttons of this sku with no line in the cart stay cleared.
                clearHandlersFor(source.skuId)
                // Re-render every known button with the quantity found in the cart.
                result.value.data.cartLineItems.groupBy { it.referredItem }.forEach {
                    val src = findSourceForItem(it.key)
                    src?.let { itSrc ->
                        val quantity = it.value.sumOf { item -> item.quantity.current }
                        val soldOut = it.value.all { item -> item.quantity.isMaximumReached }
                        handleAction(itSrc, RenderedForTheFirstTime("", quantity, soldOut))
                    }
                }
            }
        }
    }

    fun collectScreenStates(source: AddToCartSource, collector: FlowCollector<AddToCartState>) {
        handlers[source]?.let {
            // Does nothing when no handler is registered for the source.
            screenStateJobs[source]?.cancel()
            screenStateJobs[source] = scope.launch {
                it.screenStates.collect(collector)
            }
        }
    }

    fun getOrCreateHandler(source: AddToCartSource, mode: AddToCartButtonMode, showType: AddToCartShowType = AddToCartShowType.FILLED, sideEffectsCollector: FlowCollector<AddToCartSideEffect>): AddToCartActionsHandler {
        // An existing handler only has its source updated; mode, showType and sideEffectsCollector
        // are then ignored.
        return handlers[source]?.also {
            it.updateSource(source)
        } ?: run {
            val handler = createHandler(mode, showType, source, addToCartDataSource)
            handlers[source] = handler
            // Two independent collectors of the same sideEffects flow, one internal and one for
            // the caller.
            jobs.getOrPut(source) { ArrayList() }.add(scope.launch {
                handler
                    .sideEffects
                    .collect {
                        internalHandlingOfSideEffects(it)
                    }
            })
            jobs.getOrPut(source) { ArrayList() }.add(scope.launch {
                handler
                    .sideEffects
                    .collect(sideEffectsCollector)
            })
            handler
        }
    }

    fun handleAction(source: AddToCartSource, action: AddToCartAction) {
        val handler = handlers[source] ?: return
        when(action) {
            is ClearedButton -> {
                renderedSources.remove(source)
                scope.launch { handler.dispatch(action) }
            }
            is RenderedForTheFirstTime -> {
                // Example: a first RenderedForTheFirstTime is dispatched as is, and a second one
                // for the same source is sent as ReRenderedButton until a ClearedButton resets it.
                if (renderedSources.contains(source)) {
                    scope.launch { handler.dispatch(ReRenderedButton) }
                    return
                }
                renderedSources.add(source)
                scope.launch {  handler.dispatch(action) }
            }
            else -> {
                scope.launch { handler.dispatch(action) }
            }
        }
    }

    /**
     * Side-effect collector jobs are cancelled and removed here.
     */
    fun clear() {
        // Only side-effect jobs are cancelled here; entries in screenStateJobs are left as they
        // are.
        jobs.values.flatten().forEach { it.cancel() }
        jobs.clear()
        handlers.clear()
        renderedSources.clear()
    }

    fun removeHandlersForSku(skuId: Long) {
        // filter copies the matching keys into a list first, so removing them from handlers inside
        // forEach does not change the map being iterated.
        handlers.keys.filter { it is CartItemIds && it.skuId == skuId }
            .forEach {
                handlers.remove(it)
                renderedSources.remove(it)
                jobs.remove(it)?.forEach { job -> job.cancel() }
            }
    }

    fun syncAll(source: AddToCartSource) {
        // Returns at once; the cart fetch and re-renders run later on scope.
        scope.launch {
            syncAllHandlersOf(source)
        }
    }
}
