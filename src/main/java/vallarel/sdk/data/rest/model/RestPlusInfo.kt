/*
 * Holds a title, text and icon read from JSON, turns them into a PlusInfo domain entity, and can
 * be passed through an Android Parcel. writeToParcel and PlusInfoCreator must handle the fields in
 * the same order: title, then text, then icon.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.domain.entities.sku.PlusInfo

@JsonObject
class RestPlusInfo(
    title: String? = null,
    text: String? = null,
    icon: RestIcon? = null
) : Parcelable {

    @JsonField(name = ["title"])
    var title: String? = title

    @JsonField(name = ["text"])
    var text: String? = text

    @JsonField(name = ["icon"])
    var icon: RestIcon? = icon

    /**
     * Any missing part gives null for the whole result. That happens when orNullIfBlank yields
     * null for title or text, when icon is null, or when icon.toThemedUrlImage() yields null.
     */
    fun toPlusInfo(): PlusInfo? = (title.orNullIfBlank() ?: return null).let { title ->
        (text.orNullIfBlank() ?: return null).let { text ->
            (icon ?: return null).let { icon ->
                PlusInfo(title, text, icon.toThemedUrlImage() ?: return null)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(title)
            it.writeString(text)
            it.writeParcelable(icon, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestPlusInfo> = PlusInfoCreator()
    }

    class PlusInfoCreator : Parcelable.Creator<RestPlusInfo> {

        /**
         * Reads back in exactly the order writeToParcel wrote. The icon is read with this class's
         * loader so its Parcelable class can be found.
         */
        override fun createFromParcel(src: Parcel): RestPlusInfo = RestPlusInfo().apply {
            src.also {
                title = it.readString()
                text = it.readString()
                icon = it.readParcelable(RestPlusInfo::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<RestPlusInfo?> = arrayOfNulls(size)
    }
}
