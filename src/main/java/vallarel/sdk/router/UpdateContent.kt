/*
 * `Command` that carries an `ApiDefinedRequest` and a propagate flag. It has value-based equality
 * and a Parcelable round trip.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * A [Command] that updates content with the given [request].
 *
 * @property request The request used to update the content.
 * @property propagate Whether the update is propagated.
 *
 * @see Command
 */
public class UpdateContent(
        public val request: ApiDefinedRequest,
        public val propagate: Boolean
) : Command() {
    public override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateContent) return false

        if (this.request != other.request) return false
        if (this.propagate != other.propagate) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two fields as on the JVM, where `true.hashCode()` is 1231. With a request
        // hash of 2, the result is 31*2 + 1231 = 1293.
        return 31 * this.request.hashCode() + this.propagate.hashCode()
    }

    override fun toString(): String {
        return "UpdateContent(request=" + this.request + ", " +
                "propagate=" + this.propagate + ')'
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UpdateContent> =
                object : Parcelable.Creator<UpdateContent> {
            override fun createFromParcel(parcel: Parcel): UpdateContent {
                // Reads the fields in the order `writeToParcel` writes them, request first and
                // then the int flag, where any nonzero value means true.
                return UpdateContent(request = ApiDefinedRequest.CREATOR.createFromParcel(parcel),
                    propagate = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UpdateContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
        // Booleans are stored as an int, 1 or 0, to match `createFromParcel`.
        dest.writeInt(if (propagate) 1 else 0)
    }
}
