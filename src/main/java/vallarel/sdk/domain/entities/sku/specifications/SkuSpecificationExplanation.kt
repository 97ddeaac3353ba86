/*
 * Carries an explanation for a specification: a title, an optional description, a list of detail
 * items, and actions looked up by URL through getAction. It is written as title, then description,
 * then a count followed by each detail, then a count followed by key and Parcelable action pairs.
 * ParcelCreator reads that same sequence back.
 */
package vallarel.sdk.domain.entities.sku.specifications

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

class SkuSpecificationExplanation(
        val title: String,
        val description: String?,
        val details: List<SkuSpecificationExplanationItem>,
        private val actions: Map<String, Action>
) : RootObject {
    /**
     * Returns null when no action is stored under url.
     */
    fun getAction(url: String): Action? {
        return actions[url]
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(title)
        writeString(description)

        details.apply {
            writeInt(this.size)
            forEach {
                it.writeToParcel(dest, flags)
            }
        }

        actions.apply {
            writeInt(this.size)
            forEach {
                writeString(it.key)
                // writeParcelable records the action's class along with its data, so reading it
                // back needs a class loader that can find that class.
                writeParcelable(it.value, flags)
            }
        }
    }

    internal class ParcelCreator : Parcelable.Creator<SkuSpecificationExplanation> {
        override fun createFromParcel(parcel: Parcel): SkuSpecificationExplanation {
            val title = parcel.readString()!!
            val description = parcel.readString()

            val detailsSize = parcel.readInt()
            val details = ArrayList<SkuSpecificationExplanationItem>(detailsSize).apply {
                for (i in 0 until detailsSize) {
                    add(SkuSpecificationExplanationItem.CREATOR.createFromParcel(parcel))
                }
            }

            val actionsSize = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were written. If a key repeats,
            // only the last action read under it is kept.
            val actions = LinkedHashMap<String, Action>(actionsSize).apply {
                for (i in 0 until actionsSize) {
                    put(parcel.readString()!!, parcel.readParcelable<Action>(SkuSpecificationExplanation::class.java.classLoader)!!)
                }
            }

            return SkuSpecificationExplanation(
                    title = title,
                    description = description,
                    details = details,
                    actions = actions
            )
        }

        override fun newArray(size: Int): Array<SkuSpecificationExplanation?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSpecificationExplanation> = ParcelCreator()
    }
}
