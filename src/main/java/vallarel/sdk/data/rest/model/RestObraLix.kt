package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.ShowMore
import vallarel.sdk.domain.entities.sku.ObraLix

/**Specifications section as returned by the rest endpoint.
 **/
@JsonObject
class RestObraLix(
    @JsonField(name = ["title"])
    override var title: String? = "",
    @JsonField(name = ["items"])
    override var items: List<SkuSpecification?>? = emptyList(),
    @JsonField(name = ["show_more"])
    override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"])
    override var showMoreLabel: String? = null
) : RootObject(), SkuSection<SkuSpecification> {

    fun toDomain(
        hasSpecificationSummary: Boolean,
    ): ObraLix? {
        // A section with no items is dropped unless a specification summary exists; with a summary
        // and no items, the result has empty values and type LINK.
        if (items.isNullOrEmpty() && !hasSpecificationSummary) {
            return null
        }
        return ObraLix(
            title = title.orEmpty(),
            type = if (hasSpecificationSummary) TapAction.LINK else TapAction.OPEN,
            values = items?.mapNotNull { it?.toDomain() }.orEmpty(),
            showMore = if (showMore == true) {
                // Only an explicit true builds ShowMore; false and null both give null.
                ShowMore(
                    label = showMoreLabel.orNullIfBlank(),
                    icon = null
                )
            } else {
                null
            },
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                mutableListOf<SkuSpecification?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable<SkuSpecification>(RestObraLix::class.java.classLoader))
                    }
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    /**
     * Must write values in exactly the order the Parcel constructor reads them: title, items flag,
     * count and items, showMore flag and value, then label.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        items.let {
            if(it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> parcel.writeParcelable(item, flags) }
        }
        }
        // A nullable Boolean takes two ints. false is written as 1 then 0, while null is written
        // as a single 0 with no value after it.
        parcel.writeInt(showMore.let { if (it == null) 0 else 1 })
        if (showMore != null) {
            parcel.writeInt(if (showMore == true) 1 else 0)
        }
        parcel.writeString(showMoreLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelables through a static field named CREATOR, and naming the companion
     * object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<RestObraLix> {
        override fun createFromParcel(parcel: Parcel): RestObraLix {
            return RestObraLix(parcel)
        }

        override fun newArray(size: Int): Array<RestObraLix?> {
            return arrayOfNulls(size)
        }
    }
}
