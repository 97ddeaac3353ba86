/*
 * Holds a required GarneBex title, an optional subtitle and optional text, a themed background
 * colour, an optional image and a route key, and moves them through a Parcel. Equality and hashing
 * cover all six fields, so two instances built from the same values compare equal and hash alike.
 * In the parcel each nullable field is preceded by a 0 or 1 flag. The title and background are
 * written with no flag. The route key is written as a tagged Parcelable. The creator consumes
 * these in the same sequence.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class EcommerceFreeReturnsDetails(
    val title: GarneBex,
    val subtitle: GarneBex?,
    val text: GarneBex?,
    val background: ThemedHexColor,
    val image: UrlImage?,
    val routeKey: RouteKey,
) : RootObject {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceFreeReturnsDetails> =
            EcommerceFreeReturnsDetailsCreator()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the exact runtime class makes a null or any object of another class unequal
        // before the cast below runs.
        if (javaClass != other?.javaClass) return false

        other as EcommerceFreeReturnsDetails

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (text != other.text) return false
        if (background != other.background) return false
        if (image != other.image) return false
        if (routeKey != other.routeKey) return false

        return true
    }

    override fun hashCode(): Int {
        // This hashes the same six fields that equals compares, so equal instances give equal
        // hashes; Objects.hash treats a null field as 0.
        return Objects.hash(title, subtitle, text, background, image, routeKey)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        if (subtitle == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            subtitle.writeToParcel(dest, flags)
        }
        if (text == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            text.writeToParcel(dest, flags)
        }
        background.writeToParcel(dest, flags)
        if (image == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            image.writeToParcel(dest, flags)
        }
        // writeParcelable stores the route key's runtime class name along with its data, so any
        // RouteKey implementation can be rebuilt.
        dest.writeParcelable(routeKey, flags)
    }

    class EcommerceFreeReturnsDetailsCreator :
        Parcelable.Creator<EcommerceFreeReturnsDetails> {
        /**
         * These positional arguments follow the write order; only the subtitle, text and image
         * reads are preceded by a flag check.
         */
        override fun createFromParcel(source: Parcel): EcommerceFreeReturnsDetails =
            EcommerceFreeReturnsDetails(
                GarneBex.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
                ThemedHexColor.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(source),
                source.readParcelable<RouteKey>(EcommerceFreeReturnsDetails::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<EcommerceFreeReturnsDetails?> =
            arrayOfNulls(size)
    }
}
