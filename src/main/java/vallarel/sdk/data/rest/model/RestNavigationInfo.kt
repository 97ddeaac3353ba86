/*
 * Carries a navigation id and label read from JSON, passes them between Android components as a
 * Parcelable, and turns them into a domain NavigationInfo. writeToParcel and createFromParcel must
 * keep the same order: the label string, then a presence flag, then the id only when the flag is
 * 1.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.section.item.NavigationInfo

@JsonObject
class RestNavigationInfo(
    @field:JsonField(name = ["navigation_label"]) var navigationLabel: String? = null,
    @field:JsonField(name = ["navigation_id"]) var navigationId: Int? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RestNavigationInfo> {
        override fun createFromParcel(parcel: Parcel): RestNavigationInfo {
            return RestNavigationInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RestNavigationInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun toNavigationInfo(): NavigationInfo? =
        NavigationInfo(
            navigationId = navigationId ?: return null,
            label = navigationLabel?.orNullIfBlank() ?: return null,
        )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(navigationLabel)
        // A 0/1 flag marks whether the id follows.
        if (navigationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(navigationId ?: return)
        }
    }
}
