package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import text.TextParser
import vallarel.sdk.data.rest.model.RestPromoBanner
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PromoBanner

/**
 * The contents of a NavBox tile responsible for rendering extended contents.
 *
 * @property title the title of the Nav box item that will be rendered in the expand mode.
 * @property ctaText the optional Cta text that will be rendered in the expand mode. If not assigned
 * this will not be rendered.
 * @property items The list of items that might be rendered in the expand mode.
 * @property promo The optional Promo banner that will be rendered in the expand mode.
 * */
@ConsistentCopyVisibility
data class NavBoxExtras private constructor(
    val title: NonBlankString,
    val ctaText: NonBlankString?,
    val items: List<ContentSectionItem>?,
    val promo: PromoBanner?
) : RootObject {
    /**
     * Every constructor is private, so instances come only from create() or from a parcel; both
     * paths keep title non-blank.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavBoxExtras> = object : Parcelable.Creator<NavBoxExtras> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): NavBoxExtras {
                // Fields are read in exactly the order writeToParcel writes them, and each
                // nullable field is preceded by an int flag (0 = null); reordering either side
                // corrupts every field after it.
                return NavBoxExtras(
                    title = NonBlankString.CREATOR.createFromParcel(parcel),
                    ctaText = if (parcel.readInt() == 0) null else {
                        NonBlankString.CREATOR.createFromParcel(parcel)
                    },
                    items = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Elements are read as nullable and then cast to List<ContentSectionItem>,
                        // so a null element written by writeParcelable would reach callers despite
                        // the non-null type.
                        ArrayList<ContentSectionItem?>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(NavBoxExtras::class.java.classLoader))
                            }
                        } as List<ContentSectionItem>
                    },
                    promo = if (parcel.readInt() == 0) null else PromoBanner.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<NavBoxExtras?> = arrayOfNulls(size)
        }

        /**
         * Creates a nullable [NavBoxExtras] instance from the given nullable arguments.
         *  @param title The raw string value that represents the title of the expanded mode.
         *  @param ctaText The raw string value that represents the CTA text of the expanded mode.
         *  @param items The list of items to be rendered in the expanded mode.
         *  @param promo The RestPromoBanner arguments that might be used for creating a PromoBanner object.
         *  @return The NavBoxExtras instance or null if the provided title is null or blank.
         */
        fun create(
            title: String?,
            ctaText: String?,
            items: List<ContentSectionItem>?,
            promo: RestPromoBanner?
        ): NavBoxExtras? {
            // A null or blank title makes the whole extras null, while a blank ctaText only drops
            // the CTA.
            val parsedTitle = title?.let { TextParser.toNonBlankString(it) } ?: return null
            val parsedCTAText = ctaText?.let { TextParser.toNonBlankString(it) }
            return NavBoxExtras(
                title = parsedTitle,
                ctaText = parsedCTAText,
                items = items,
                promo = promo?.toPromoBanner()
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Layout: title, then flag plus optional ctaText, then flag, size and each item, then flag
     * plus optional promo.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        if (ctaText == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctaText.writeToParcel(out, flags)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader can presize the list and know
            // how many to read; an empty list writes flag 1 and size 0, which stays distinct from
            // null.
            out.writeInt(items.size)
            items.forEach {
                out.writeParcelable(it, flags)
            }
        }
        if (promo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promo.writeToParcel(out, flags)
        }
    }
}
