/*
 * Holds a section's title, layout name and id as strings and turns them into a
 * GaldeDorConfiguration. It is parceled as three strings in a fixed order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import text.TextParser
import vallarel.sdk.domain.entities.section.GaldeDorConfiguration
import vallarel.sdk.domain.entities.section.GaldeDorLayout

@JsonObject
class RestSectionInfo(

        @JsonField(name = ["title"])
        var title: String? = null,

        @JsonField(name = ["section_layout"])
        var sectionLayout: String? = null,

        @JsonField(name = ["id"])
        var id: String? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSectionInfo> = SectionInfoCreator()
    }

    /**
     * Gives a configuration only when TextParser.parse returns non-null for both title and id and
     * sectionLayout is exactly "tabs". The match is case-sensitive, so "Tabs" or a null layout
     * yields null.
     */
    fun toModalConfiguration() = TextParser.parse(title)?.let { _title ->
        TextParser.parse(id)?.let { _id ->
            when (sectionLayout) {
                "tabs" -> GaldeDorConfiguration(
                        title = _title,
                        sectionLayout = GaldeDorLayout.TABS,
                        id = _id
                )
                else -> null
            }
        }
    }

    override fun describeContents() = 0

    /**
     * createFromParcel reads these three strings back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(sectionLayout)
        out.writeString(id)
    }

    class SectionInfoCreator : Parcelable.Creator<RestSectionInfo> {
        override fun newArray(size: Int) = arrayOfNulls<RestSectionInfo>(size)

        override fun createFromParcel(parcel: Parcel) = RestSectionInfo(
                title = parcel.readString(),
                sectionLayout = parcel.readString(),
                id = parcel.readString()
        )
    }
}
