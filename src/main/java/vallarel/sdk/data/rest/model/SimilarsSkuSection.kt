/*
 * Holds a titled list of SKUs with a show-more flag, filled from JSON and passed between Android
 * components as a Parcelable. toEntity turns it into the domain SimilarsSkuSection. writeToParcel
 * and the CREATOR's createFromParcel must follow the same sequence: the title, then an items
 * presence flag with a count and the items, then a showMore presence flag and its value.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.model.toEntity
import vallarel.sdk.util.CollectionUtils

@JsonObject
class SimilarsSkuSection(
        @JsonField(name = ["title"]) override var title: String? = "",

        @JsonField(name = ["items"]) override var items: List<Sku>? = emptyList(),

        @JsonField(name = ["show_more"]) override var showMore: Boolean? = false
) : RootObject(), SkuSection<Sku> {

    /**
     * Yields null when CollectionUtils.isNullOrEmpty(items) holds, so callers get no section at
     * all. Otherwise a null title becomes "" and a null showMore counts as false.
     */
    fun toEntity(): vallarel.sdk.domain.entities.sku.SimilarsSkuSection? {
        return if (CollectionUtils.isNullOrEmpty(items)) {
            null
        } else vallarel.sdk.domain.entities.sku.SimilarsSkuSection(
            title ?: "",
            items!!.map { sku -> sku?.toEntity() }.mapNotNull { it },
            showMore == true
        )

    }

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        if (this.items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, two items write 1, then 2, then two parcelables, while null items write
            // only 0.
            out.writeInt(this.items!!.size)
            for (i in this.items!!.indices) {
                out.writeParcelable(this.items!![i], flags)
            }
        }
        if (this.showMore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // True writes 1, 1; false writes 1, 0; null writes a single 0.
            out.writeInt(if (this.showMore == true) 1 else 0)
        }
    }

    private class SimilarsSkuSectionCreator : Parcelable.Creator<SimilarsSkuSection> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): SimilarsSkuSection? {
            // Reads values in the exact order writeToParcel wrote them; changing one side alone
            // would misread every later value.
            return SimilarsSkuSection(
                title = `in`.readString(),
                items = if (`in`.readInt() == 0) null else {
                    val size = `in`.readInt()
                    val list = ArrayList<Sku?>(size)
                    for (i in 0 until size) {
                        list.add(`in`.readParcelable(SimilarsSkuSection::class.java.classLoader))
                    }
                    list as List<Sku>
                },
                showMore = if (`in`.readInt() == 0) null else `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SimilarsSkuSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimilarsSkuSection> = SimilarsSkuSectionCreator()
    }
}
