/*
 * Implements the app's UserStore interface on top of an SDK comparison UserStore. When the user is
 * read, the stored REST user is converted back with toUser(). When it is written, toRestUser
 * builds a REST User from the domain entity. It uses helpers for badges, avatar icons, the
 * recent-notifications group and the lowercase keys for sex and account type. Login state is taken
 * straight from the wrapped store.
 */
package rest.mapper

import vallarel.sdk.data.rest.model.RestBadge
import vallarel.sdk.data.rest.model.RestVallarelNotification
import vallarel.sdk.data.rest.model.RestVallarelNotificationPriceDrop
import vallarel.sdk.data.rest.model.RestVallarelNotificationsGroup
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.data.rest.model.UserStats
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.notifications.PriceDropInformation
import vallarel.sdk.domain.entities.notifications.QuestionInformation
import vallarel.sdk.domain.entities.notifications.ReviewInformation
import vallarel.sdk.domain.entities.user.UserRecentNotificationsSection

import api.UserStore

class UserStoreAdapter(private val store: sdk.comparison.UserStore): UserStore {

    /**
     * Text, text size and background come from the light theme. The dark theme contributes only
     * its colors and icon.
     */
    private fun ThemedBadge?.toRestBadge(): RestBadge? {
        // A null badge yields null, so users or notifications without a badge get no REST badge.
        this ?: return null

        return RestBadge(
            text = light.text,
            backgroundColor = light.backgroundColor?.hex,
            backgroundColorDark = dark.backgroundColor?.hex,
            textColor = light.textColor?.hex,
            textColorDark = dark.textColor?.hex,
            iconUrl = light.icon?.url,
            iconUrlDark = dark.icon?.url,
            textSize = light.textSize
        )
    }

    /**
     * The ratio is taken only from the light image; the dark image contributes just its URL.
     */
    private fun ThemedUrlImage.toRestIcon(): RestIcon {
        val restIcon = RestIcon()
        restIcon.light = light.url
        restIcon.dark = dark.url
        restIcon.ratio = light.ratio?.value

        return restIcon
    }

    private fun UserRecentNotificationsSection?.toNotificationsGroup(): RestVallarelNotificationsGroup? {
        // A missing or empty section yields null instead of an empty group.
        if (this == null || items.isEmpty()) {
            return null;
        }

        val restVallarelNotificationsGroup = RestVallarelNotificationsGroup()
        // Every group gets this fixed id and an empty title.
        restVallarelNotificationsGroup.id = "recent-notifications"
        restVallarelNotificationsGroup.title = ""
        restVallarelNotificationsGroup.items = items.map { recentNotification ->
            val information = recentNotification.notification.additionalInformation
            val restVallarelNotification = RestVallarelNotification()
            restVallarelNotification.notificationId = recentNotification.notification.baseObjectId
            restVallarelNotification.viewed = recentNotification.notification.seen
            restVallarelNotification.type = recentNotification.notification.analyticsValue
            restVallarelNotification.title = recentNotification.notification.title
            restVallarelNotification.subtitle = recentNotification.notification.subtitle
            restVallarelNotification.imageUrl = recentNotification.notification.imageUrl.url
            restVallarelNotification.badge = recentNotification.notification.badge.toRestBadge()
            restVallarelNotification.rating = (information as? ReviewInformation)?.rating
            restVallarelNotification.priceDrop = (information as? PriceDropInformation)?.let {
                val restVallarelNotificationPriceDrop =  RestVallarelNotificationPriceDrop()
                // A price drop with no price still yields a RestVallarelNotificationPriceDrop,
                // with lowest and average both null.
                restVallarelNotificationPriceDrop.lowest = it.price?.value
                restVallarelNotificationPriceDrop.average = it.price?.initialValue

                return@let restVallarelNotificationPriceDrop
            }
            restVallarelNotification.description = (information as? ReviewInformation)?.description
            restVallarelNotification.username = (information as? QuestionInformation)?.questioner

            restVallarelNotification
        }

        return restVallarelNotificationsGroup
    }

    private fun toRestUser(source: vallarel.sdk.domain.entities.user.User): User {
        val user = User()
        user.objectId = source.baseObjectId
        user.uuid = source.uuid
        user.username = source.username
        user.name = source.name
        // Sex and account type are stored as lowercase string keys. For example, VALLAREL_HQ
        // becomes "vallarel_hq".
        user.sex = source.sex.genderName()
        user.avatar = source.avatar?.toRestIcon()
        user.email = source.email
        user.birthyear = source.birthYear
        user.mobile = source.mobile
        user.isStaff = source.isStaff
        user.isPlusMember = source.isPlusMember
        // the upload's details step reads it from the stored user: the creator terms still to accept
        user.showCreatorConsent = source.showCreatorConsent
        user.type = source.accountType.providerName()
        user.createdAt = source.createdAt
        // The unread notification count goes to unreadNotificationsCount, and unreadPromos goes to
        // promosPageHasNewContent.
        user.stats = UserStats().apply {
            skuReviewCount = source.stats.skuReviewCount
            shopReviewCount = source.stats.shopReviewCount
            skuCommentCount = source.stats.skuCommentCount
            receivedVotes = source.stats.receivedVotes
            unreadNotificationsCount = source.stats.unreadNotifications
            promosPageHasNewContent = source.stats.unreadPromos
        }
        // Null when the user has no recent notifications or the section is empty.
        user.notifications = source.notifications.toNotificationsGroup()
        user.userBadge = source.badge.toRestBadge()
        user.loyaltyPointsBadge = source.loyaltyBadge.toRestBadge()

        return user
    }

    /**
     * The when is exhaustive over AccountType. UNKNOWN becomes an empty string instead of a named
     * key.
     */
    private fun vallarel.sdk.domain.entities.user.User.AccountType.providerName(): String {
        return when (this) {
            vallarel.sdk.domain.entities.user.User.AccountType.VALLAREL -> "vallarel"
            vallarel.sdk.domain.entities.user.User.AccountType.VALLAREL_HQ -> "vallarel_hq"
            vallarel.sdk.domain.entities.user.User.AccountType.FACEBOOK -> "facebook"
            vallarel.sdk.domain.entities.user.User.AccountType.GOOGLE -> "google"
            vallarel.sdk.domain.entities.user.User.AccountType.TWITTER -> "twitter"
            vallarel.sdk.domain.entities.user.User.AccountType.OPEN_ID -> "open_id"
            vallarel.sdk.domain.entities.user.User.AccountType.UNKNOWN -> ""
        }
    }

    private fun vallarel.sdk.domain.entities.user.User.Sex.genderName(): String {
        return when (this) {
            vallarel.sdk.domain.entities.user.User.Sex.MALE -> "male"
            vallarel.sdk.domain.entities.user.User.Sex.FEMALE -> "female"
            vallarel.sdk.domain.entities.user.User.Sex.NO_SELECTION -> "no_selection"
        }
    }

    /**
     * The getter reads from the store and converts on every access, without caching. The setter
     * passes null through when the user is cleared.
     */
    override var user: vallarel.sdk.domain.entities.user.User?
        get() = store.getUser().toUser()
        set(user) = store.setUser(user?.let(::toRestUser))

    /**
     * Relies on the store's hasUser, not on whether the user getter returns a value.
     */
    override val isLoggedIn: Boolean get() = store.hasUser()
}
