/*
 * Defines two parcelable cart item shapes. Essential is a product summary whose fields are all
 * optional, and Recommendation is a required Price plus a favorite flag and an optional badge.
 * Each subtype has its own equals, hashCode, toString and CREATOR, so a parcel written by one kind
 * must be read with that kind's CREATOR. In each, writeToParcel and createFromParcel walk the
 * fields in the same order. Nullable nested values get an int presence flag, while the Price
 * fields go through writeParcelable, which handles null itself.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.RatingScore

/**
 * Because the interface is sealed, every CartItem is one of these two nested classes, so a when
 * over CartItem can be exhaustive without an else branch.
 */
sealed interface CartItem : Parcelable {
    class Essential(
        val title: NonBlankString?,
        val subtitle: NonBlankString?,
        val categoryName: NonBlankString?,
        val ratingScore: RatingScore?,
        val priceMin: Price?
    ) : CartItem {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Essential) return false

            if (title != other.title) {
                return false
            }
            if (subtitle != other.subtitle) {
                return false
            }
            if (categoryName != other.categoryName) {
                return false
            }
            if (ratingScore != other.ratingScore) {
                return false
            }
            if (priceMin != other.priceMin) {
                return false
            }

            return true
        }

        /**
         * All five fields are nullable, so an Essential with every field null hashes to 0, since
         * each step is 31*0 + 0. equals also treats two such instances as equal.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (ratingScore?.hashCode() ?: 0)
            result = 31 * result + (priceMin?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Essential(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "categoryName=$categoryName, " +
                "ratingScore=$ratingScore, " +
                "priceMin=$priceMin)"
        }

        /**
         * The four nested fields get a 0/1 flag and then their own writeToParcel. priceMin skips
         * the flag because writeParcelable records null itself.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (title == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                title.writeToParcel(dest, flags)
            }
            if (subtitle == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                subtitle.writeToParcel(dest, flags)
            }
            if (categoryName == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                categoryName.writeToParcel(dest, flags)
            }
            if (ratingScore == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                ratingScore.writeToParcel(dest, flags)
            }
            dest.writeParcelable(priceMin, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Essential> = object : Parcelable.Creator<Essential> {
                // priceMin is read with Essential's class loader, which resolves the Price class
                // named in the parcel. A null priceMin comes back as null.
                override fun createFromParcel(parcel: Parcel) = Essential(
                    title = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                    subtitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                    categoryName = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                    ratingScore = if (parcel.readInt() == 0) null else RatingScore.CREATOR.createFromParcel(parcel),
                    priceMin = parcel.readParcelable(Essential::class.java.classLoader)
                )
                override fun newArray(size: Int) = arrayOfNulls<Essential?>(size)
            }
        }
    }

    /**
     * favorited and badge come in as plain parameters and are copied into properties with private
     * setters, so outside code can only read them.
     */
    class Recommendation(
        val price: Price,
        favorited: Boolean,
        badge: ThemedBadge?
    ) : CartItem {
        var favorited: Boolean = favorited
            private set
        var badge: ThemedBadge? = badge
            private set

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Recommendation) return false

            if (price != other.price) {
                return false
            }
            if (favorited != other.favorited) {
                return false
            }
            if (badge != other.badge) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = price.hashCode()
            // Boolean hashes to 1231 for true and 1237 for false. With the same price p and no
            // badge, the results are 31*(31*p + 1231) and 31*(31*p + 1237), so flipping favorited
            // changes the hash.
            result = 31 * result + favorited.hashCode()
            result = 31 * result + (badge?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Recommendation(" +
                "price=$price, " +
                "favorited=$favorited, " +
                "badge=$badge)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(price, flags)
            parcel.writeInt(if (favorited) 1 else 0)
            if (badge == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The !! is needed because badge is a var, so the compiler cannot smart-cast it
                // after the null check.
                badge!!.writeToParcel(parcel, flags)
            }
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recommendation> = object : Parcelable.Creator<Recommendation> {
                // price must be present, so a null from readParcelable makes !! throw
                // NullPointerException. The favorited int reads as true when it is nonzero.
                override fun createFromParcel(parcel: Parcel) = Recommendation(
                    price = parcel.readParcelable(Recommendation::class.java.classLoader)!!,
                    favorited = parcel.readInt() != 0,
                    badge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel)
                )
                override fun newArray(size: Int) = arrayOfNulls<Recommendation?>(size)
            }
        }
    }
}
