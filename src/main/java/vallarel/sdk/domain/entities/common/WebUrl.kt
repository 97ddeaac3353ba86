/*
 * Wraps a URL string, parses it with java.net.URL and offers lookup of query parameters by key.
 * The private constructor is reached only through parseOrNull and its aliases, append, and
 * readFromParcel. The query is split into a map lazily, on the first getParam call. Equality,
 * hashing and toString use only the original string, which is also all a Parcel carries.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.isDegenerateList
import app.domain.util.isValidUrl
import vallarel.sdk.domain.entities.RootObject
import java.net.URL

class WebUrl private constructor(
    val value: String
) : RootObject {

    /**
     * Property initializers run in declaration order before init, so a malformed string throws
     * from URL(...) here before the blank check is reached.
     */
    private val url: URL = URL(value)

    private val host: String = url.host

    private val path: String = url.path

    /**
     * URL.query is null when there is no query, so this becomes an empty string instead.
     */
    private val query: String = url.query.orEmpty()

    private val params: Map<String, String> by lazy { query.parseParams() }

    init {
        require(value.isNotBlank()) { "web url cannot be empty" }
    }

    companion object {

        /**
         * Example: "a=1&b&c=2" gives {a=1, c=2}. Pairs that isDegenerateList flags are dropped, and
         * for a repeated key the last value wins.
         */
        private fun String.parseParams(): Map<String, String> {
            fun String.toKeyValue(): Pair<String, String>? {
                val keyValue = this.split("=")
                if (keyValue.isDegenerateList()) return null
                // A kept pair uses only the first two parts of the split.
                return Pair(keyValue[0], keyValue[1])
            }

            val paramStrings = this.split("&")
            val keyValueMappings = paramStrings.map {
                it.toKeyValue()
            }
            val map = keyValueMappings.filterNotNull().associate {
                it.first to it.second
            }
            return map
        }

        @JvmStatic
        fun parseOrNull(string: String?): WebUrl? {
            if (string == null) return null
            if (string.isBlank()) return null
            if (string.isValidUrl()) return WebUrl(string)
            return null
        }

        /** [parseOrNull] under the names the REST mappers call it by. */
        fun parse(string: String?): WebUrl? = parseOrNull(string)

        fun toWebUrl(string: String?): WebUrl? = parseOrNull(string)

        /**
         * Unlike parseOrNull, this does not call isValidUrl. A string java.net.URL rejects throws,
         * and a null string fails the !! check.
         */
        fun readFromParcel(parcel: Parcel): WebUrl {
            return WebUrl(parcel.readString()!!)
        }

        fun writeUrlToParcel(webUrl: WebUrl, parcel: Parcel, flags: Int) {
            parcel.writeString(webUrl.value)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WebUrl> = WebUrlCreator()
    }

    fun append(newString: String): WebUrl? {
        val string = this.value + newString
        return if (string.isValidUrl()) WebUrl(string) else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebUrl) {
            return false
        }

        if (this.value != other.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    fun getParam(key: String): String? {
        return params[key]
    }

    override fun toString(): String {
        return value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        WebUrl.writeUrlToParcel(this, dest, flags)
    }

    private class WebUrlCreator : Parcelable.Creator<WebUrl> {
        override fun createFromParcel(parcel: Parcel): WebUrl {
            return WebUrl.readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<WebUrl?> {
            return arrayOfNulls(size)
        }
    }
}
