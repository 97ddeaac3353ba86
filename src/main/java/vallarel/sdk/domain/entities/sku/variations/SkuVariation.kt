/*
 * Defines the variation groups of a SKU as four Parcelable data classes, each with its own variant
 * list type and its own hand-written Parcel code. Every subtype uses the same wire layout: id as a
 * long, the nullable title, a variant count, each variant's own payload, showMore as an int, and
 * then the nullable explanation. No type tag is written. A parcel can only be read back by the
 * creator of the class that wrote it. DropdownButton also requires exactly one variant, and that
 * check runs on construction and when restored from a Parcel.
 */
package vallarel.sdk.domain.entities.sku.variations

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Represents a variation of SKU that can contain different types of variants.
 *
 * A variation groups together related variants of the same type (e.g., images, descriptions)
 * and provides metadata about how to display them.
 */
sealed interface SkuVariation : Parcelable {
    /**
     * Written first and read first by every creator.
     */
    val id: Long
    /**
     * Nullable; writeParcelable records a null marker, so readParcelable hands back null for an
     * absent title.
     */
    val title: ProgressiveText?
    val variants: List<SkuVariant>
    /**
     * Carried through the Parcel as the int 1 or 0.
     */
    val showMore: Boolean
    val explanation: ProgressiveText?

    /**
     * Gift card variations for the SKU
     */
    data class GiftCard(
        override val id: Long,
        override val title: ProgressiveText?,
        override val variants: List<SkuVariant.GiftCard>,
        override val showMore: Boolean,
        override val explanation: ProgressiveText?
    ) : SkuVariation {
        override fun describeContents(): Int = 0
        // The field order here is the contract that GiftCardCreator.createFromParcel replays;
        // reordering one side alone corrupts every field read after the change.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeParcelable(title, flags)
            // The count prefix tells the reader how many variant payloads follow, because the
            // variants are written inline with no per-element marker.
            dest.writeInt(variants.size)
            variants.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(if (showMore) 1 else 0)
            dest.writeParcelable(explanation, flags)
        }

        /**
         * Creator for GiftCard class
         */
        class GiftCardCreator : Parcelable.Creator<GiftCard> {
            /**
             * Reads fields in exactly the write order. For two variants the stream holds: long id,
             * title, int 2, two variant payloads, int showMore, explanation.
             */
            override fun createFromParcel(parcel: Parcel): GiftCard {
                val id = parcel.readLong()
                // GiftCard's class loader is used to resolve the ProgressiveText class stored in
                // the parcel.
                val title = parcel.readParcelable<ProgressiveText>(GiftCard::class.java.classLoader)
                val variantsSize = parcel.readInt()
                // The capacity is preset from the count, so adding the elements never reallocates.
                val variants = ArrayList<SkuVariant.GiftCard>(variantsSize)
                repeat(variantsSize) {
                    // parcelableCreator fetches SkuVariant.GiftCard's CREATOR. Each call consumes
                    // one variant payload from the current parcel position.
                    variants.add(parcelableCreator<SkuVariant.GiftCard>().createFromParcel(parcel))
                }
                // Any nonzero int counts as true, matching the 1/0 written by writeToParcel.
                val showMore = parcel.readInt() != 0
                val explanation = parcel.readParcelable<ProgressiveText>(GiftCard::class.java.classLoader)
                return GiftCard(id, title, variants, showMore, explanation)
            }

            override fun newArray(size: Int): Array<GiftCard?> {
                return arrayOfNulls(size)
            }
        }

