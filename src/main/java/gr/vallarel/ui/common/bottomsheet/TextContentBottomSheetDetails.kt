/*
 * Describes a text bottom sheet as one header and one content block and moves it across a Parcel.
 * Each part is a sealed class whose subclasses fix which optional values exist: the header may
 * have a title, an icon, both or neither, and the content may add link handling, a button label or
 * an image. The outer writeToParcel stores each part with writeParcelable, which records the
 * concrete class. createFromParcel can then find that subclass's CREATOR through the class loader
 * and rebuild the right variant.
 */
package gr.vallarel.ui.common.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.media.UrlImage

class TextContentBottomSheetDetails(
    val header: HeaderDetails,
    val content: ContentDetails
) : Parcelable {

    /**
     * Each subclass passes base values up. Properties a subclass does not override keep what it
     * passed, such as the null title in IconHeader.
     */
    sealed class HeaderDetails(open val title: String?, open val icon: UrlImage?) : Parcelable

    /**
     * A singleton with no data. writeToParcel writes one int that createFromParcel reads back and
     * ignores before returning the same object, so the two stay in step.
     */
    object NoHeader : HeaderDetails(null, null) {

        @JvmField val CREATOR: Parcelable.Creator<NoHeader> = NoHeaderCreator()

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class NoHeaderCreator : Parcelable.Creator<NoHeader> {
            override fun createFromParcel(parcel: Parcel): NoHeader {
                parcel.readInt()
                return NoHeader
            }

            override fun newArray(size: Int): Array<NoHeader?> = arrayOfNulls(size)
        }
    }

    class IconHeader(override val icon: UrlImage) : HeaderDetails(null, icon) {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(icon, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IconHeader> = IconHeaderCreator()
        }

        class IconHeaderCreator : Parcelable.Creator<IconHeader> {
            override fun createFromParcel(parcel: Parcel): IconHeader {
                // The icon is non-null in IconHeader, so a null read from the parcel fails at the
                // !!.
                return IconHeader(parcel.readParcelable(IconHeader::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<IconHeader?> = arrayOfNulls(size)
        }
    }

    class TextHeader(override val title: String) : HeaderDetails(title, null) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextHeader> = TextHeaderCreator()
        }

        class TextHeaderCreator : Parcelable.Creator<TextHeader> {
            override fun createFromParcel(parcel: Parcel): TextHeader {
                // readString()!! throws if the parcel holds null, since the title is non-null.
                return TextHeader(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextHeader?> = arrayOfNulls(size)
        }
    }

    class TextWithIconHeader(override val title: String, override val icon: UrlImage) :
        HeaderDetails(
            title,
            icon
        ) {
        override fun describeContents(): Int = 0
        /**
         * Title first, then icon; the creator reads them in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeParcelable(icon, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TextWithIconHeader> =
                TextWithIconHeaderCreator()
        }

        class TextWithIconHeaderCreator : Parcelable.Creator<TextWithIconHeader> {
            override fun createFromParcel(parcel: Parcel): TextWithIconHeader {
                return TextWithIconHeader(
                    parcel.readString()!!,
                    parcel.readParcelable(TextWithIconHeader::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TextWithIconHeader?> = arrayOfNulls(size)
        }
    }

    /**
     * content is always present. handleLinks, buttonText and image default to false or null, and
     * each is set only by the subclass meant for it.
     */
    sealed class ContentDetails(
        open val content: String,
        open val handleLinks: Boolean,
        open val buttonText: String?,
        open val image: UrlImage?
    ) : Parcelable

    class ContentWrapper(override val content: String) : ContentDetails(
        content,
        false,
        null,
        null
    ) {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContentWrapper> = ContentWrapperCreator()
        }

        class ContentWrapperCreator : Parcelable.Creator<ContentWrapper> {
            override fun createFromParcel(parcel: Parcel): ContentWrapper {
                return ContentWrapper(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContentWrapper?> = arrayOfNulls(size)
        }
    }

    /**
     * Same parcel layout as ContentWrapper. The two differ only by the handleLinks flag, which the
     * class fixes and the parcel does not hold, so the class name that writeParcelable stores is
     * what keeps it.
     */
    class ContentWithLinksWrapper(override val content: String) : ContentDetails(
        content,
        true,
        null,
        null
    ) {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContentWithLinksWrapper> =
                ContentWithLinksWrapperCreator()
        }

        class ContentWithLinksWrapperCreator : Parcelable.Creator<ContentWithLinksWrapper> {
            override fun createFromParcel(parcel: Parcel): ContentWithLinksWrapper {
                return ContentWithLinksWrapper(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContentWithLinksWrapper?> = arrayOfNulls(size)
        }
    }

    class ContentWithButton(override val content: String, override val buttonText: String) :
        ContentDetails(
            content,
            false,
            buttonText,
            null
        ) {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Both strings are written in order and read back with !!, so neither may be null.
            dest.writeString(content)
            dest.writeString(buttonText)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContentWithButton> =
                ContentWithButtonCreator()
        }

        class ContentWithButtonCreator : Parcelable.Creator<ContentWithButton> {
            override fun createFromParcel(parcel: Parcel): ContentWithButton {
                return ContentWithButton(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContentWithButton?> = arrayOfNulls(size)
        }
    }

    /**
     * null goes to the base image, but the overriding image property returns the constructor
     * argument, so image reads as the given picture.
     */
    class ContentWithImage(override val content: String, override val image: UrlImage) :
        ContentDetails(
            content,
            false,
            null,
            null
        ) {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
            dest.writeParcelable(image, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContentWithImage> =
                ContentWithImageCreator()
        }

        class ContentWithImageCreator : Parcelable.Creator<ContentWithImage> {
            override fun createFromParcel(parcel: Parcel): ContentWithImage {
                // Text then image, matching writeToParcel; a null image read throws at the !!.
                return ContentWithImage(
                    parcel.readString()!!,
                    parcel.readParcelable(ContentWithImage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ContentWithImage?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the concrete class name before the part's own fields. That is
        // what lets the creator rebuild IconHeader or ContentWithButton rather than the sealed
        // base.
        dest.writeParcelable(header, flags)
        dest.writeParcelable(content, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TextContentBottomSheetDetails> =
            TextContentBottomSheetDetailsCreator()
    }

    class TextContentBottomSheetDetailsCreator :
        Parcelable.Creator<TextContentBottomSheetDetails> {
        /**
         * Both reads use this class's loader to resolve the subclass named in the parcel, and the
         * order matches writeToParcel: header, then content.
         */
        override fun createFromParcel(parcel: Parcel) =
            TextContentBottomSheetDetails(
                parcel.readParcelable(TextContentBottomSheetDetails::class.java.classLoader)!!,
                parcel.readParcelable(TextContentBottomSheetDetails::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<TextContentBottomSheetDetails?> =
            arrayOfNulls(size)
    }
}
