/*
 * Handles favorite actions for one sku: showing the current status, adding, toggling and updating
 * a price alert, all through UserApi calls gated on the AuthSession. Each registered reducer reads
 * its command and the previous TorraNoScreenState. It emits a new screen state through the
 * Emitter, plus side effects such as TorraNoAddition, TorraNoDeletion, TorraNoUpdate or
 * NotLoggedIn. Toggle, add and price-alert updates first look up the sku's favorite via
 * fetchUserFavorites, then chain into the private request helpers. The screen's theme is carried
 * from the previous state into every state these API paths emit.
 */
package favorite.sku.state

import api.UserApi
import app.api.ApiException
import app.api.AuthSession
import app.request.BaseRequest
import app.request.DoubleValueRequest
import app.request.FavoriteRequest
import app.domain.util.onFailure
import app.domain.util.onSuccess
import torrano.TorraNoActionParams
import torrano.ThemeMode
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry

/**
 * Maps each screen action to a reducer. Reducers emit new screen state and one-off side effects
 * through the emitter; a failed API call always becomes TorraNoFailure for the sku, never a
 * thrown error.
 */
class TorraNoActionsHandler(
    private val userDataSource: UserApi,
    private val session: AuthSession
) : ActionsHandler<TorraNoCommand, TorraNoScreenState, TorraNoEvent>() {

    /**
     * Reducers are keyed by the command's Java class, so each reducer casts the generic
     * TorraNoCommand to that class before reading its fields.
     */
    override fun ReducerRegistry<TorraNoCommand, TorraNoScreenState, TorraNoEvent>.configure() {
        getReducers()[RenderTorraNo::class.java] = ::render
        getReducers()[AddTorraNo::class.java] = ::add
        getReducers()[TorraNoToggle::class.java] = ::toggle
        getReducers()[UpdateTorraNoPriceAlert::class.java] = ::updatePriceAlert
    }

    /**
     * Checks the session, then looks up whether the sku is already a favorite, and adds it only
     * when the lookup finds nothing.
     */
    private suspend fun add(
        action: TorraNoCommand,
        previousState: TorraNoScreenState?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) { action as AddTorraNo
        // Without a session, only report the attempt instead of calling the API
        if (!session.isLoggedIn()) {
            // The favorite flag is passed as false here, unlike toggle, which passes the current
            // state's flag.
            with(action.params) {
                emitter.emitSideEffect(
                    NotLoggedIn(false, skuId, name, categoryId, minPrice, image)
                )
            }
            return
        }

        val queryParams = BaseRequest.BaseBuilder.newBuilder().entityId(action.params.skuId).build()

        // The existence check comes first. Its isFavorite result is emitted, and
        // requestAddToFavorites runs only when no favorite exists yet.
        userDataSource.fetchUserFavorites(queryParams).onSuccess { favorites ->
            val favoriteId = favorites.firstOrNull()
            val params = action.params
            // With no previous state, for example on the first action, the theme falls back to
            // ThemeMode.Light.
            val favoriteButtonTheme = previousState?.favoriteButtonTheme ?: ThemeMode.Light
            emitter.emitScreenState(
                TorraNoScreenState(
                    isFavorite = favoriteId != null,
                    favoriteButtonTheme = favoriteButtonTheme
                )
            )
            // Example: with a null previous state and an empty result list, this emits (false,
            // Light) and then requests the add; a successful add then emits (true, Light).
            if (favoriteId == null) {
                requestAddToFavorites(params, favoriteButtonTheme, emitter)
            }
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(action.params.skuId, error = exception))
        }
    }

    /**
     * Calls requestDataExport with the favorite's id. On success it reports the sku as no longer a
     * favorite; a failure is reported as TorraNoFailure.
     */
    private suspend fun deleteFavorite(
        params: TorraNoActionParams,
        favoriteButtonTheme: ThemeMode,
        favoriteId: Long?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        // A null id means the lookup found no favorite, so nothing is called and nothing is
        // emitted.
        if (favoriteId == null) return

        val queryParams = BaseRequest.BaseBuilder.newBuilder().entityId(favoriteId).build()
        userDataSource.requestDataExport(queryParams).onSuccess {
            emitter.emitScreenState(
                TorraNoScreenState(
                    isFavorite = false,
                    favoriteButtonTheme = favoriteButtonTheme
                )
            )
            emitter.emitSideEffect(
                TorraNoDeletion(
                    skuId = params.skuId,
                    name = params.name,
                    shopId = params.shopId,
                    isReloadState = params.isReloadState
                )
            )
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(params.skuId, error = exception))
        }
    }

    /**
     * Emits the favorite flag and theme exactly as given by the command, with no API call and no
     * use of the previous state.
     */
    private suspend fun render(
        action: TorraNoCommand,
        state: TorraNoScreenState?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) { action as RenderTorraNo
        emitter.emitScreenState(
            TorraNoScreenState(action.isFavorite, action.favoriteButtonTheme)
        )
    }

    /**
     * Builds a FavoriteRequest from the skuId and priceAlert and sends it through
     * fetchUserCoupons. The response's favorite and snackbarDetails feed the TorraNoAddition side
     * effect.
     */
    private suspend fun requestAddToFavorites(
        params: TorraNoActionParams,
        favoriteButtonTheme: ThemeMode,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        val addRequest = FavoriteRequest.Builder()
            .entityId(params.skuId)
            .favoriteValue(params.priceAlert)
            .build() as FavoriteRequest

        userDataSource.fetchUserCoupons(addRequest).onSuccess { coupon ->
            if (coupon == null) {
                // A successful call that returns null is treated as a failure, and the screen
                // state is left unchanged.
                val exception = ApiException.genericError()
                emitter.emitSideEffect(TorraNoFailure(params.skuId, error = exception))
                return
            }

            val follow = coupon.snackbarDetails
            val data = coupon.favorite
            // The state flips to favorite before the addition side effect is emitted, so observers
            // of the event see the updated state already applied.
            emitter.emitScreenState(TorraNoScreenState(true, favoriteButtonTheme))
            emitter.emitSideEffect(
                TorraNoAddition(
                    favorite = data,
                    skuId = params.skuId,
                    image = params.image,
                    name = params.name,
                    shopId = params.shopId,
                    isReloadState = params.isReloadState,
                    snackbarDetails = follow
                )
            )
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(params.skuId, error = exception))
        }
    }

    /**
     * Resolves the sku's favorite id from the first lookup result, then hands it to
     * deleteFavorite.
     */
    private suspend fun requestFavoriteIdAndDelete(
        params: TorraNoActionParams,
        favoriteButtonTheme: ThemeMode,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        val queryParams = BaseRequest.BaseBuilder.newBuilder().entityId(params.skuId).build()
        userDataSource.fetchUserFavorites(queryParams).onSuccess { favorites ->
            val favorite = favorites.firstOrNull()
            deleteFavorite(params, favoriteButtonTheme, favorite?.id, emitter)
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(params.skuId, params.shopId, exception))
        }
    }

    /**
     * Sends the new price alert for an existing favorite id and reports the response as
     * TorraNoUpdate for the sku.
     */
    private suspend fun requestUpdateFavorite(
        skuId: Long,
        favoriteId: Long,
        priceAlert: Double?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        // priceAlert may be null and is passed through to the request builder unchanged.
        val updateRequest = DoubleValueRequest.DoubleValueBuilder().entityId(favoriteId).withValue(priceAlert).build() as DoubleValueRequest
        userDataSource.fetchFavorite(updateRequest).onSuccess { follow ->
            emitter.emitSideEffect(TorraNoUpdate(skuId, follow))
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(skuId, error = exception))
        }
    }

    /**
     * Adds or removes the favorite depending on the current state's flag.
     */
    private suspend fun toggle(
        action: TorraNoCommand,
        state: TorraNoScreenState?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        // Toggling needs a known current state, so it is ignored until a state has been emitted,
        // for example by render.
        if (state == null) return
        action as TorraNoToggle

        // Without a session, only report the attempt instead of calling the API
        if (!session.isLoggedIn()) {
            with(action.params) {
                emitter.emitSideEffect(
                    NotLoggedIn(state.isFavorite, skuId, name, categoryId, minPrice, image)
                )
            }
            return
        }

        // Example: state (true, Dark) leads to a lookup and delete, and success emits (false,
        // Dark); state (false, Dark) leads to an add, and success emits (true, Dark).
        if (state.isFavorite) {
            requestFavoriteIdAndDelete(action.params, state.favoriteButtonTheme, emitter)
        } else {
            with(action.params) {
                // TorraNoSelected is emitted before the add request, so it is sent even when the
                // add then fails.
                emitter.emitSideEffect(
                    TorraNoSelected(
                        skuId = skuId,
                        name = name,
                        categoryId = categoryId,
                        minPrice = minPrice,
                        price = price,
                    )
                )
            }
            requestAddToFavorites(action.params, state.favoriteButtonTheme, emitter)
        }
    }

    /**
     * Looks up the sku's favorite and updates its price alert. The update needs a favorite that
     * already exists, and nothing is added here.
     */
    private suspend fun updatePriceAlert(
        action: TorraNoCommand,
        state: TorraNoScreenState?,
        emitter: Emitter<TorraNoScreenState, TorraNoEvent>
    ) {
        // With no state yet, the command is dropped without any API call.
        if (state == null) return
        action as UpdateTorraNoPriceAlert

        val queryParams = BaseRequest.BaseBuilder.newBuilder().entityId(action.skuId).build()
        userDataSource.fetchUserFavorites(queryParams).onSuccess { favorites ->
            val favorite = favorites.firstOrNull()
            // When the lookup finds no favorite, the missing favorite is reported as a generic
            // error.
            if (favorite == null) {
                val exception = ApiException.genericError()
                emitter.emitSideEffect(TorraNoFailure(action.skuId, error = exception))
            } else {
                requestUpdateFavorite(action.skuId, favorite.id, action.priceAlert, emitter)
            }
        }.onFailure { exception ->
            emitter.emitSideEffect(TorraNoFailure(action.skuId, error = exception))
        }
    }
}
