/*
 * Action that loads filter data from a URL and may narrow the segments by an initial query.
 * Equality compares both fields.
 */
package braroren.mvi

import vallarel.sdk.domain.entities.common.WebUrl

class Load(val url: WebUrl, val query: String?) : BraroRenAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Load) return false

        if (url != other.url) return false
        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null query adds 0 to the hash, so Load(u, null) hashes as 31 times the URL's hash.
        result = 31 * result + (query?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Load(url=$url, query=$query)"
    }
}