        // Android finds a Parcelable's creator through a static CREATOR field.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GiftCard> = GiftCardCreator()
        }
    }

    /**
     * Image variations for the SKU
     */
    data class Image(
        override val id: Long,
        override val title: ProgressiveText?,
        override val variants: List<SkuVariant.Image>,
        override val showMore: Boolean,
        override val explanation: ProgressiveText?
    ) : SkuVariation {
        override fun describeContents(): Int = 0

        /**
         * Same layout as GiftCard. Because no subtype tag is written, an Image parcel read by
         * another subtype's creator would be misinterpreted.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeParcelable(title, flags)
            dest.writeInt(variants.size)
            variants.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(if (showMore) 1 else 0)
            dest.writeParcelable(explanation, flags)
        }

        /**
         * Creator for Image class
         */
        class ImageCreator : Parcelable.Creator<Image> {
            /**
             * Mirrors writeToParcel field by field. A mismatch shifts every later read.
             */
            override fun createFromParcel(parcel: Parcel): Image {
                val id = parcel.readLong()
                val title = parcel.readParcelable<ProgressiveText>(Image::class.java.classLoader)
                val variantsSize = parcel.readInt()
                val variants = ArrayList<SkuVariant.Image>(variantsSize)
                repeat(variantsSize) {
                    // Each pass reads one SkuVariant.Image via that class's own CREATOR.
                    variants.add(parcelableCreator<SkuVariant.Image>().createFromParcel(parcel))
                }
                val showMore = parcel.readInt() != 0
                val explanation = parcel.readParcelable<ProgressiveText>(Image::class.java.classLoader)
                return Image(id, title, variants, showMore, explanation)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = ImageCreator()
        }
    }

    /**
     * Description variations
     */
    data class Description(
        override val id: Long,
        override val title: ProgressiveText?,
        override val variants: List<SkuVariant.Description>,
        override val showMore: Boolean,
        override val explanation: ProgressiveText?
    ) : SkuVariation {
        override fun describeContents(): Int = 0
        /**
         * Same layout again. Description and DropdownButton use the same variant type, so their
         * bytes cannot be told apart.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeParcelable(title, flags)
            dest.writeInt(variants.size)
            variants.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(if (showMore) 1 else 0)
            dest.writeParcelable(explanation, flags)
        }

        /**
         * Creator for Description class
         */
        class DescriptionCreator : Parcelable.Creator<Description> {
            /**
             * Restores a Description in write order. An empty variant list round-trips as a count
             * of 0 with no payloads.
             */
            override fun createFromParcel(parcel: Parcel): Description {
                val id = parcel.readLong()
                val title = parcel.readParcelable<ProgressiveText>(Description::class.java.classLoader)
                val variantsSize = parcel.readInt()
                val variants = ArrayList<SkuVariant.Description>(variantsSize)
                repeat(variantsSize) {
                    // Reads one SkuVariant.Description per iteration through its own creator.
                    variants.add(parcelableCreator<SkuVariant.Description>().createFromParcel(parcel))
                }
                val showMore = parcel.readInt() != 0
                val explanation = parcel.readParcelable<ProgressiveText>(Description::class.java.classLoader)

                return Description(id, title, variants, showMore, explanation)
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Description> = DescriptionCreator()
        }
    }

    /**
     * A variation holding exactly one description variant.
     *
     * @throws IllegalArgumentException if the variants list does not contain exactly one element
     */
    data class DropdownButton(
        override val id: Long,
        override val title: ProgressiveText?,
        override val variants: List<SkuVariant.Description>,
        override val showMore: Boolean = false,
        override val explanation: ProgressiveText? = null
    ) : SkuVariation {

        /**
         * Because createFromParcel goes through this constructor, a parcel whose count is not 1
         * makes restoring throw IllegalArgumentException instead of yielding an instance.
         */
        init {
            require(variants.size == 1) { "PreviewOption must have exactly one variant" }
        }

        override fun describeContents(): Int = 0

        /**
         * Same layout as the other subtypes. Given the init check, the count written is always 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeParcelable(title, flags)
            dest.writeInt(variants.size)
            variants.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(if (showMore) 1 else 0)
            dest.writeParcelable(explanation, flags)
        }

        /**
         * Creator for DropdownButton class
         */
        class DropdownButtonCreator : Parcelable.Creator<DropdownButton> {
            /**
             * Reads in the same order as writeToParcel. The variant count is read rather than
             * assumed, so the single-variant rule is enforced only when the constructor runs at
             * the end.
             */
            override fun createFromParcel(parcel: Parcel): DropdownButton {
                val id = parcel.readLong()
                val title = parcel.readParcelable<ProgressiveText>(DropdownButton::class.java.classLoader)
                val variantsSize = parcel.readInt()
                val variants = ArrayList<SkuVariant.Description>(variantsSize)
                repeat(variantsSize) {
                    variants.add(parcelableCreator<SkuVariant.Description>().createFromParcel(parcel))
                }
                val showMore = parcel.readInt() != 0
                val explanation = parcel.readParcelable<ProgressiveText>(DropdownButton::class.java.classLoader)

                // Construction here triggers the init check on the restored list.
                return DropdownButton(id, title, variants, showMore, explanation)
            }

            /**
             * newArray only allocates a null-filled array of the requested size.
             */
            override fun newArray(size: Int): Array<DropdownButton?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The static CREATOR is what Android uses to rebuild a DropdownButton from a Parcel.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DropdownButton> = DropdownButtonCreator()
        }
    }
}
