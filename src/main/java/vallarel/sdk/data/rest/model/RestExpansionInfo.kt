package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.section.ExpansionInfo

@JsonObject
class RestExpansionInfo(
    @JsonField(name = ["is_expanded"]) var expanded: Boolean? = null,
    @JsonField(name = ["show_title"]) var showTitle: String? = null
) : Parcelable {

    /**
     * Returns null when showTitle is null or when orNullIfBlank gives null for it. A missing
     * expanded becomes false.
     */
    fun toDomain(): ExpansionInfo? {
        return showTitle?.orNullIfBlank()?.let {
            ExpansionInfo(
                expanded = expanded ?: false,
                showTitle = it.value
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the value when it is set
        parcel.writeInt(if (expanded == null) 0 else {
            // The inner writeInt runs before the outer one, so true is written as 1, 1, false as
            // 1, 0, and null as a single 0.
            parcel.writeInt(1)
            if (expanded!!) 1 else 0
        })
        parcel.writeString(showTitle)
    }

    class RestExpansionInfoCreator : Parcelable.Creator<RestExpansionInfo> {
        override fun createFromParcel(parcel: Parcel): RestExpansionInfo {
            // Arguments are evaluated in order: first the flag, then the value only if the flag
            // was not 0, then the string.
            return RestExpansionInfo(
                expanded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                showTitle = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RestExpansionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestExpansionInfo> = RestExpansionInfoCreator()
    }
}
