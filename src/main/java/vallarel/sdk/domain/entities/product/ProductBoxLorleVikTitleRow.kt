/*
 * Models three title row layouts: a title with a logo, only a logo, or only a title. Each subclass
 * parcels just its own fields and has its own CREATOR. A parent must therefore write the row with
 * writeParcelable, which stores the subclass name, so that the right variant is rebuilt.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Being sealed, the set of variants is fixed to the three nested classes, so a when over them
 * needs no else branch.
 */
sealed class ProductBoxLorleVikTitleRow : Parcelable {
    data class TitleWithLogo(
        val title: ProgressiveText,
        val logo: ThemedUrlImage
    ) : ProductBoxLorleVikTitleRow() {
        /**
         * Reads the title first, then the logo, matching writeToParcel. The title was written with
         * a class name and must not be null, while the logo's fields follow directly with no type
         * marker.
         */
        constructor(source: Parcel) : this(
            source.readParcelable<ProgressiveText>(TitleWithLogo::class.java.classLoader)!!,
            ThemedUrlImage.CREATOR.createFromParcel(source)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(title, flags)
            logo.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TitleWithLogo> =
                object : Parcelable.Creator<TitleWithLogo> {
                    override fun createFromParcel(source: Parcel): TitleWithLogo =
                        TitleWithLogo(source)

                    override fun newArray(size: Int): Array<TitleWithLogo?> =
                        arrayOfNulls(size)
                }
        }
    }

    data class JustLogo(
        val logo: ThemedUrlImage
    ) : ProductBoxLorleVikTitleRow() {
        constructor(source: Parcel) : this(
            ThemedUrlImage.CREATOR.createFromParcel(source)
        )

        override fun describeContents() = 0

        /**
         * Only the logo's own fields are written, with no type marker, so this data is read back
         * only by JustLogo.CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            logo.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<JustLogo> =
                object : Parcelable.Creator<JustLogo> {
                    override fun createFromParcel(source: Parcel): JustLogo =
                        JustLogo(source)

                    override fun newArray(size: Int): Array<JustLogo?> =
                        arrayOfNulls(size)
                }
        }
    }

    data class JustTitle(
        val title: ProgressiveText
    ) : ProductBoxLorleVikTitleRow() {
        /**
         * The title is read with this class's loader and asserted non-null, so a parcel holding a
         * null title throws NullPointerException here.
         */
        constructor(source: Parcel) : this(
            source.readParcelable<ProgressiveText>(JustTitle::class.java.classLoader)!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(title, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<JustTitle> =
                object : Parcelable.Creator<JustTitle> {
                    override fun createFromParcel(source: Parcel): JustTitle =
                        JustTitle(source)

                    override fun newArray(size: Int): Array<JustTitle?> =
                        arrayOfNulls(size)
                }
        }
    }
}
