/*
 * Effect that leaves the screen, carrying the cached URL, which may be null, and whether back
 * navigation is enabled. Equality compares both fields.
 */
package braroren.mvi

import vallarel.sdk.domain.entities.common.WebUrl

class ExitWithFilterGroupsSync(val url: WebUrl?, val enableBackNavigation: Boolean) :
    BraroRenEffect {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitWithFilterGroupsSync) return false

        if (url != other.url) return false
        if (enableBackNavigation != other.enableBackNavigation) return false

        return true
    }

    override fun hashCode(): Int {
        // A null URL hashes as 0 before the flag is folded in with the factor 31.
        var result = url?.hashCode() ?: 0
        result = 31 * result + enableBackNavigation.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExitWithFilterGroupsSync(url=$url, enableBackNavigation=$enableBackNavigation)"
    }
}
