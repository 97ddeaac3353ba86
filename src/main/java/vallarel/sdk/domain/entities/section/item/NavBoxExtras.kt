/*
 * Holds the extra content of a nav box: a required non-blank title, plus an optional
 * call-to-action text, item list and promo banner. Instances come only from create, which checks
 * and converts raw values, or from createFromParcel, which reads back what writeToParcel wrote.
 * Both parcel methods must keep the same field order and the same 0/1 presence flag before each
 * nullable field. Otherwise every later field is read from the wrong position.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.RestPromoBanner
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PromoBanner

public class NavBoxExtras private constructor(
    public val title: NonBlankString,
    public val ctaText: NonBlankString?,
    public val items: List<ContentSectionItem>?,
    public val promo: PromoBanner?,
) : RootObject {
    /**
     * Compares all four fields by value. items uses List equality, so two lists with equal
     * elements in the same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavBoxExtras) return false
        if (title != other.title) return false
        if (ctaText != other.ctaText) return false
        if (items != other.items) return false
        if (promo != other.promo) return false
        return true
    }

    /**
     * Hashes the same four fields as equals, with 0 for each null one, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (promo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavBoxExtras(title=$title, ctaText=$ctaText, items=$items, promo=$promo)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Title goes first with no flag because it can never be null, and the reader relies on
        // that.
        title.writeToParcel(dest, flags)
        ctaText.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        items.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The size goes before the elements so the reader knows how many to read. An empty
                // list writes flag 1 and size 0, and it comes back as an empty list, not null.
                dest.writeInt(it.size)
                it.forEach { sectionItem -> dest.writeParcelable(sectionItem, flags) }
            }
        }
        promo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<NavBoxExtras> {
        public fun create(
            title: String?,
            ctaText: String?,
            items: List<ContentSectionItem>?,
            promo: RestPromoBanner?,
        ): NavBoxExtras? {
            // A null title, or one that orNullIfBlank turns into null, makes create return null
            // instead of throwing.
            val validatedTitle = title?.orNullIfBlank() ?: return null
            return NavBoxExtras(
                title = validatedTitle,
                ctaText = ctaText?.orNullIfBlank(),
                items = items,
                promo = promo?.toPromoBanner(),
            )
        }

        override fun createFromParcel(parcel: Parcel): NavBoxExtras =
            NavBoxExtras(
                title = NonBlankString.createFromParcel(parcel),
                ctaText =
                    when (parcel.readInt()) {
                        // Only 0 means absent. Any other value is taken as present, matching the 1
                        // the writer puts before a value.
                        0 -> null
                        else -> NonBlankString.createFromParcel(parcel)
                    },
                items =
                    when (parcel.readInt()) {
                        0 -> null
                        else ->
                            parcel.let {
                                val size = it.readInt()
                                val values = ArrayList<ContentSectionItem>(size)
                                repeat(size) {
                                    // An element that reads back as null stops parsing with an
                                    // IllegalStateException from checkNotNull, so no null can end
                                    // up in the list.
                                    values.add(checkNotNull(parcel.readParcelable<ContentSectionItem>(NavBoxExtras::class.java.classLoader)))
                                }
                                values
                            }
                    },
                promo =
                    when (parcel.readInt()) {
                        0 -> null
                        else -> PromoBanner.CREATOR.createFromParcel(parcel)
                    },
            )

        override fun newArray(size: Int): Array<NavBoxExtras?> = arrayOfNulls(size)
    }
}
