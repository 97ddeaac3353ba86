/*
 * Groups what a header button shows and carries it through a Parcel: an image that is always set,
 * plus an optional title, background colour, indicator and counter. Three of the optional fields
 * are written inline behind an int flag, where 0 means null and 1 means present. The indicator
 * goes through writeParcelable, which records null and the concrete class by itself.
 * HeaderButtonAttributesCreator reads the fields in exactly the order writeToParcel writes them.
 * Adding, removing or reordering a field on only one side shifts every later read.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedCounter
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class HeaderButtonAttributes(
    val urlImage: ThemedUrlImage,
    val title: NonBlankString?,
    val backgroundColor: ThemedHexColor?,
    val indicator: HeaderButtonIndicatorState?,
    val counter: ThemedCounter?
) : Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderButtonAttributes> = HeaderButtonAttributesCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {

        if (this === other)
            return true

        if (other !is HeaderButtonAttributes)
            return false

        if (urlImage != other.urlImage)
            return false

        if (title != other.title)
            return false

        if (backgroundColor != other.backgroundColor)
            return false

        if (indicator != other.indicator)
            return false

        if (counter != other.counter)
            return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = urlImage.hashCode()
        // Each null optional field adds 0 before the next multiply by 31, so two instances that
        // differ only in which fields are null can still hash differently.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (indicator?.hashCode() ?: 0)
        result = 31 * result + (counter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "HeaderButtonAttributes(urlImage=$urlImage, title=$title, backgroundColor=$backgroundColor, indicator=$indicator, counter=$counter)"
    }



    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    )
    {
        // The image needs no presence flag because the field is non-null, and the reader consumes
        // it first.
        urlImage.writeToParcel(dest, flags)

        // Example: with the title null and the colour set, this writes 0 with nothing after it,
        // then 1 followed by the colour's own fields.
        if(title == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }

        if(backgroundColor == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
        }

        // Because the indicator is a sealed type, writeParcelable stores which concrete subclass
        // is present along with its data, so no separate flag is needed.
        dest.writeParcelable(indicator, flags)

        // The counter uses the same 0/1 flag scheme and is written last, so it must also be read
        // last.
        if(counter == null)
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            counter.writeToParcel(dest, flags)
        }
    }

    class HeaderButtonAttributesCreator: Parcelable.Creator<HeaderButtonAttributes>
    {
        override fun createFromParcel(
            parcel: Parcel
        ): HeaderButtonAttributes
        {
            val urlImage = ThemedUrlImage.CREATOR.createFromParcel(parcel)

            // Any nonzero flag counts as present, although the writer only emits 0 or 1.
            val title: NonBlankString? =
                if (parcel.readInt() == 0)
                    null
                else
                    NonBlankString.CREATOR.createFromParcel(parcel)

            val backgroundColor: ThemedHexColor? =
                if (parcel.readInt() == 0)
                    null
                else
                    ThemedHexColor.CREATOR.createFromParcel(parcel)

            // This class's class loader resolves the concrete indicator subclass named in the
            // parcel, and a null written by writeParcelable comes back as null.
            val indicator: HeaderButtonIndicatorState? =
                parcel.readParcelable(HeaderButtonAttributes::class.java.classLoader)

            val counter: ThemedCounter? =
                if (parcel.readInt() == 0)
                    null
                else
                    ThemedCounter.CREATOR.createFromParcel(parcel)

            return HeaderButtonAttributes(
                urlImage,
                title,
                backgroundColor,
                indicator,
                counter
            )
        }

        override fun newArray(size: Int): Array<HeaderButtonAttributes?>
        {
            return arrayOfNulls(size)
        }
    }
}
