/*
 * Describes a bundle of items bought together, with a title, a bundle kind, a campaign, cart
 * parameters and an optional label and badge. It round-trips through a Parcel in a hand-written
 * layout where each nullable nested object is preceded by an int flag, 0 for null and 1 for
 * present, so the private constructor must read in exactly the order writeToParcel writes.
 * toSkuBoughtTogether converts it into a SkuBoughtTogether only when there is at least one item.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.BundleKind
import java.util.ArrayList
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedBadge

class BoughtTogether(
    val title: String,
    val type: BundleKind,
    val items: List<BoughtTogetherItem>?,
    val campaign: String,
    val addToCartParams: AddToCartParams,
    val label: String?,
    val badge: ThemedBadge?
) : RootObject, Parcelable {

    /**
     * Rejects BundleKind.UNKNOWN at construction, and this check also runs when rebuilding from a
     * parcel.
     */
    init {
        require(type != BundleKind.UNKNOWN) { "Recommendation type is cannot be unknown" }
    }

    private constructor(source: Parcel) : this(
        source.readString()!!,
        BundleKind.valueOf(source.readString()!!),
        when (source.readInt()) {
            0 -> null
            else -> with(source) {
                // After the presence flag come the item count and then each item written inline
                // with no flag of its own, so a stored count of 0 yields an empty list rather than
                // null.
                val size: Int = readInt()
                val array = Array(size) {
                    BoughtTogetherItem.CREATOR.createFromParcel(source)
                }
                ArrayList<BoughtTogetherItem>(size).apply {
                    addAll(array)
                }
            }
        },
        source.readString()!!,
        AddToCartParams.CREATOR.createFromParcel(source),
        source.readString(),
        when (source.readInt()) {
            0 -> null
            else -> ThemedBadge.CREATOR.createFromParcel(source)
        }
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return if (other is BoughtTogether) {
            title == other.title &&
                    type == other.type &&
                    items == other.items &&
                    campaign == other.campaign &&
                    addToCartParams == other.addToCartParams &&
                    label == other.label &&
                    badge == other.badge
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes only items, which equals also compares, so equal objects get equal hashes; a null
        // list hashes as a single null element.
        return Objects.hash(this.items?.hashCode())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        // The kind is stored by enum name and restored with valueOf, which throws if the stored
        // name is not a BundleKind constant.
        dest.writeString(this.type.name)
        when (items) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(this.items.size)
                items.forEach { it.writeToParcel(dest, flags) }
            }
        }
        dest.writeString(this.campaign)
        this.addToCartParams.writeToParcel(dest, flags)
        dest.writeString(this.label)
        when (badge) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                badge.writeToParcel(dest, flags)
            }
        }
    }

    fun toSkuBoughtTogether(): SkuBoughtTogether? {
        // Both a null and an empty item list give null, so callers never receive a
        // SkuBoughtTogether without items.
        if (items.isNullOrEmpty()) {
            return null
        }

        return SkuBoughtTogether(
            title = this@BoughtTogether.title,
            showMore = null,
            items = this@BoughtTogether.items,
            campaign = this@BoughtTogether.campaign,
            addToCartParams = this@BoughtTogether.addToCartParams,
            label = this@BoughtTogether.label,
            badge = this@BoughtTogether.badge
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogether> =
            object : Parcelable.Creator<BoughtTogether> {
                override fun createFromParcel(parcel: Parcel): BoughtTogether =
                    BoughtTogether(parcel)

                override fun newArray(size: Int): Array<BoughtTogether?> =
                    arrayOfNulls(size)
            }
    }
}
