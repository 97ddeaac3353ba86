/*
 * Turns shop screen actions into screen states and side effects, with configure routing each
 * action type to its handler. Opening a shop emits loading, fetches products, then fetches
 * reviews; reaching the end of loaded reviews fetches another page. Pagination from each
 * successful reviews response is stored in cache, the only state shared between these paths, so a
 * reload depends on an earlier successful response having stored it.
 */
package app.shop2

import api.ResellerApi
import app.domain.util.onFailure
import app.domain.util.onSuccess
import app.request.ShopRequest
import app.request.UserRequest
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import ui.pagination.NextPageLoader
import ui.pagination.Paging

class ShopActionHandler constructor(
    private val shopDataSource: ResellerApi
) : ActionsHandler<ShopAction, ShopState, ShopEffect>() {

    /**
     * Written only by successful reviews responses and read when building the next reviews
     * request.
     */
    private val cache: Paging = NextPageLoader()

    /**
     * Handlers ignore the current-state argument, and the casts inside them rely on this
     * registration sending each handler only its own action type.
     */
    override fun ReducerRegistry<ShopAction, ShopState, ShopEffect>.configure() {
        on<ShopOpened> { action, _, emitter -> handleShopLaunched(action, emitter) }
        on<ItemClicked> { action, _, emitter -> handleItemClicked(action, emitter) }
        on<ReachedEndOfLoadedReviews> { action, _, emitter -> handleReviewsReload(action, emitter) }
    }

    private suspend fun handleItemClicked(
        action: ShopAction,
        emitter: Emitter<ShopState, ShopEffect>
    ) {
        emitter.emitSideEffect(DismissModalEffect((action as ItemClicked).id))
    }

    private suspend fun handleReviewsReload(
        action: ShopAction,
        emitter: Emitter<ShopState, ShopEffect>
    ) {
        // The page comes from cache, so before any successful reviews response it reflects the
        // loader's initial state.
        val request = UserRequest.UserRequestBuilder()
            .entityId((action as ReachedEndOfLoadedReviews).id)
            .page(cache.getNextPage())
            .build()
        shopDataSource.getResellerInfo(request).onSuccess {
            with(it) {
                cache.setPagination(extras?.pagination)
                // Only reviews are set in this state while shop, extras and ratings are null, and
                // a failed request emits nothing.
                emitter.emitScreenState(
                    ShopLoaded(
                        shop = null,
                        shopExtras = null,
                        reviews = reviews,
                        ratings = null
                    )
                )
            }
        }
    }

    // Shows the shop first, then loads its reviews on top of it.
    private suspend fun handleShopLaunched(
        action: ShopAction,
        emitter: Emitter<ShopState, ShopEffect>
    ) {
        emitter.emitScreenState(ShopLoading)
        val request =
            ShopRequest.Builder()
                .entityId((action as ShopOpened).id)
                .build()
        // Reviews are requested only after products succeed; if either request fails, ShopError
        // replaces any state emitted before it.
        shopDataSource.getResellerProducts(request).onSuccess { shopInfo ->
            with(shopInfo) {
                emitter.emitScreenState(
                    ShopLoaded(
                        shop = this.shop,
                        shopExtras = extras,
                        reviews = emptyList(),
                        ratings = null
                    )
                )
            }
            // Unlike the reload path, this first reviews request sets no page.
            val userRequest =
                UserRequest.UserRequestBuilder()
                    .entityId(action.id)
                    .build()
            shopDataSource.getResellerInfo(userRequest).onSuccess { reviewsInfo ->
                with(reviewsInfo) {
                    // Stores pagination so a later ReachedEndOfLoadedReviews can request another
                    // page.
                    cache.setPagination(extras?.pagination)
                    // Keeps shop data from the outer response and adds reviews and rating
                    // breakdowns from this one.
                    emitter.emitScreenState(
                        ShopLoaded(
                            shop = shopInfo.shop,
                            shopExtras = shopInfo.extras,
                            reviews = reviews,
                            ratings = extras?.shopRatingBreakdowns
                        )
                    )
                }
            }.onFailure { error -> emitter.emitScreenState(ShopError(error)) }
        }.onFailure { error -> emitter.emitScreenState(ShopError(error)) }
    }
}
