package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import helpcenter.HelpCenterType

/**
 * Help-center route extras: a type plus a list of ids, readable from JSON and passable through a
 * Parcel.
 */
@JsonObject
class RestRouteHelpCenterExtras(
    @JsonField(name = ["type"], typeConverter = TypeStringConverter::class)
    var type: HelpCenterType? = null,

    @JsonField(name = ["ids"])
    var ids: List<Long?>? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestRouteHelpCenterExtras> {
            override fun createFromParcel(parcel: Parcel): RestRouteHelpCenterExtras {
                return RestRouteHelpCenterExtras(parcel)
            }

            override fun newArray(size: Int): Array<RestRouteHelpCenterExtras?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout is a presence flag and enum name for type, then a presence flag, a count and that
     * many elements for ids, each a presence flag followed by a long when present; the
     * constructor must mirror it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        }
        if (ids == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ids!!.size)
            // Every element is written as a presence flag, then as a long when it is not null.
            ids!!.forEach { element ->
                if (element == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(element)
                }
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; type comes back through valueOf on the
     * stored enum name.
     */
    private constructor(parcel: Parcel) : this(
        type = if (parcel.readInt() == 0) null else {
            HelpCenterType.valueOf(parcel.readString()!!)
        },
        ids = if (parcel.readInt() == 0) null else {
            val list = arrayListOf<Long?>()
            // The count is read once as the range bound, so it comes before the elements; for
            // example 2, 1, 5, 0 gives [5, null].
            for (i in 0 until parcel.readInt()) {
                list.add(if (parcel.readInt() == 0) null else parcel.readLong())
            }
            list
        }
    )
}
