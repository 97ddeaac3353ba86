package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import java.util.Objects

/**
 * A container for SKU images
 *
 * @property main The main image
 * @property alternative A collection of images excluding [main]
 */
data class SkuImages internal constructor(
    val main: UrlImage?,
    val alternative: List<UrlImage>
) : RootObject {

    /**
     * Returns true if this collection is empty, false otherwise.
     */
    val isEmpty get() = main == null && alternative.isEmpty()

    /**
     * Returns the size of this collection.
     */
    val size: Int
        get() = if (main != null) alternative.size + 1 else alternative.size

    /**
     * Returns the first image.
     *
     * **NOTE** This method requires a non empty instance
     *
     * @throws IllegalStateException if this SkuImages is empty
     */
    fun requireFirst(): UrlImage {
        // Stops alternative.first() from throwing NoSuchElementException on an empty instance.
        check(!isEmpty) {
            "requireFirst requires a non empty instance"
        }
        // Prefers main; with main null, the check above guarantees alternative holds at least one
        // image.
        return main ?: alternative.first()
    }

    /**
     * Returns the [main] image or the first alternative if [main] is null.
     *
     * **NOTE**: Returns null if there is no image at all
     */
    fun mainOrFirst(): UrlImage? = main ?: alternative.getOrNull(0)

    /**
     * All images including the [main]
     */
    fun getAllImages(): List<UrlImage> =
        if (main == null) alternative else listOf(main) + alternative

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares only main and alternative. For example, an instance with main null and one
        // alternative differs from one whose main is that same image.
        return other is SkuImages && main == other.main && alternative == other.alternative
    }

    override fun hashCode(): Int = Objects.hash(main, alternative)

    override fun toString(): String = "SkuImages(main='$main', alternative=$alternative)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 0 or 1 flag marks whether a main image follows, since the nullable main has no
        // other null marker.
        if (main == null) {
            writeInt(0)
        } else {
            writeInt(1)
            main.writeToParcel(this, flags)
        }
        // The count is written before the items so the reader knows how many UrlImages to read
        // back.
        writeInt(alternative.size)
        alternative.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuImages> = object : Parcelable.Creator<SkuImages> {
            override fun createFromParcel(parcel: Parcel): SkuImages = with(parcel) {
                // Any nonzero flag means a main image follows. For example, writing main plus 2
                // alternatives gives flag 1, main, count 2, then 2 images.
                val main = if (readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                }
                val size = readInt()
                // Sized to the stored count to avoid regrowth while reading.
                val alternatives = ArrayList<UrlImage>(size)
                for (i in 0 until size) {
                    alternatives.add(UrlImage.CREATOR.createFromParcel(parcel))
                }
                SkuImages(main, alternatives)
            }

            override fun newArray(size: Int) = arrayOfNulls<SkuImages>(size)
        }

        @JvmField
        val EMPTY = SkuImages(null, emptyList())
    }
}
