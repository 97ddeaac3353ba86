/*
 * Holds the content of a promo banner (title, subtitle, icon, bullet points, optional footer note
 * and badge) and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in step field by field. The order is the three required
 * values, then the bullet count followed by each bullet, then a 0/1 presence flag before each
 * optional value.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

public class AdditionalServicesPromoBanner(
  public val title: NonBlankString,
  public val subtitle: NonBlankString,
  public val icoUrl: UrlImage,
  public val bulletPoints: List<NonBlankString>,
  public val footerNote: FooterNote?,
  public val badge: ThemedBadge?
) : RootObject {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    title.writeToParcel(out, flags)
    subtitle.writeToParcel(out, flags)
    icoUrl.writeToParcel(out, flags)

    // The count goes first so the reader can presize its list and read exactly that many entries.
    // An empty list writes only 0.
    out.writeInt(bulletPoints.size)
    for (v in bulletPoints) {
      v.writeToParcel(out, flags)
    }

    // A 0 marks null and nothing follows it. A 1 is followed by the note's own data.
    // createFromParcel reads this flag before it decides whether to read a FooterNote.
    if (footerNote == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      footerNote.writeToParcel(out, flags)
    }

    if (badge == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      badge.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<AdditionalServicesPromoBanner> =
        object : Parcelable.Creator<AdditionalServicesPromoBanner> {
          public override fun createFromParcel(parcel: Parcel): AdditionalServicesPromoBanner =
              AdditionalServicesPromoBanner(
                  parcel.let { NonBlankString.CREATOR.createFromParcel(it) },
                  parcel.let { NonBlankString.CREATOR.createFromParcel(it) },
                  UrlImage.CREATOR.createFromParcel(parcel),
                  parcel.let {
                        // Reads the count that writeToParcel wrote. For example, 3 reads three
                        // NonBlankStrings in order.
                        val size = it.readInt()
                        ArrayList<NonBlankString>(size).apply {
                          repeat(size) {
                            add(NonBlankString.CREATOR.createFromParcel(parcel))
                          }
                        }
                      },
                  if (parcel.readInt() == 0) null else
                      FooterNote.CREATOR.createFromParcel(parcel),
                  if (parcel.readInt() == 0) null else
                      ThemedBadge.CREATOR.createFromParcel(parcel)
              )

          public override fun newArray(size: Int): Array<AdditionalServicesPromoBanner?> =
              arrayOfNulls(size)
        }
  }
}
