/*
 * Groups a user's name, optional avatar, uuid and follow action; @Parcelize generates the Parcel
 * code, so each property type must itself be parcelable.
 */
package vallarel.sdk.domain.entities.user

import kotlinx.parcelize.Parcelize
import app.profile.FollowAction
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@Parcelize
data class SocialConnection(
    val userName: NonBlankString,
    val avatar: ThemedUrlImage?,
    val uuid: NonBlankString,
    val followAction: FollowAction
) : RootObject
