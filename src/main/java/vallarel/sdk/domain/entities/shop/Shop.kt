/*
 * Holds a shop's profile as an immutable value and moves it across Android Parcels. writeToParcel
 * emits the fields in one fixed order, putting a 0/1 presence flag in front of most nullable ones.
 * ShopCreator.createFromParcel reads them back in that same order, so the two methods must change
 * together or every later field is misread. equals and hashCode are written by hand over the same
 * fields. The private fields are read in this file only by hasCharacteristic, the parcel code and
 * these overrides.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * Because equals, hashCode and toString are overridden below, the data class contributes only copy
 * and the component functions, so any new constructor field must be added by hand to those three
 * overrides and to both parcel methods.
 */
data class Shop(
    val shopId: Long,
    @get:JvmName("getName") val name: NonBlankString,
    val description: NonBlankString? = null,
    val phone: NonBlankString? = null,
    val suppliersRegisterTitle: NonBlankString? = null,
    val suppliersRegister: NonBlankString? = null,
    val latestReviewsCount: Int = 0,
    val reviewScore: Double = 0.0,
    val paymentMethods: PaymentMethods? = null,
    private val shipping: Shipping = Shipping(),
    val timeOnPlatform: NonBlankString? = null,
    val ordersPerWeek: NonBlankString? = null,
    val shopLogo: ShopLogo? = null,
    val storeFront: ShopStorefront? = null,
    private val services: List<ShopService> = emptyList(),
    private val badge: ThemedBadge? = null,
    private val advertingBadge: ThemedBadge? = null,
    val contactEmail: NonBlankString? = null,
    val companyName: NonBlankString? = null,
    val headquarterAddress: NonBlankString? = null,
    val legalDisclaimer: NonBlankString? = null,
    private val characteristics: Set<Characteristic> = emptySet()
) : Parcelable {

    /**
     * Unwraps the NonBlankString name to a plain String.
     */
    val shopName: String
        get() = name.value

    /**
     * Constants are parcelled by their name, so renaming one makes valueOf throw when reading a
     * parcel written with the old name.
     */
    enum class Characteristic {
        HAS_PICKUP_POINTS,
        IS_PRO_SELLER,
        HAS_STORE_PICKUP,
        IS_BRAND_BOOSTER
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Plain set membership; with the default empty set this returns false for every
     * characteristic.
     */
    fun hasCharacteristic(characteristic: Characteristic): Boolean {
        return characteristic in this.characteristics
    }

    // Writes a presence flag (0 for null, 1 otherwise) ahead of the value
    private fun Parcelable?.writeNullableToParcel(dest: Parcel, flags: Int) {
        if (this == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Calls the receiver's own writeToParcel, so the value's body follows the flag
            // directly.
            writeToParcel(dest, flags)
        }
    }

    /**
     * The write order here is the parcel format: createFromParcel reads the same sequence, so
     * adding, removing or reordering a write without mirroring it shifts every following read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(shopId)
        // name is non-null, so it is written with no presence flag and the reader calls its
        // creator unconditionally; shipping below is handled the same way.
        name.writeToParcel(dest, flags)
        description.writeNullableToParcel(dest, flags)
        phone.writeNullableToParcel(dest, flags)
        suppliersRegisterTitle.writeNullableToParcel(dest, flags)
        suppliersRegister.writeNullableToParcel(dest, flags)
        dest.writeInt(latestReviewsCount)
        dest.writeDouble(reviewScore)
        paymentMethods.writeNullableToParcel(dest, flags)
        shipping.writeToParcel(dest, flags)
        timeOnPlatform.writeNullableToParcel(dest, flags)
        ordersPerWeek.writeNullableToParcel(dest, flags)
        // Unlike the other nullable fields, shopLogo goes through writeParcelable, which records
        // its own null marker and class name, so the reader must use readParcelable rather than
        // the 0/1 flag.
        dest.writeParcelable(shopLogo, flags)
        storeFront.writeNullableToParcel(dest, flags)
        // Writes the count and then each service's body with no per-item flag; for example, two
        // services write 2 followed by both bodies, and the reader loops that many times.
        dest.writeInt(services.size)
        services.forEach { it.writeToParcel(dest, flags) }
        badge.writeNullableToParcel(dest, flags)
        advertingBadge.writeNullableToParcel(dest, flags)
        contactEmail.writeNullableToParcel(dest, flags)
        companyName.writeNullableToParcel(dest, flags)
        headquarterAddress.writeNullableToParcel(dest, flags)
        legalDisclaimer.writeNullableToParcel(dest, flags)
        // Writes the size and then one enum name string per entry; for example, a set holding
        // IS_PRO_SELLER writes 1 and then "IS_PRO_SELLER", so the parcel does not depend on
        // constant order.
        dest.writeInt(characteristics.size)
        characteristics.forEach { dest.writeString(it.name) }
    }

    override fun toString(): String {
        return "Shop(shopId=$shopId, name=$name, description=$description, " +
            "phone=$phone, suppliersRegisterTitle=$suppliersRegisterTitle, " +
            "suppliersRegister=$suppliersRegister, latestReviewsCount=$latestReviewsCount, " +
            "reviewScore=$reviewScore, paymentMethods=$paymentMethods, shipping=$shipping, " +
            "timeOnPlatform=$timeOnPlatform, ordersPerWeek=$ordersPerWeek, " +
            "shopLogo=$shopLogo, storeFront=$storeFront, services=$services, badge=$badge, " +
            "advertingBadge=$advertingBadge, contactEmail=$contactEmail, " +
            "companyName=$companyName, headquarterAddress=$headquarterAddress, " +
            "legalDisclaimer=$legalDisclaimer, characteristics=$characteristics)"
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch; all fields,
     * including the private ones, take part.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true

            other !is Shop -> false

            shopId != other.shopId -> false

            name != other.name -> false

            description != other.description -> false

            phone != other.phone -> false

            suppliersRegisterTitle != other.suppliersRegisterTitle -> false

            suppliersRegister != other.suppliersRegister -> false

            latestReviewsCount != other.latestReviewsCount -> false

            // Compares with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which matches
            // Double.hashCode and keeps equal shops hashing alike.
            reviewScore.compareTo(other.reviewScore) != 0 -> false

            paymentMethods != other.paymentMethods -> false

            shipping != other.shipping -> false

            timeOnPlatform != other.timeOnPlatform -> false

            ordersPerWeek != other.ordersPerWeek -> false

            shopLogo != other.shopLogo -> false

            storeFront != other.storeFront -> false

            services != other.services -> false

            badge != other.badge -> false

            advertingBadge != other.advertingBadge -> false

            contactEmail != other.contactEmail -> false

            companyName != other.companyName -> false

            headquarterAddress != other.headquarterAddress -> false

            legalDisclaimer != other.legalDisclaimer -> false

            characteristics != other.characteristics -> false

            else -> true
        }
    }

    /**
     * A 31-multiplier fold over the same fields as equals, using 0 for null; Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = shopId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (suppliersRegisterTitle?.hashCode() ?: 0)
        result = 31 * result + (suppliersRegister?.hashCode() ?: 0)
        result = 31 * result + latestReviewsCount.hashCode()
        result = 31 * result + reviewScore.hashCode()
        result = 31 * result + (paymentMethods?.hashCode() ?: 0)
        result = 31 * result + shipping.hashCode()
        result = 31 * result + (timeOnPlatform?.hashCode() ?: 0)
        result = 31 * result + (ordersPerWeek?.hashCode() ?: 0)
        result = 31 * result + (shopLogo?.hashCode() ?: 0)
        result = 31 * result + (storeFront?.hashCode() ?: 0)
        result = 31 * result + services.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (advertingBadge?.hashCode() ?: 0)
        result = 31 * result + (contactEmail?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (headquarterAddress?.hashCode() ?: 0)
        result = 31 * result + (legalDisclaimer?.hashCode() ?: 0)
        result = 31 * result + characteristics.hashCode()
        return result
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The private readNullable
     * mirrors writeNullableToParcel by consuming the int flag before deciding whether to read a
     * value.
     */
    class ShopCreator : Parcelable.Creator<Shop> {
        // A leading 0 marks a null value
        private fun <T> Parcel.readNullable(creator: Parcelable.Creator<T>): T? =
            if (readInt() == 0) null else creator.createFromParcel(this)

        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(
                shopId = parcel.readLong(),
                name = NonBlankString.CREATOR.createFromParcel(parcel),
                description = parcel.readNullable(NonBlankString.CREATOR),
                phone = parcel.readNullable(NonBlankString.CREATOR),
                suppliersRegisterTitle = parcel.readNullable(NonBlankString.CREATOR),
                suppliersRegister = parcel.readNullable(NonBlankString.CREATOR),
                latestReviewsCount = parcel.readInt(),
                reviewScore = parcel.readDouble(),
                paymentMethods = parcel.readNullable(PaymentMethods.CREATOR),
                shipping = Shipping.CREATOR.createFromParcel(parcel),
                timeOnPlatform = parcel.readNullable(NonBlankString.CREATOR),
                ordersPerWeek = parcel.readNullable(NonBlankString.CREATOR),
                shopLogo = parcel.readParcelable<ShopLogo>(Shop::class.java.classLoader),
                storeFront = parcel.readNullable(ShopStorefront.CREATOR),
                services = ArrayList<ShopService>().apply {
                    // Reads the count written by writeToParcel and then that many services; a
                    // count of 0 yields an empty list.
                    repeat(parcel.readInt()) { add(ShopService.CREATOR.createFromParcel(parcel)) }
                },
                badge = parcel.readNullable(ThemedBadge.CREATOR),
                advertingBadge = parcel.readNullable(ThemedBadge.CREATOR),
                contactEmail = parcel.readNullable(NonBlankString.CREATOR),
                companyName = parcel.readNullable(NonBlankString.CREATOR),
                headquarterAddress = parcel.readNullable(NonBlankString.CREATOR),
                legalDisclaimer = parcel.readNullable(NonBlankString.CREATOR),
                characteristics = LinkedHashSet<Characteristic>().apply {
                    // Rebuilds the set in write order. readString()!! throws on a null string, and
                    // valueOf throws IllegalArgumentException on a name that is not in
                    // Characteristic.
                    repeat(parcel.readInt()) { add(Characteristic.valueOf(parcel.readString()!!)) }
                }
            )
        }

        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ShopCreator()
    }
}
