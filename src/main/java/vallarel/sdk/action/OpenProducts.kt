/*
 * Wraps LoopbackUrlParams as a parcelable Command. Equality and hashing use only its params, so
 * two commands that differ elsewhere in LoopbackUrlParams still compare equal. Parcelling writes
 * and reads the whole object through its own writeToParcel and CREATOR.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.router.LoopbackUrlParams

class OpenProducts(val loopbackUrlParams: LoopbackUrlParams) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val products = other as OpenProducts
        return loopbackUrlParams.params == products.loopbackUrlParams.params
    }

    override fun hashCode(): Int {
        // Objects.hash wraps the single value in an array, so the result differs from
        // params.hashCode() but still agrees with equals.
        return Objects.hash(loopbackUrlParams.params)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        loopbackUrlParams.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenProducts> {

                override fun createFromParcel(parcel: Parcel): OpenProducts {
                    return OpenProducts(LoopbackUrlParams.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<OpenProducts?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
