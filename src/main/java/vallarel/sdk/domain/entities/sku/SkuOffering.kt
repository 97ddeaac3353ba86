/*
 * SkuOffering holds one purchasable offering for a product: its price, shop, seller, shipping,
 * badges and call-to-action buttons. It implements Parcelable by hand. The secondary constructor
 * reads values in exactly the order writeToParcel writes them, so any change to one must be made
 * in the same place in the other, or every later read shifts. Most nullable nested objects are
 * framed by an int presence flag, 0 for null and 1 otherwise, followed by the object's own parcel
 * form; lists also carry an element count after that flag. CREATOR sends Android's unparcelling
 * through the Parcel constructor.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.ShippingTier
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.buybox.SkuBuyBoxInstallments
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property.
 * characteristics is a Set, so a repeated ShippingTier is kept only once.
 */
data class SkuOffering(
    val productId: Long,
    val type: String,
    val details: List<TextWithLeadingIcon>?,
    val offeringBadge: ThemedBadge?,
    val iconUrl: UrlImage?,
    val subHeader: OfferingSubHeader?,
    val ecommerceInfoSection: EcommerceInfoSection?,
    val shippingInfo: ShippingInfo?,
    val sizes: List<Size>,
    val price: Price,
    val unitPrice: UnitPrice?,
    val shop: Shop?,
    val ctas: List<ThemedButton>?,
    val ctasSubText: GarneBex?,
    val characteristics: Set<ShippingTier>,
    val warrantyDetails: EcommerceLegalWarrantyDetails?,
    val buyerProtection: EcommerceSectionBuyerProtection?,
    val isSameDayDelivery: Boolean,
    val loyaltyBadge: ThemedBadge?,
    val badge: ThemedBadge?,
    val dealsOfferingLabel: DealsOfferingLabel?,
    val automatedShopSelectionInfo: AutomatedSelectionShopInfo?,
    val addToCartPromoContainer: AddToCartPromoContainer?,
    val seller: Seller?,
    val installments: SkuBuyBoxInstallments?,
    val badgeList: List<ThemedBadge>?
) : RootObject,
    Parcelable {

    /**
     * Each argument below consumes the next values in the Parcel, because Kotlin evaluates named
     * arguments in the order they are written. When a non-null string comes back null,
     * error("Impossible!") throws IllegalStateException and the whole offering fails to build.
     */
    constructor(source: Parcel) : this(
        productId = source.readLong(),
        type = source.readString() ?: error("Impossible!"),
        details = if (source.readInt() == 0) {
            null
        } else {
            // The count is read only after the flag is 1. List(n) then runs the lambda n times in
            // order, and each run reads one element. For example, a flag of 1 and a count of 2
            // yield two TextWithLeadingIcon objects read back to back.
            List(source.readInt()) { TextWithLeadingIcon.CREATOR.createFromParcel(source) }
        },
        offeringBadge = if (source.readInt() == 0) {
            null
        } else {
            ThemedBadge.CREATOR.createFromParcel(source)
        },
        iconUrl = if (source.readInt() == 0) {
            null
        } else {
            UrlImage.CREATOR.createFromParcel(source)
        },
        subHeader = if (source.readInt() == 0) {
            null
        } else {
            OfferingSubHeader.CREATOR.createFromParcel(source)
        },
        ecommerceInfoSection = if (source.readInt() == 0) {
            null
        } else {
            EcommerceInfoSection.CREATOR.createFromParcel(source)
        },
        shippingInfo = if (source.readInt() == 0) {
            null
        } else {
            ShippingInfo.CREATOR.createFromParcel(source)
        },
        sizes = List(source.readInt()) { Size.CREATOR.createFromParcel(source) },
        price = source.readParcelable(SkuOffering::class.java.classLoader) ?: error("Impossible!"),
        unitPrice = source.readParcelable(SkuOffering::class.java.classLoader),
        shop = if (source.readInt() == 0) null else Shop.CREATOR.createFromParcel(source),
        ctas = if (source.readInt() == 0) {
            null
        } else {
            // Unlike the other lists, each button is read with readParcelable, which matches
            // writeParcelable in writeToParcel. A null element is rejected here, even though the
            // list itself may be null.
            List(source.readInt()) {
                source.readParcelable<ThemedButton>(SkuOffering::class.java.classLoader) ?: error("Impossible!")
            }
        },
        ctasSubText = if (source.readInt() == 0) {
            null
        } else {
            GarneBex.CREATOR.createFromParcel(source)
        },
        characteristics = mutableSetOf<ShippingTier>().also { set ->
            repeat(source.readInt()) {
                // The enum is restored by constant name. valueOf throws IllegalArgumentException
                // when the string matches no ShippingTier constant, so parcelled names must match
                // the current enum.
                set += ShippingTier.valueOf(source.readString() ?: error("Impossible!"))
            }
        },
        warrantyDetails = if (source.readInt() == 0) {
            null
        } else {
            EcommerceLegalWarrantyDetails.CREATOR.createFromParcel(source)
        },
        buyerProtection = if (source.readInt() == 0) {
            null
        } else {
            EcommerceSectionBuyerProtection.CREATOR.createFromParcel(source)
        },
        isSameDayDelivery = source.readInt() != 0,
        loyaltyBadge = if (source.readInt() == 0) {
            null
        } else {
            ThemedBadge.CREATOR.createFromParcel(source)
        },
        badge = if (source.readInt() == 0) {
            null
        } else {
            ThemedBadge.CREATOR.createFromParcel(source)
        },
        dealsOfferingLabel = if (source.readInt() == 0) {
            null
        } else {
            DealsOfferingLabel.CREATOR.createFromParcel(source)
        },
        automatedShopSelectionInfo = if (source.readInt() == 0) {
            null
        } else {
            AutomatedSelectionShopInfo.CREATOR.createFromParcel(source)
        },
        addToCartPromoContainer = if (source.readInt() == 0) {
            null
        } else {
            AddToCartPromoContainer.CREATOR.createFromParcel(source)
        },
        seller = if (source.readInt() == 0) {
            null
        } else {
            Seller.CREATOR.createFromParcel(source)
        },
        installments = if (source.readInt() == 0) {
            null
        } else {
            SkuBuyBoxInstallments.CREATOR.createFromParcel(source)
        },
        badgeList = if (source.readInt() == 0) {
            null
        } else {
            // badgeList is the last value read, mirroring the last block of writeToParcel.
            List(source.readInt()) { ThemedBadge.CREATOR.createFromParcel(source) }
        }
    )

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Inside with(dest), the bare write calls and the this passed to nested writeToParcel both
     * refer to dest. All nested objects therefore append to the same Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(productId)
        writeString(type)
        // This is the presence-flag pattern used for most nullable fields. A null writes only 0. A
        // value writes 1 followed by its data, which here is the size and then each element.
        if (details == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(details.size)
            details.forEach { it.writeToParcel(this, flags) }
        }
        if (offeringBadge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            offeringBadge.writeToParcel(this, flags)
        }
        if (iconUrl == null) {
            writeInt(0)
        } else {
            writeInt(1)
            iconUrl.writeToParcel(this, flags)
        }
        if (subHeader == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subHeader.writeToParcel(this, flags)
        }
        if (ecommerceInfoSection == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ecommerceInfoSection.writeToParcel(this, flags)
        }
        if (shippingInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shippingInfo.writeToParcel(this, flags)
        }
        // sizes is non-null, so it gets no flag, only the count followed by the elements.
        writeInt(sizes.size)
        sizes.forEach { it.writeToParcel(this, flags) }
        // writeParcelable stores the class name before the object, which is why the reader passes
        // a class loader. For unitPrice, writeParcelable writes a null marker when the value is
        // null, and readParcelable then returns null without any separate flag.
        writeParcelable(price, flags)
        writeParcelable(unitPrice, flags)
        if (shop == null) {
            writeInt(0)
        } else {
            writeInt(1)
            shop.writeToParcel(this, flags)
        }
        if (ctas == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ctas.size)
            // Each button goes through writeParcelable rather than its own writeToParcel, to match
            // the readParcelable loop in the constructor.
            ctas.forEach { writeParcelable(it, flags) }
        }
        if (ctasSubText == null) {
            writeInt(0)
        } else {
            writeInt(1)
            ctasSubText.writeToParcel(this, flags)
        }
        // The count is written first, then each tier's enum name, in the set's iteration order.
        writeInt(characteristics.size)
        characteristics.forEach { writeString(it.name) }
        if (warrantyDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            warrantyDetails.writeToParcel(this, flags)
        }
        if (buyerProtection == null) {
            writeInt(0)
        } else {
            writeInt(1)
            buyerProtection.writeToParcel(this, flags)
        }
        // The Boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        writeInt(if (isSameDayDelivery) 1 else 0)
        if (loyaltyBadge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            loyaltyBadge.writeToParcel(this, flags)
        }
        if (badge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            badge.writeToParcel(this, flags)
        }
        if (dealsOfferingLabel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            dealsOfferingLabel.writeToParcel(this, flags)
        }
        if (automatedShopSelectionInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            automatedShopSelectionInfo.writeToParcel(this, flags)
        }
        if (addToCartPromoContainer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            addToCartPromoContainer.writeToParcel(this, flags)
        }
        if (seller == null) {
            writeInt(0)
        } else {
            writeInt(1)
            seller.writeToParcel(this, flags)
        }
        if (installments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            installments.writeToParcel(this, flags)
        }
        // The null check lets Kotlin smart-cast badgeList, so size and forEach can be called
        // without null-safe operators.
        if (badgeList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(badgeList.size)
            badgeList.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuOffering> = object : Parcelable.Creator<SkuOffering> {
            override fun createFromParcel(source: Parcel): SkuOffering {
                return SkuOffering(source)
            }

            // newArray returns an array of the requested size with every slot null, for callers to
            // fill in.
            override fun newArray(size: Int): Array<SkuOffering?> {
                return arrayOfNulls(size)
            }
        }
    }
}
