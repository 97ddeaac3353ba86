/*
 * Category with an optional image and a list of child categories, which may be plain or subclass
 * instances. It replaces the base parcel format by writing the title, an image presence flag with
 * the image, the child count, and then each child through writeParcelable. Because writeParcelable
 * stores each child's class, children such as HelpDeskSubCategory come back with their own type on
 * read.
 */
package vallarel.sdk.domain.entities.helpdesk

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.media.UrlImage

class HelpDeskCategory(
        private val categoryTitle: String,
        val image: UrlImage?,
        val children: List<BaseHelpDeskCategory>
) : BaseHelpDeskCategory(categoryTitle) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(categoryTitle)
            // A 0/1 flag marks whether an image follows. The reader checks it before calling
            // UrlImage.CREATOR.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }
            writeInt(children.size)
            // Each child's class is stored here, so on read the matching CREATOR is chosen for
            // each entry.
            children.forEach { writeParcelable(it, flags) }
        }
    }

    class Creator : Parcelable.Creator<HelpDeskCategory> {
        override fun createFromParcel(parcel: Parcel): HelpDeskCategory {
            val categoryTitle = parcel.readString()

            val image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)

            val childrenCount = parcel.readInt()
            val children = mutableListOf<BaseHelpDeskCategory>()
            repeat(childrenCount) {
                // HelpDeskCategory's class loader resolves the stored child class names, and the
                // !! throws on a null entry.
                children += parcel.readParcelable<BaseHelpDeskCategory>(HelpDeskCategory::class.java.classLoader)!!
            }
            return HelpDeskCategory(categoryTitle!!, image, children)
        }

        override fun newArray(size: Int): Array<HelpDeskCategory?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
