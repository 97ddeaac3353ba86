/*
 * Holds one key/value string pair and parcels it by hand, writing the key and then the value.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class CartOverviewTerm(val key: String,
                              val value: String) : RootObject {
            companion object CREATOR : Parcelable.Creator<CartOverviewTerm> {
                /**
                 * Reads both strings in the same order writeToParcel writes them; a null string
                 * from the parcel throws on the non-null assertion.
                 */
                override fun createFromParcel(parcel: Parcel): CartOverviewTerm {
                    return CartOverviewTerm(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CartOverviewTerm?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
