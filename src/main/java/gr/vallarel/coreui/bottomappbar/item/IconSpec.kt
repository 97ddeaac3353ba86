/*
 * Describes a bottom bar icon as one of four parcelable variants: drawable resources, themed URL
 * images, one tinted drawable, or URL images with themed tints. Each variant writes its fields to
 * a Parcel in a fixed order, and its CREATOR reads them back in that same order, so the two sides
 * must change together. Where a variant has separate active fields, they default to the
 * default-state value when omitted. Each variant carries an alpha that the withAlpha extension
 * replaces through copy.
 */
package gr.vallarel.coreui.bottomappbar.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import parcelers.ColorParceler
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Defines how a [BottomBarItem] renders its icon.
 *
 * Supports drawable resources and URL images, each either untinted or tinted.
 */
sealed interface IconSpec : Parcelable {

    /** Drawable resources for the default and active states. */
    data class Res(
        @DrawableRes val defaultRes: Int,
        @DrawableRes val activeRes: Int = defaultRes,
        val alpha: Float = 1f,
    ) : IconSpec {
        override fun describeContents(): Int = 0

        /**
         * The write order defaultRes, activeRes, alpha must match the reads in createFromParcel.
         * Both ids are plain ints, so a mismatch would silently swap the default and active
         * drawables rather than fail.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeInt(defaultRes)
                writeInt(activeRes)
                writeFloat(alpha)
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Res> = object : Parcelable.Creator<Res> {
                // Kotlin evaluates named arguments in the order they are written, so defaultRes is
                // read before activeRes, matching the write order.
                override fun createFromParcel(parcel: Parcel) =
                    Res(
                        defaultRes = parcel.readInt(),
                        activeRes = parcel.readInt(),
                        alpha = parcel.readFloat(),
                    )

                override fun newArray(size: Int): Array<Res?> = arrayOfNulls(size)
            }
        }
    }

    /** Themed URL images for the default and active states. */
    data class ThemedUrl(
        val default: ThemedUrlImage,
        val active: ThemedUrlImage = default,
        val alpha: Float = 1f,
    ) : IconSpec {
        override fun describeContents(): Int = 0

        /**
         * writeParcelable records each image's class before its data, so the reader needs a class
         * loader that can resolve ThemedUrlImage.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeParcelable(default, flags)
                writeParcelable(active, flags)
                writeFloat(alpha)
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThemedUrl> = object : Parcelable.Creator<ThemedUrl> {
                // Both images are forced with !!, so a parcel holding null in either slot makes
                // creation throw a NullPointerException instead of producing a partial spec.
                override fun createFromParcel(parcel: Parcel) =
                    ThemedUrl(
                        default = parcel.readParcelable(ThemedUrl::class.java.classLoader)!!,
                        active = parcel.readParcelable(ThemedUrl::class.java.classLoader)!!,
                        alpha = parcel.readFloat(),
                    )

                override fun newArray(size: Int): Array<ThemedUrl?> = arrayOfNulls(size)
            }
        }
    }

    /** A single drawable resource, tinted differently for the default and active states. */
    data class TintedRes(
        @DrawableRes val res: Int,
        val defaultTint: Color,
        val activeTint: Color,
        val alpha: Float,
    ) : IconSpec {
        override fun describeContents(): Int = 0

        /**
         * Unlike the other variants, alpha has no default here, so every caller must pass it. The
         * layout is res, then both tints through ColorParceler, then alpha. ColorParceler.create
         * must consume exactly what write produced for each tint, or alpha is read from the wrong
         * position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeInt(res)
                // Colors are not parcelable themselves, so they go through the color parceler
                with(ColorParceler) {
                    defaultTint.write(dest, flags)
                    activeTint.write(dest, flags)
                }
                writeFloat(alpha)
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TintedRes> = object : Parcelable.Creator<TintedRes> {
                // Tints are read in the same order they were written: defaultTint first, then
                // activeTint.
                override fun createFromParcel(parcel: Parcel) =
                    TintedRes(
                        res = parcel.readInt(),
                        defaultTint = ColorParceler.create(parcel),
                        activeTint = ColorParceler.create(parcel),
                        alpha = parcel.readFloat(),
                    )

                override fun newArray(size: Int): Array<TintedRes?> = arrayOfNulls(size)
            }
        }
    }

    /** URL images with themed tints for the default and active states. */
    data class TintedThemedUrl(
        val default: UrlImage,
        val defaultTint: ThemedHexColor,
        val active: UrlImage = default,
        val activeTint: ThemedHexColor = defaultTint,
        val alpha: Float = 1f,
    ) : IconSpec {
        override fun describeContents(): Int = 0

        /**
         * When only default and defaultTint are given, active and activeTint equal them, yet all
         * four are still written. The parcel always has four parcelables before alpha.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeParcelable(default, flags)
                writeParcelable(defaultTint, flags)
                writeParcelable(active, flags)
                writeParcelable(activeTint, flags)
                writeFloat(alpha)
            }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TintedThemedUrl> = object : Parcelable.Creator<TintedThemedUrl> {
                // The reads follow the interleaved write order of image, tint, image, tint. Each
                // read is forced with !!, so a null in any slot throws during creation.
                override fun createFromParcel(parcel: Parcel) =
                    TintedThemedUrl(
                        default = parcel.readParcelable(TintedThemedUrl::class.java.classLoader)!!,
                        defaultTint = parcel.readParcelable(TintedThemedUrl::class.java.classLoader)!!,
                        active = parcel.readParcelable(TintedThemedUrl::class.java.classLoader)!!,
                        activeTint = parcel.readParcelable(TintedThemedUrl::class.java.classLoader)!!,
                        alpha = parcel.readFloat(),
                    )

                override fun newArray(size: Int): Array<TintedThemedUrl?> = arrayOfNulls(size)
            }
        }
    }
}
