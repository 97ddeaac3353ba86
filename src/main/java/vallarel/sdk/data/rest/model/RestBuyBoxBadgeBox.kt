package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapItems as ListMapper
import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem
import vallarel.sdk.domain.entities.sku.buybox.BuyBoxBadgeRows

@JsonObject
class RestBuyBoxBadgeBox(
    @JsonField(name = ["primary_row"]) var primaryRow: List<RestExtendedBadge?>? = null,
    @JsonField(name = ["secondary_row"]) var secondaryRow: List<RestExtendedBadge?>? = null,
    @JsonField(name = ["expiring_deal"]) var expiringDeal: RestDealsOfferingLabel? = null
) : Parcelable {

    /**
     * An item is produced only when the badge converts to an extended badge; the action stays null
     * when the badge, its action or the converted action is missing.
     */
    private fun toPrimaryBadgeItem(
        restExtendedBadge: RestExtendedBadge?
    ): BadgeBoxBadgeItem? = restExtendedBadge?.toExtendedBadge()?.let { extendedBadge ->
        BadgeBoxBadgeItem(extendedBadge, restExtendedBadge.badge?.action?.toAction())
    }

    /**
     * Builds items in the same way as toPrimaryBadgeItem.
     */
    private fun toSecondaryBadgeItem(
        restExtendedBadge: RestExtendedBadge?
    ): BadgeBoxBadgeItem? = restExtendedBadge?.toExtendedBadge()?.let { extendedBadge ->
        BadgeBoxBadgeItem(extendedBadge, restExtendedBadge.badge?.action?.toAction())
    }

    fun toBuyBoxBadgeRows(): BuyBoxBadgeRows? {
        // A null row becomes an empty list, so the check below treats a missing row and an empty
        // row alike.
        val primaryItems = primaryRow?.ListMapper { toPrimaryBadgeItem(it) } ?: emptyList()
        val secondaryItems = secondaryRow?.ListMapper { toSecondaryBadgeItem(it) } ?: emptyList()
        val expiringDealLabel = expiringDeal?.toDomain()
        // Nothing to show when both rows are empty and there is no expiring deal
        if (primaryItems.isEmpty() && secondaryItems.isEmpty() && expiringDealLabel == null) {
            return null
        }
        return BuyBoxBadgeRows(primaryItems, secondaryItems, expiringDealLabel)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Every nullable value is preceded by a presence flag (0 = null, 1 = present)
            val primary = primaryRow
            if (primary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size follows the flag so the reader can presize its list and read exactly
                // that many entries. Example: [b, null] is written as 1, 2, 1, b's fields, 0.
                writeInt(primary.size)
                for (badge in primary) {
                    if (badge == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Badge fields are written inline with no class name, so the reader must
                        // build them through RestExtendedBadge.CREATOR.
                        badge.writeToParcel(parcel, flags)
                    }
                }
            }
            val secondary = secondaryRow
            if (secondary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(secondary.size)
                for (badge in secondary) {
                    if (badge == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        badge.writeToParcel(parcel, flags)
                    }
                }
            }
            val deal = expiringDeal
            if (deal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // writeParcelable records the class name ahead of the fields, and readParcelable
                // needs that name on the reading side.
                writeParcelable(deal, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RestBuyBoxBadgeBox> {
        override fun createFromParcel(parcel: Parcel): RestBuyBoxBadgeBox = with(parcel) {
            // Reads in exactly the order writeToParcel wrote; a flag of 0 means the row was null.
            val primary = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<RestExtendedBadge?>(size)
                for (i in 0 until size) {
                    list.add(if (readInt() == 0) null else RestExtendedBadge.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val secondary = if (readInt() == 0) {
                null
            } else {
                val size = readInt()
                val list = ArrayList<RestExtendedBadge?>(size)
                for (i in 0 until size) {
                    list.add(if (readInt() == 0) null else RestExtendedBadge.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The class loader lets readParcelable resolve the class name that writeParcelable
            // stored.
            val deal = if (readInt() != 0) readParcelable<RestDealsOfferingLabel>(RestDealsOfferingLabel::class.java.classLoader) else null
            RestBuyBoxBadgeBox(
                primaryRow = primary,
                secondaryRow = secondary,
                expiringDeal = deal
            )
        }

        override fun newArray(size: Int): Array<RestBuyBoxBadgeBox?> = arrayOfNulls(size)
    }
}
