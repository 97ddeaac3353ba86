/*
 * Converts the REST user into the domain user. Private helpers handle the auth provider, gender,
 * stats and recent notifications, while shared converters handle badges, social links and URLs.
 * Missing strings become empty, missing lists become empty lists, and unrecognized enum strings
 * fall back to UNKNOWN, NO_SELECTION or UNDEFINED. toFollowAction is public, unlike the other
 * string lookups.
 */
package vallarel.sdk.data.rest.model

import app.profile.FollowAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.user.RecentUserNotification
import vallarel.sdk.domain.entities.user.UserRecentNotificationsSection

/**
 * A null receiver maps to User.EMPTY rather than null, so callers always get a User.
 */
fun User?.toUser(): vallarel.sdk.domain.entities.user.User {
    // Inside run, unqualified names resolve to the REST user's properties, but each local declared
    // below shadows its property from that point on.
    return this?.run {
        val userBadge = userBadge?.toThemedBadge()
        val loyaltyBadge = loyaltyPointsBadge?.toThemedBadge()
        // Social links that convert to null are dropped instead of failing the whole user.
        val socialLinks =
            socialLinks?.mapNotNull { it.toSocialLink() } ?: emptyList()
        // An empty bio becomes null, but a whitespace-only bio is kept as is.
        val bio = bio?.ifEmpty { null }
        val publicProfileUrl = WebUrl.parseOrNull(publicProfileUrl)
        // Both null entries and stats that convert to null are skipped.
        val publicStats = publicStats?.mapNotNull { it?.toPublicStat() } ?: emptyList()
        val followAction = followAction.toFollowAction()
        val creatorProfileUrl = WebUrl.parseOrNull(creatorContentAnalyticsUrl)

        vallarel.sdk.domain.entities.user.User(
            baseObjectId = objectId,
            uuid = uuid,
            username = username.orEmpty(),
            name = name.orEmpty(),
            sex = sex.toUserGender(),
            avatar = avatar?.toThemedUrlImage(),
            email = email.orEmpty(),
            birthYear = birthyear,
            mobile = mobile.orEmpty(),
            isStaff = isStaff,
            isPlusMember = isPlusMember,
            createdAt = createdAt,
            accountType = type.toUserAuthProvider(),
            stats = this.toUserStats(),
            notifications = notifications?.toRecentNotificationsSection(),
            badge = userBadge,
            loyaltyBadge = loyaltyBadge,
            socialLinks = socialLinks,
            bio = bio,
            profileUrl = publicProfileUrl,
            publicStats = publicStats,
            followAction = followAction,
            creatorContentAnalyticsUrl = creatorProfileUrl,
            showCreatorConsent = showCreatorConsent,
            c2cEligible = c2cAvailable
        )
    } ?: vallarel.sdk.domain.entities.user.User.EMPTY
}

/**
 * Requires an exact lowercase match on the REST type string, so null or unknown providers map to
 * UNKNOWN.
 */
private fun String?.toUserAuthProvider(): vallarel.sdk.domain.entities.user.User.AccountType {
    return when (this) {
        "vallarel" -> vallarel.sdk.domain.entities.user.User.AccountType.VALLAREL
        "open_id" -> vallarel.sdk.domain.entities.user.User.AccountType.OPEN_ID
        "vallarel_hq" -> vallarel.sdk.domain.entities.user.User.AccountType.VALLAREL_HQ
        "google" -> vallarel.sdk.domain.entities.user.User.AccountType.GOOGLE
        "twitter" -> vallarel.sdk.domain.entities.user.User.AccountType.TWITTER
        "facebook" -> vallarel.sdk.domain.entities.user.User.AccountType.FACEBOOK
        else -> vallarel.sdk.domain.entities.user.User.AccountType.UNKNOWN
    }
}

/**
 * Arguments are passed by position, so their order must stay aligned with the UserStats
 * constructor parameters.
 */
private fun User.toUserStats(): vallarel.sdk.domain.entities.user.UserStats {
    return vallarel.sdk.domain.entities.user.UserStats(
        stats.skuReviewCount,
        stats.shopReviewCount,
        stats.skuCommentCount,
        stats.receivedVotes,
        stats.unreadNotificationsCount,
        stats.promosPageHasNewContent,
    )
}

/**
 * Returns null instead of an empty section when the group, its items or every converted item is
 * missing; e.g. a list holding only nulls gives null.
 */
private fun RestVallarelNotificationsGroup?.toRecentNotificationsSection(): UserRecentNotificationsSection? {
    return this?.items?.mapNotNull { it?.toDomainModel() }
        ?.map {
            // Each converted notification is paired with its own action.
            RecentUserNotification(action = it.action, notification = it)
        }
        ?.takeIf { it.isNotEmpty() }
        ?.let { UserRecentNotificationsSection(it) }
}

/**
 * Only the exact strings "male" and "female" are recognized, and anything else, null included,
 * becomes NO_SELECTION.
 */
private fun String?.toUserGender(): vallarel.sdk.domain.entities.user.User.Sex {
    return when (this) {
        "male" -> vallarel.sdk.domain.entities.user.User.Sex.MALE
        "female" -> vallarel.sdk.domain.entities.user.User.Sex.FEMALE
        else -> vallarel.sdk.domain.entities.user.User.Sex.NO_SELECTION
    }
}

/**
 * Maps follow-state strings exactly, and null or unrecognized values become UNDEFINED.
 */
fun String?.toFollowAction(): FollowAction =
    when (this) {
        "follow" -> FollowAction.FOLLOW
        "unfollow" -> FollowAction.UNFOLLOW
        "follow_back" -> FollowAction.FOLLOW_BACK
        else -> FollowAction.UNDEFINED
    }
