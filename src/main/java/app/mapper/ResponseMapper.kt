/*
 * Converts user, favorites, notification, order and search-history responses into domain types or
 * plain SDK models. Most methods read one field of the response and either convert it with an SDK
 * extension or pass it through. List fields go through mapNotNull, so entries whose conversion
 * returns null are dropped, and most missing lists become empty.
 */
package app.mapper

import vallarel.sdk.data.rest.model.RestFavorite
import vallarel.sdk.data.rest.model.RestRecentKeyPhrase
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm
import vallarel.sdk.data.rest.model.toFavorite
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.response.ResponseEcommerceOrder
import vallarel.sdk.data.rest.response.ResponseFavoriteLists
import vallarel.sdk.data.rest.response.ResponseFavoriteListsItems
import vallarel.sdk.data.rest.response.ResponseNotifications
import vallarel.sdk.data.rest.response.ResponseRecentKeyphrases
import vallarel.sdk.data.rest.response.ResponseUserAccount
import vallarel.sdk.data.rest.response.ResponseUserAddress
import vallarel.sdk.data.rest.response.ResponseUserAddressForm
import vallarel.sdk.data.rest.response.ResponseUserAddresses
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.user.RecentKeyphrase
import vallarel.sdk.domain.entities.user.RecentSearchHistory
import vallarel.sdk.domain.entities.user.User

object ResponseMapper {

    @JvmStatic
    fun toFavoriteLists(responseFavoriteLists: ResponseFavoriteLists) =
        responseFavoriteLists.favoriteLists?.mapNotNull(::toFavoriteList).orEmpty()

    @JvmStatic
    fun toFavorites(responseFavoriteListsItems: ResponseFavoriteListsItems) =
        responseFavoriteListsItems.favorites?.mapNotNull(::toFavorite).orEmpty()

    @JvmStatic
    fun toNotificationsGroups(responseNotifications: ResponseNotifications) =
        responseNotifications.notificationGroups.mapNotNull {
            it.toDomain()
        }

    @dc0.e_2
    @JvmStatic
    fun toUserAddresses(responseUserAddresses: ResponseUserAddresses): List<UserAddress> {
        // Addresses are returned as SDK models without conversion. toList turns the field into a
        // List, and a missing field gives an empty list.
        return responseUserAddresses.addresses?.toList().orEmpty()
    }

    @dc0.e_2
    @JvmStatic
    fun toUserAddress(responseUserAddress: ResponseUserAddress): UserAddress? {
        // Returned as is, so the result is null when the response holds no address.
        return responseUserAddress.address
    }

    @dc0.e_2
    @JvmStatic
    fun toUserAddressForm(responseUserAddressForm: ResponseUserAddressForm): UserAddressForm? {
        return responseUserAddressForm.addressForm
    }

    /**
     * The user field is converted without a null check, so the result is never null.
     */
    @JvmStatic
    fun toUser(responseUserAccount: ResponseUserAccount): User = responseUserAccount.user.toUser()

    /**
     * Returns null when the response has no order.
     */
    fun toOrder(responseEcommerceOrder: ResponseEcommerceOrder): Order? =
        responseEcommerceOrder.order?.toDomainOrder()

    private fun toFavoriteList(favoriteList: vallarel.sdk.data.rest.model.FavoriteList): FavoriteList? =
        favoriteList.toDomain()

    private fun toFavorite(restFavorite: RestFavorite): Favorite? = restFavorite.toFavorite()

    @JvmStatic
    fun toRecentSearchHistory(responseRecentKeyphrases: ResponseRecentKeyphrases): RecentSearchHistory {
        // Null keyphrase entries, and those whose conversion yields null, are dropped, and a
        // missing list becomes empty.
        val keyphrases: List<RecentKeyphrase> = responseRecentKeyphrases.keyphrases
            ?.mapNotNull(::toRecentKeyphrase)
            .orEmpty()
        // Sections are kept nullable: a missing sections field stays null instead of becoming an
        // empty list, so an absent list stays distinguishable from an empty one.
        val sections: List<ContentSection>? = responseRecentKeyphrases.sections
            ?.mapNotNull(::toContentSection)

        return RecentSearchHistory(keyphrases, sections)
    }

    /**
     * Takes a nullable entry so null items in the response can be dropped by mapNotNull.
     */
    private fun toRecentKeyphrase(keyphrase: RestRecentKeyPhrase?): RecentKeyphrase? =
        keyphrase?.toRecentKeyphrase()

    private fun toContentSection(section: RestContentSection?): ContentSection? = section?.toContentSection()
}
