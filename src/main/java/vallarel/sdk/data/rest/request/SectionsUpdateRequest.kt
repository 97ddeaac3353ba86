/*
 * Carries the id, group and quantity lists of a sections update both as a LoganSquare JSON object
 * and as an Android Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: filterIds, groupIds, quantities, skuIds. Each numeric list is written as a
 * presence flag (0 for null, 1 for present), then a count, then the elements. This keeps null
 * distinct from an empty list after unparcelling. groupIds relies on Parcel's own string-list
 * encoding.
 */
package vallarel.sdk.data.rest.request

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.util.ArrayList

/**
 * SectionsUpdateRequest

 * @property filterIds - optional list of filter ids.
 * @property groupIds - list of group ids.
 * @property quantities - list of quantities.
 * @property skuIds - list of sku ids
 */
@JsonObject
data class SectionsUpdateRequest (
        @JsonField(name = arrayOf("filter_ids"))   var filterIds: List<Long>? = null,
        @JsonField(name = arrayOf("group_ids"))    var groupIds: List<String>? = null,
        @JsonField(name = arrayOf("quantities"))   var quantities: List<Int>?= null,
        @JsonField(name = arrayOf("sku_ids"))      var skuIds: List<Long>?=null
) : Parcelable
{
    override fun describeContents(): Int
    {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        if (filterIds == null) {
            // For example, filterIds = [5, 9] writes 1, 2, 5L, 9L, while null writes only 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterIds!!.size)
            for (e in filterIds!!) {
                dest.writeLong(e)
            }
        }

        // writeStringList accepts null itself, and createStringArrayList reads that back as null,
        // so no separate flag is needed.
        dest.writeStringList(groupIds)

        if (quantities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantities!!.size)
            for (e in quantities!!) {
                // Int elements are written with writeInt, so they must be read back with readInt
                // and not readLong.
                dest.writeInt(e)
            }
        }

        if (skuIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(skuIds!!.size)
            for (e in skuIds!!) {
                dest.writeLong(e)
            }
        }
    }


    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<SectionsUpdateRequest> = object :  Parcelable.Creator<SectionsUpdateRequest>
        {
            override fun createFromParcel(parcel: Parcel): SectionsUpdateRequest
            {
                var filterIds:ArrayList<Long>? = null
                // c first holds the presence flag and is then reused for the element count.
                var c = parcel.readInt()
                if (c != 0) {
                    c = parcel.readInt()
                    filterIds = ArrayList(c)
                    // When the count is 0 the range 0..c - 1 is empty, which gives an empty list
                    // rather than null.
                    for (i in 0..c - 1) {
                        filterIds.add(parcel.readLong())
                    }
                }

                // This read must come between filterIds and quantities, matching the write order.
                val groupIds = parcel.createStringArrayList()
                var quantities: ArrayList<Int>? = null
                c = parcel.readInt()
                if (c != 0) {
                    c = parcel.readInt()
                    quantities = ArrayList(c)
                    for (i in 0..c - 1) {
                        quantities.add(parcel.readInt())
                    }
                }
                var skuids:ArrayList<Long>? =null
                c = parcel.readInt()
                if (c != 0) {
                    c = parcel.readInt()
                    skuids = ArrayList(c)
                    for (i in 0..c - 1) {
                        skuids.add(parcel.readLong())
                    }
                }

                return SectionsUpdateRequest(filterIds, groupIds, quantities, skuids)
            }

            override fun newArray(size: Int): Array<SectionsUpdateRequest?>
            {
                // Parcelable requires newArray to return a typed array whose slots start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
