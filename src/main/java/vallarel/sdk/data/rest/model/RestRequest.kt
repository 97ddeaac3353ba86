/*
 * Carries an API-defined request between JSON, Android Parcels and the domain ApiDefinedRequest.
 * request checks the URL and the method before building the domain object. writeToParcel and the
 * Parcel constructor must stay in step. Each nullable value goes out as a presence int followed by
 * its content, and the constructor reads the same fields in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.rest.HttpMethod
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * A Rest model for [ApiDefinedRequest].
 */
@JsonObject
class RestRequest(
    @JsonField(name = ["url"])
    var url: String? = null,

    @JsonField(name = ["http_method"])
    var httpMethod: String? = null,

    @JsonField(name = ["requires_logged_in_user"])
    var mustBeLoggedIn: Boolean? = null,

    @JsonField(name = ["api_defined_body"])
    var apiDefinedBody: HashMap<String, Any?>? = null,

    @JsonField(name = ["api_defined_headers"])
    var apiDefinedHeaders: HashMap<String, String?>? = null,

    ) : Parcelable {

    /**
     * Returns null when WebUrl.parseOrNull or HttpMethod.fromValue gives null. A missing login
     * flag counts as false.
     */
    val request: ApiDefinedRequest?
        get() {
            val url = WebUrl.parseOrNull(url) ?: return null

            val method = HttpMethod.fromValue(httpMethod) ?: return null

            return ApiDefinedRequest(
                url = url,
                httpMethod = method,
                // JSON nulls stay in the maps as they came.
                body = @Suppress("UNCHECKED_CAST") (apiDefinedBody as HashMap<String, Any>?),
                headers = @Suppress("UNCHECKED_CAST") (apiDefinedHeaders as HashMap<String, String>?),
                mustBeLoggedIn = mustBeLoggedIn == true
            )
        }

    // Map keys are read as written, so a null key survives the round trip.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            HashMap<String?, Any?>(count).apply {
                // Kotlin evaluates the constructor arguments left to right, so these reads follow
                // writeToParcel's order. The count read just before sizes the map and sets how
                // many entries follow.
                repeat(count) {
                    put(parcel.readString(), parcel.readValue(RestRequest::class.java.classLoader))
                }
            } as HashMap<String, Any?>
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            HashMap<String?, String?>(count).apply {
                repeat(count) {
                    put(parcel.readString(), parcel.readString())
                }
            } as HashMap<String, String?>
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(httpMethod)
        // A Boolean takes two ints: 0 for null, or 1 followed by the value. True is written as 1,
        // 1, and false as 1, 0.
        if (mustBeLoggedIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (mustBeLoggedIn!!) 1 else 0)
        }
        if (apiDefinedBody == null) {
            dest.writeInt(0)
        } else {
            dest.apply {
                writeInt(1)
                writeInt(apiDefinedBody!!.size)
                for (entry in apiDefinedBody!!.entries) {
                    writeString(entry.key)
                    // Each body value must be of a type Parcel.writeValue accepts for writing to
                    // succeed.
                    writeValue(entry.value)
                }
            }
        }
        if (apiDefinedHeaders == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(apiDefinedHeaders!!.size)
            for (entry in apiDefinedHeaders!!.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    /**
     * Named CREATOR so Android finds it as the static field Parcelable needs when rebuilding a
     * RestRequest.
     */
    companion object CREATOR : Parcelable.Creator<RestRequest> {
        override fun createFromParcel(parcel: Parcel): RestRequest {
            return RestRequest(parcel)
        }

        override fun newArray(size: Int): Array<RestRequest?> {
            return arrayOfNulls(size)
        }
    }

}
