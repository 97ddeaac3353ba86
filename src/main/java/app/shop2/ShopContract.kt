package app.shop2

import app.api.ApiException
import app.shop.ShopExtras
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown
import vallarel.sdk.domain.entities.shop.ShopReview

/**
 * What the shop screen asks [ShopActionHandler] to do: open a shop ([ShopOpened]), react to one of
 * its buttons, or load the next page of reviews.
 */
sealed interface ShopAction

/** A button of the shop's card was clicked; the handler hands it back as [DismissModalEffect]. */
data class ItemClicked(val id: ButtonState) : ShopAction

/** The list reached the end of the loaded reviews of shop [id]. */
data class ReachedEndOfLoadedReviews(val id: Long) : ShopAction

/** The screen state of the shop screen. */
sealed interface ShopState

object ShopLoading : ShopState

/**
 * A loaded shop with its reviews; a null [shop] marks a further page of reviews, which the screen
 * appends to the ones it shows.
 */
data class ShopLoaded(
    val shop: Shop?,
    val shopExtras: ShopExtras?,
    val reviews: List<ShopReview>,
    val ratings: List<ShopRatingBreakdown>?,
) : ShopState

data class ShopError(val error: ApiException) : ShopState

/** The clicked button, for the screen to act on. */
data class DismissModalEffect(val item: ButtonState) : ShopEffect

/** The buttons of the shop's card. */
sealed interface ButtonState

/** Call the shop on [number]. */
data class ActionEffect(val number: String) : ButtonState

/** Show the shop's locations on a map. */
object ShowMap : ButtonState

/** Show the details of the pro seller badge. */
object ProBadge : ButtonState

/** Open the shop's storefront. */
object ShopStorefrontClick : ButtonState
