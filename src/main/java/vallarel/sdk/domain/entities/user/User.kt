/*
 * Holds a user's profile, account and social data as an immutable value that can be passed between
 * Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed
 * order, and ParcelCreator.createFromParcel reads them back in exactly that order to rebuild a
 * User, so the two must always change together. A nullable nested object is preceded by a 0/1
 * presence flag, a list by its element count, and an enum is written as its constant name. Small
 * helpers derive flags and counts from stats, avatar and the id.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.FollowAction
import app.profile.SocialPlatform
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Every property has a default, so User() builds the blank value kept as EMPTY, whose id of -1
 * makes isNew() true.
 */
data class User(
    override val baseObjectId: Long = -1,
    val uuid: String = "",
    val username: String = "",
    val name: String = "",
    val sex: Sex = Sex.NO_SELECTION,
    val avatar: ThemedUrlImage? = null,
    val email: String = "",
    val birthYear: Int = 0,
    val mobile: String = "",
    val isStaff: Boolean = false,
    val isPlusMember: Boolean = false,
    val createdAt: String = "",
    val accountType: AccountType = AccountType.UNKNOWN,
    val stats: UserStats = UserStats(),
    val orders: UserRecentOrdersSection? = null,
    val notifications: UserRecentNotificationsSection? = null,
    val badge: ThemedBadge? = null,
    val loyaltyBadge: ThemedBadge? = null,
    val socialLinks: List<SocialLink> = emptyList(),
    val bio: String? = null,
    val profileUrl: WebUrl? = null,
    val publicStats: List<PublicStat> = emptyList(),
    val followAction: FollowAction = FollowAction.UNDEFINED,
    val creatorContentAnalyticsUrl: WebUrl? = null,
    val showCreatorConsent: Boolean = false,
    val c2cEligible: Boolean = false
) : BaseObject {

    /**
     * Written to the parcel by constant name and read back with valueOf, so renaming a constant
     * breaks reading any parcel that carries the old name.
     */
    enum class Sex {
        MALE, FEMALE, NO_SELECTION
    }

    /**
     * Parcelled by name like Sex, with the same rule about renaming constants.
     */
    enum class AccountType {
        VALLAREL,
        VALLAREL_HQ,
        FACEBOOK,
        GOOGLE,
        TWITTER,
        OPEN_ID,
        UNKNOWN
    }

    /**
     * Returns the URL of the first link on that platform, or null if none matches or it has no
     * URL; later duplicates are ignored.
     */
    fun getSocialLinkUrl(platForm: SocialPlatform): String? =
        socialLinks.firstOrNull { it.platform == platForm }?.url?.value

    /**
     * Returns the unread notification count from stats, not a count of orders or sections.
     */
    fun getStatsCount(): Int {
        return this.stats.unreadNotifications
    }

    fun hasAvatar(): Boolean = avatar != null

    /**
     * Only the unreadPromos flag of stats is checked.
     */
    fun isStatsActive(): Boolean = this.stats.unreadPromos

    // A user still holding the default id of -1 counts as new
    fun isNew(): Boolean =
        baseObjectId == -1L

    /**
     * Satisfies BaseObject by exposing baseObjectId, so an unsaved user reports -1.
     */
    override val id: Long
        get() = baseObjectId

    /**
     * Zero declares that no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: adding or moving a field without the matching
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(uuid)
        dest.writeString(username)
        dest.writeString(name)
        dest.writeString(sex.name)

        // A null avatar writes a single int 0; otherwise it writes 1 and then the avatar's own
        // fields, and the reader uses that flag to decide whether to parse one.
        if (avatar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            avatar.writeToParcel(dest, flags)
        }
        dest.writeString(email)
        dest.writeInt(birthYear)
        dest.writeString(mobile)
        // Booleans are written as 1 or 0 and read back as != 0.
        dest.writeInt(if (isStaff) 1 else 0)
        dest.writeInt(if (isPlusMember) 1 else 0)
        dest.writeString(createdAt)
        dest.writeString(accountType.name)
        // stats is non-null, so it has no presence flag and the reader parses it unconditionally.
        stats.writeToParcel(dest, flags)

        if (orders == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orders.writeToParcel(dest, flags)
        }

        if (notifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            notifications.writeToParcel(dest, flags)
        }

        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        }

        if (loyaltyBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loyaltyBadge.writeToParcel(dest, flags)
        }

        // The count goes first so the reader knows how many links to parse, e.g. two links write 2
        // followed by both link bodies.
        dest.writeInt(socialLinks.size)
        socialLinks.forEach { it.writeToParcel(dest, flags) }

        // bio may be null and is written directly, and the reader keeps it nullable, unlike the
        // other strings.
        dest.writeString(bio)

        if (profileUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profileUrl.writeToParcel(dest, flags)
        }

        dest.writeInt(publicStats.size)
        publicStats.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(followAction.name)

        if (creatorContentAnalyticsUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creatorContentAnalyticsUrl.writeToParcel(dest, flags)
        }

        dest.writeInt(if (showCreatorConsent) 1 else 0)

        dest.writeInt(if (c2cEligible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = ParcelCreator()

        val EMPTY = User()
    }

    class ParcelCreator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            val baseObjectId = parcel.readLong()
            // Non-null strings are asserted with !!, so a null read here throws
            // NullPointerException.
            val uuid = parcel.readString()!!
            val username = parcel.readString()!!
            val name = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name is not a constant of Sex.
            val sex = Sex.valueOf(parcel.readString()!!)
            // Reads the presence flag written before the avatar: 0 means null, any other value
            // means an avatar follows.
            val avatar = if (parcel.readInt() == 0)
                null else
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val email = parcel.readString()!!
            val birthYear = parcel.readInt()
            val mobile = parcel.readString()!!
            val isStaff = parcel.readInt() != 0
            val isPlusMember = parcel.readInt() != 0
            val createdAt = parcel.readString()!!
            val accountType = AccountType.valueOf(parcel.readString()!!)
            val stats = UserStats.CREATOR.createFromParcel(parcel)
            val orders = if (parcel.readInt() == 0)
                null
            else
                UserRecentOrdersSection.CREATOR.createFromParcel(parcel)

            val notifications = if (parcel.readInt() == 0)
                null
            else
                UserRecentNotificationsSection.CREATOR.createFromParcel(parcel)

            val badge = if (parcel.readInt() == 0)
                null
            else
                ThemedBadge.CREATOR.createFromParcel(parcel)

            val loyaltyBadge = if (parcel.readInt() == 0)
                null
            else
                ThemedBadge.CREATOR.createFromParcel(parcel)

            // The ArrayList is sized to the stored count, and then exactly that many links are
            // parsed so the stream stays aligned.
            val size = parcel.readInt()
            val socialLinks = ArrayList<SocialLink>(size).apply {
                for (i in 0 until size) {
                    add(SocialLink.CREATOR.createFromParcel(parcel))
                }
            }

            val bio = parcel.readString()
            val profileUrl = if (parcel.readInt() == 0)
                null
            else
                WebUrl.CREATOR.createFromParcel(parcel)

            // Same count-then-items layout as the social links.
            val publicStatsSize = parcel.readInt()
            val publicStats = ArrayList<PublicStat>(publicStatsSize).apply {
                for (i in 0 until publicStatsSize) {
                    add(PublicStat.CREATOR.createFromParcel(parcel))
                }
            }

            val followAction = FollowAction.valueOf(parcel.readString()!!)
            val creatorContentAnalyticsUrl = if (parcel.readInt() == 0)
                null
            else
                WebUrl.CREATOR.createFromParcel(parcel)

            val showCreatorConsent = parcel.readInt() != 0

            val c2cEligible = parcel.readInt() != 0

            // Arguments are positional and must match the constructor's parameter order.
            return User(
                baseObjectId,
                uuid,
                username,
                name,
                sex,
                avatar,
                email,
                birthYear,
                mobile,
                isStaff,
                isPlusMember,
                createdAt,
                accountType,
                stats,
                orders,
                notifications,
                badge,
                loyaltyBadge,
                socialLinks,
                bio,
                profileUrl,
                publicStats,
                followAction,
                creatorContentAnalyticsUrl,
                showCreatorConsent,
                c2cEligible
            )
        }

        /**
         * The array factory required by Parcelable, whose slots start as null.
         */
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
