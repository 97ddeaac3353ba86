/*
 * Holds a list of shipping-section selections read from JSON, turns them into a
 * PlusShippingSection domain entity, and can be passed through an Android Parcel. The parcel
 * layout is a presence flag (1 or 0). When the flag is 1, a count follows, then each selection as
 * written by its own writeToParcel and read back by its CREATOR.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import mapping.mapOrNull
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.PlusShippingSection
import vallarel.sdk.domain.entities.cart.PlusShippingSectionSelection

@JsonObject
class RestPlusShippingSection(
    selections: List<RestPlusShippingSectionSelection>? = null
) : Parcelable {

    @JsonField(name = ["selections"])
    var selections: List<RestPlusShippingSectionSelection>? = selections

    /**
     * Conversion of each entry is delegated to the selection's toEntity, which may return null.
     */
    private fun toDomainSelection(restPlusShippingSectionSelection : RestPlusShippingSectionSelection): PlusShippingSectionSelection? =restPlusShippingSectionSelection.toEntity()

    /**
     * Returns null when selections is null or when mapOrNull yields null; otherwise its result
     * becomes the section's selections.
     */
    fun toPlusShippingSection(): PlusShippingSection? {
        return selections?.mapOrNull { toDomainSelection(it) }?.let {
            PlusShippingSection(selections = it)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { dest: Parcel ->
            selections?.also { selections: List<RestPlusShippingSectionSelection> ->
                dest.writeInt(1)
                // For example, two selections write 1, then 2, then each selection's own fields. A
                // null list writes only 0.
                dest.writeInt(selections.size)
                selections.forEach { selections: RestPlusShippingSectionSelection ->
                    selections.writeToParcel(dest, flags)
                }
            } ?: dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestPlusShippingSection> = PlusShippingSectionCreator()
    }

    class PlusShippingSectionCreator : Parcelable.Creator<RestPlusShippingSection> {

        override fun createFromParcel(src: Parcel): RestPlusShippingSection =
            RestPlusShippingSection().apply {
                // Mirrors writeToParcel: the first int is the presence flag and the second the
                // count, which also sets the list's initial capacity.
                src.also { src: Parcel ->
                    selections = if (src.readInt() == 0) null else src.readInt().let { int: Int ->
                        ArrayList<RestPlusShippingSectionSelection>(int).let { list: ArrayList<RestPlusShippingSectionSelection> ->
                            for (i: Int in 0 until int) {
                                // Each entry is read with the selection's CREATOR directly, not
                                // readParcelable, because writeToParcel wrote no class name before
                                // each one.
                                RestPlusShippingSectionSelection.CREATOR.createFromParcel(src).also { parcelable ->
                                    list.add(parcelable)
                                }
                            }
                            list
                        }
                    }
                }
            }

        override fun newArray(size: Int): Array<RestPlusShippingSection?> =
            arrayOfNulls(size)
    }
}
