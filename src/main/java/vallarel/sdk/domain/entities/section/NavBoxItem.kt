package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.sections2.NavBoxType
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

/**
 * Content section item that represents an item of [NavBox] banner's tile.
 *
 * @property routeKey corresponds to the destination of this Nav box item.
 * @property extras if assigned this represents the expand action of a Nav box item which might render mini app content.
 * @property navBoxType represents the expand mode of the Nav box item if the expand mode exists.
 * @property title the title of the Nav box item.
 * @property imageUrl the [ThemedUrlImage] of the Nav box item.
 * @property bgColor the background color of the Nav box item.
 */
class NavBoxItem private constructor(
    override val routeKey: RouteKey?,
    val extras: NavBoxExtras?,
    val navBoxType: NavBoxType,
    val title: GarneBex,
    val imageUrl: ThemedUrlImage,
    val bgColor: ThemedHexColor,
) : ContentSectionItem {

    /**
     * A fixed rank of -1 is given to every Nav box item.
     */
    val rank = -1L

    /**
     * The primary constructor is private; the two secondary constructors allow either a routeKey
     * or extras, never both.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavBoxItem> = object : Parcelable.Creator<NavBoxItem> {
            // The order must match writeToParcel: routeKey, extras flag and body, type name,
            // title, image, color.
            override fun createFromParcel(parcel: Parcel): NavBoxItem {
                return NavBoxItem(
                    routeKey = parcel.readParcelable(NavBoxItem::class.java.classLoader),
                    extras = if (parcel.readInt() == 0) null else {
                        NavBoxExtras.CREATOR.createFromParcel(parcel)
                    },
                    navBoxType = NavBoxType.valueOf(parcel.readString()!!),
                    title = GarneBex.CREATOR.createFromParcel(parcel),
                    imageUrl = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    bgColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<NavBoxItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This secondary is meant to be used when only an item of the Nav box should be rendered.
     */
    internal constructor(
        routeKey: RouteKey,
        title: GarneBex,
        imageUrl: ThemedUrlImage,
        bgColor: ThemedHexColor,
    ) : this(
        routeKey = routeKey,
        extras = null,
        navBoxType = NavBoxType.SINGLE_ACTION,
        title = title,
        imageUrl = imageUrl,
        bgColor = bgColor
    )

    /**
     * This secondary is meant to be used when the extras (aka expanded mode) is included.
     * @property navBoxType represents the expand mode of the Nav box item if the expand mode exists.
     */
    internal constructor(
        extras: NavBoxExtras,
        navBoxType: NavBoxType,
        title: GarneBex,
        imageUrl: ThemedUrlImage,
        bgColor: ThemedHexColor,
    ) : this(
        routeKey = null,
        extras = extras,
        navBoxType = navBoxType,
        title = title,
        imageUrl = imageUrl,
        bgColor = bgColor
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the concrete class, which lets the reader restore any RouteKey
        // subtype, and it also encodes null.
        out.writeParcelable(routeKey, flags)
        if (extras == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extras.writeToParcel(out, flags)
        }
        out.writeString(navBoxType.name)
        title.writeToParcel(out, flags)
        imageUrl.writeToParcel(out, flags)
        bgColor.writeToParcel(out, flags)
    }
}
