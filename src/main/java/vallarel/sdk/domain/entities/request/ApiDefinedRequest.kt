/*
 * Holds a request description (URL, HTTP method, optional body and headers, login requirement) and
 * flattens it into a Parcel and back. writeToParcel and CREATOR.createFromParcel share one field
 * order, so any change to one must be mirrored in the other.
 */
package vallarel.sdk.domain.entities.request

import android.os.Parcel
import android.os.Parcelable

import app.rest.HttpMethod

import vallarel.sdk.domain.entities.common.WebUrl

data class ApiDefinedRequest(
    val url: WebUrl,
    val httpMethod: HttpMethod,
    val body: HashMap<String, Any>?,
    val headers: HashMap<String, String>?,
    val mustBeLoggedIn: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        dest.writeString(httpMethod.name)
        // Each optional map is written as a presence int (0 for null, 1 otherwise), then its entry
        // count, then each key and value; an empty map writes 1 then 0 and reads back as an empty
        // map, not null.
        if (body == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(body.size)
            body.forEach { (key, value) ->
                dest.writeString(key)
                // writeValue tags each value with its type so readValue can rebuild it; a body
                // value of a type Parcel cannot write makes this call throw.
                dest.writeValue(value)
            }
        }
        if (headers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headers.size)
            headers.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeInt(if (mustBeLoggedIn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiDefinedRequest> = object : Parcelable.Creator<ApiDefinedRequest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ApiDefinedRequest {
                val webUrl = WebUrl.CREATOR.createFromParcel(parcel)
                // The method is sent as its enum name; valueOf throws if the name matches no
                // HttpMethod constant.
                val httpMethod = HttpMethod.valueOf(parcel.readString()!!)

                var body: HashMap<String, Any>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val entries = HashMap<String?, Any?>(size)
                    for (i in 0 until size) {
                        // readValue uses this class loader to load the classes of Parcelable or
                        // Serializable body values.
                        entries[parcel.readString()] = parcel.readValue(ApiDefinedRequest::class.java.classLoader)
                    }
                    body = entries as HashMap<String, Any>
                }

                var headers: HashMap<String, String>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val entries = HashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        entries[parcel.readString()] = parcel.readString()
                    }
                    headers = entries as HashMap<String, String>
                }

                val mustBeLoggedIn = parcel.readInt() != 0
                return ApiDefinedRequest(webUrl, httpMethod, body, headers, mustBeLoggedIn)
            }

            override fun newArray(size: Int): Array<ApiDefinedRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
