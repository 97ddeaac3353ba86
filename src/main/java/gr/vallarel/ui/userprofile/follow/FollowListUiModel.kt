/*
 * Parcelable pair of a follow action and a user id. writeToParcel writes the action's enum name
 * and then the id, and CREATOR reads them back in that same order.
 */
package gr.vallarel.ui.userprofile.follow

import android.os.Parcel
import android.os.Parcelable
import app.profile.FollowAction

class FollowListUiModel(
    val followAction: FollowAction,
    val userId: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(followAction.name)
        dest.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowListUiModel> {
            override fun createFromParcel(parcel: Parcel): FollowListUiModel {
                // Throws if either string is null or the name matches no FollowAction constant.
                return FollowListUiModel(
                    FollowAction.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FollowListUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
