/*
 * Route key holding a list of media, a selected position and an optional gallery config, flattened
 * into an Android Parcel and rebuilt by MediaBrowserCreator. The layout is the media count, each
 * media item as a class-tagged parcelable, the index, then a 0/1 marker followed by the config
 * when present.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.sku.GalleryConfig

/**
 * Route that opens the Media Browser, giving it the [mediaList] to load and setting the currentItem
 * to [selectedIndex].
 */
class GoToMediaBrowser(
    val mediaList: List<Media>,
    val selectedIndex: Int,
    val galleryConfig: GalleryConfig? = null
) : RouteKey() {

    override fun equals(other: Any?): Boolean = when {
        other is GoToMediaBrowser -> {
            (this.mediaList == other.mediaList) &&
                (this.selectedIndex == other.selectedIndex) &&
                (this.galleryConfig == other.galleryConfig)
        }
        else -> false
    }

    override fun hashCode(): Int = Objects.hash(mediaList, selectedIndex, galleryConfig)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(mediaList.size)
            mediaList.forEach {
                writeParcelable(it, flags)
            }
            writeInt(selectedIndex)
            // A non-null config writes 1 and then its body; a null config falls through the elvis
            // to a lone 0, which the reader checks before calling GalleryConfig.CREATOR.
            galleryConfig?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    class MediaBrowserCreator : Parcelable.Creator<GoToMediaBrowser> {
        override fun createFromParcel(parcel: Parcel): GoToMediaBrowser {
            val list = ArrayList<Media>()
            for (i in 0 until parcel.readInt()) {
                // This class's class loader is passed so the Media type can be resolved; the
                // assertion throws if a null item is read.
                list.add(parcel.readParcelable<Media>(GoToMediaBrowser::class.java.classLoader)!!)
            }
            // Arguments are evaluated left to right, so the index is read before the config
            // marker, matching the write order.
            return GoToMediaBrowser(list, parcel.readInt(), galleryConfig = if (parcel.readInt() == 0) null else GalleryConfig.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToMediaBrowser>(size)
    }

    companion object {
        @JvmField
        val CREATOR = MediaBrowserCreator()
    }
}
