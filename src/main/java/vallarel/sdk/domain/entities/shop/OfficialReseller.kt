/*
 * Describes an official reseller block with a themed image, title, description and at least one
 * bullet point, and moves it across Android parcels. The field order in writeToParcel must match
 * Creator.createFromParcel: the image through its own writer, title and description as typed
 * parcelables, then a count and each bullet. Equality and the hash use the same four fields.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.BulletText

class OfficialReseller(
    val image: ThemedUrlImage,
    val title: ProgressiveText,
    val description: ProgressiveText,
    val bulletPoints: List<BulletText>
) : Parcelable {

    init {
        // The reader rebuilds through this constructor, so a parcel whose bullet count is 0 also
        // fails here.
        require(bulletPoints.isNotEmpty()) { "Bullet Points cannot be empty" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfficialReseller) return false
        return image == other.image &&
            title == other.title &&
            description == other.description &&
            bulletPoints == other.bulletPoints
    }

    /**
     * Objects.hash over the same fields that equals compares; the list hashes by its elements.
     */
    override fun hashCode(): Int = Objects.hash(
        image,
        title,
        description,
        bulletPoints
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        // The count prefix tells the reader how many bullet records to read; for example, 3
        // bullets write the number 3 followed by three bullet records.
        dest.writeInt(bulletPoints.count())
        bulletPoints.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<OfficialReseller> {
        override fun createFromParcel(parcel: Parcel): OfficialReseller =
            OfficialReseller(
                image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                title = parcel.readParcelable<ProgressiveText>(OfficialReseller::class.java.classLoader)!!,
                description = parcel.readParcelable<ProgressiveText>(OfficialReseller::class.java.classLoader)!!,
                bulletPoints = mutableListOf<BulletText>().apply {
                    repeat(parcel.readInt()) { add(BulletText.CREATOR.createFromParcel(parcel)) }
                }
            )

        override fun newArray(size: Int): Array<OfficialReseller?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OfficialReseller> = Creator()
    }
}
