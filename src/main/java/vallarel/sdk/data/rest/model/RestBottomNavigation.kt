/*
 * Holds the bottom navigation as received over REST, converts it to a domain BottomNavigation and
 * flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step. Each optional value is preceded by a 0 or 1 presence flag, and the tab list is also
 * preceded by its size.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation

@JsonObject
class RestBottomNavigation(
    @JsonField
    var items: List<RestBottomTab>? = null,

    @JsonField(name = ["items_color"])
    var itemsColor: RestItemsColors? = null
) : RootObject() {
    /**
     * Without themed colors there is no navigation at all. Tabs whose toBottomTab returns null are
     * dropped, and if none remain the result is null. For example, three tabs of which one fails
     * give a navigation of two.
     */
    fun toBottomNavigation(): BottomNavigation? {
        val colors = itemsColor
                ?.getThemedColors() ?: return null
        val items = items?.mapNotNull { it.toBottomTab(colors) }
                ?.takeIf { it.isNotEmpty() } ?: return null
        return BottomNavigation(items)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val items = items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (tab in items) {
                tab.writeToParcel(dest, flags)
            }
        }
        val itemsColor = itemsColor
        if (itemsColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemsColor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBottomNavigation> = object : Parcelable.Creator<RestBottomNavigation> {
            override fun createFromParcel(source: Parcel): RestBottomNavigation {
                val items: List<RestBottomTab>?
                items = if (source.readInt() == 0) null else {
                    val length = source.readInt()
                    val list: MutableList<RestBottomTab> = ArrayList(length)
                    for (i in 0 until length) {
                        list.add(RestBottomTab.CREATOR.createFromParcel(source))
                    }
                    list
                }
                // The colors are read after the tab list, in the same order writeToParcel writes
                // them.
                val itemsColor: RestItemsColors?
                itemsColor = if (source.readInt() == 0) null else RestItemsColors.CREATOR.createFromParcel(source)
                return RestBottomNavigation(items, itemsColor)
            }

            override fun newArray(size: Int): Array<RestBottomNavigation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
