/*
 * Holds a shelf-style content section whose items are WidePromo entries, with optional header
 * text, action, tracking, icon, image, route title and background color. The shelf properties it
 * must expose are answered from its own fields: impressionTracking returns layout, image returns
 * iconUrl, thumbnail returns imageUrl, subtitle returns routeTitle, headerText returns description
 * and backgroundColor returns bgColor. Equality and hashing cover the thirteen constructor
 * properties. Instances cross Android parcels: writeToParcel emits the fields in a fixed order and
 * ParcelCreator must read them back in exactly that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.WidePromo

/**
 * Every property besides id and items has a default, so a section can be built from those two
 * alone; layout then falls back to LIST and iconLayout to DEFAULT.
 */
class ContentSectionWidePromos(
  override val id: String,
  override val items: ContentSectionItems<WidePromo>,
  override val layout: ContentSectionLayout = ContentSectionLayout.LIST,
  override val action: Action? = null,
  override val title: ProgressiveText? = null,
  override val description: ProgressiveText? = null,
  override val campaignTracking: CampaignTracking? = null,
  override val interactionTracking: InteractionTracking? = null,
  override val iconUrl: UrlImage? = null,
  override val iconLayout: IconLayout = IconLayout.DEFAULT,
  override val imageUrl: UrlImage? = null,
  override val routeTitle: NonBlankString? = null,
  override val bgColor: ThemedHexColor? = null,
) : ContentSectionShelf {
  /** Layout of the section's content */
  override val impressionTracking: ContentSectionLayout
    get() = layout

  /** Background color */
  override val backgroundColor: ThemedHexColor?
    get() = bgColor

  /** In this context, `image` refers to the icon of the shelf */
  override val image: UrlImage?
    get() = iconUrl

  /** In this context, `thumbnail` refers to the image of the shelf */
  override val thumbnail: UrlImage?
    get() = imageUrl

  /** In this context, `subtitle` refers to the route title */
  override val subtitle: NonBlankString?
    get() = routeTitle

  /** In this context, `headerText` is used to display the shelf description */
  override val headerText: ProgressiveText?
    get() = description

  /**
   * Reports no special contents such as file descriptors for this object.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compares the thirteen constructor properties in declaration order and returns false at the
   * first difference; the derived getters are not compared because each only returns one of these
   * fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    // An instance of any other class is never equal, even if it carries the same values.
    if (other !is ContentSectionWidePromos) {
      return false
    }

    if (id != other.id) {
      return false
    }

    if (items != other.items) {
      return false
    }

    if (layout != other.layout) {
      return false
    }

    if (action != other.action) {
      return false
    }

    if (title != other.title) {
      return false
    }

    if (description != other.description) {
      return false
    }

    if (campaignTracking != other.campaignTracking) {
      return false
    }

    if (interactionTracking != other.interactionTracking) {
      return false
    }

    if (iconUrl != other.iconUrl) {
      return false
    }

    if (iconLayout != other.iconLayout) {
      return false
    }

    if (imageUrl != other.imageUrl) {
      return false
    }

    if (routeTitle != other.routeTitle) {
      return false
    }

    return bgColor == other.bgColor
  }

  override fun hashCode(): Int {
    // Folds the same thirteen fields as equals with multiplier 31, so equal instances get equal
    // hashes; a null field adds 0, so with action null that step is just result = 31 * result.
    var result = id.hashCode()
    result = 31 * result + items.hashCode()
    result = 31 * result + layout.hashCode()
    result = 31 * result + (action?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (campaignTracking?.hashCode() ?: 0)
    result = 31 * result + (interactionTracking?.hashCode() ?: 0)
    result = 31 * result + (iconUrl?.hashCode() ?: 0)
    result = 31 * result + iconLayout.hashCode()
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + (routeTitle?.hashCode() ?: 0)
    result = 31 * result + (bgColor?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String {
    return "ContentSectionWidePromos(id=$id, items=$items, layout=$layout, action=$action, title=$title, description=$description, campaignTracking=$campaignTracking, interactionTracking=$interactionTracking, iconUrl=$iconUrl, iconLayout=$iconLayout, imageUrl=$imageUrl, routeTitle=$routeTitle, bgColor=$bgColor)"
  }

  /**
   * Write order must match the read order in ParcelCreator.createFromParcel field by field;
   * adding, removing or reordering one write shifts every later read.
   */
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(id)
    // writeParcelable records the value's class name and accepts null, so the nullable action,
    // title, description and campaignTracking need no separate presence flag.
    dest.writeParcelable(items, flags)
    // Enums travel by name and are rebuilt with valueOf, which throws IllegalArgumentException for
    // a name the enum does not contain.
    dest.writeString(layout.name)
    dest.writeParcelable(action, flags)
    dest.writeParcelable(title, flags)
    dest.writeParcelable(description, flags)
    dest.writeParcelable(campaignTracking, flags)
    // The remaining nullable fields get a 0 or 1 flag first, and the value follows only after a 1;
    // the reader checks the flag and calls that type's CREATOR directly, since no class name was
    // written.
    if (interactionTracking == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      interactionTracking.writeToParcel(dest, flags)
    }
    if (iconUrl == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      iconUrl.writeToParcel(dest, flags)
    }
    dest.writeString(iconLayout.name)
    if (imageUrl == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      imageUrl.writeToParcel(dest, flags)
    }
    if (routeTitle == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      routeTitle.writeToParcel(dest, flags)
    }
    if (bgColor == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      bgColor.writeToParcel(dest, flags)
    }
  }

  /**
   * Parcelable creator for android
   */
  class ParcelCreator: Parcelable.Creator<ContentSectionWidePromos> {
    /**
     * Reads fields in the order writeToParcel wrote them; the non-null assertions on id, items and
     * both enum names throw if the parcel holds null at those positions.
     */
    override fun createFromParcel(parcel: Parcel): ContentSectionWidePromos {
      return ContentSectionWidePromos(
        id = parcel.readString()!!,
        items = parcel.readParcelable<ContentSectionItems<WidePromo>>(ContentSectionWidePromos::class.java.classLoader)!!,
        layout = ContentSectionLayout.valueOf(parcel.readString()!!),
        action = parcel.readParcelable(ContentSectionWidePromos::class.java.classLoader),
        title = parcel.readParcelable(ContentSectionWidePromos::class.java.classLoader),
        description = parcel.readParcelable(ContentSectionWidePromos::class.java.classLoader),
        campaignTracking = parcel.readParcelable(ContentSectionWidePromos::class.java.classLoader),
        interactionTracking = if (parcel.readInt() == 0) {
          null
        } else {
          // Reached only when the flag just read is nonzero, so the tracking data starts at the
          // current parcel position.
          InteractionTracking.CREATOR.createFromParcel(parcel)
        },
        iconUrl = if (parcel.readInt() == 0) {
          null
        } else {
          UrlImage.CREATOR.createFromParcel(parcel)
        },
        iconLayout = IconLayout.valueOf(parcel.readString()!!),
        imageUrl = if (parcel.readInt() == 0) {
          null
        } else {
          UrlImage.CREATOR.createFromParcel(parcel)
        },
        routeTitle =
          if (parcel.readInt() == 0) {
            null
          } else {
            NonBlankString.CREATOR.createFromParcel(parcel)
          },
        bgColor = if (parcel.readInt() == 0) {
          null
        } else {
          ThemedHexColor.CREATOR.createFromParcel(parcel)
        }
      )
    }

    override fun newArray(size: Int): Array<ContentSectionWidePromos?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    /**
     * Parcelable creator for android
     */
    @JvmField
    val CREATOR = ParcelCreator()
  }
}
