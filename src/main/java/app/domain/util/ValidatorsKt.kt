package app.domain.util

import java.net.MalformedURLException
import java.net.URL

/**
 * True for empty or single-item lists, or an empty first item.
 */
fun List<String>.isDegenerateList(): Boolean {

    return isDegenerate(this)
}

fun EncodedString.isValidUrl(): Boolean {
    return isUrl(this.value)
}

/**
 * True only if java.net.URL accepts the string.
 */
fun String.isValidUrl(): Boolean = isUrl(this)

// True when the list is empty, its first item is empty, or it has fewer than two items.
private fun isDegenerate(list: List<String>): Boolean {
    if (list.isEmpty()) return true

    val firstItem = list[0]
    if (firstItem.isEmpty()) return true

    // A list like ["a"] is still treated as degenerate here.
    if (list.size < 2) return true

    return false
}

/**
 * True only if java.net.URL accepts the string.
 */
private fun isUrl(string: String): Boolean {
    return try {
        URL(string)
        true
    } catch (e: MalformedURLException) {
        false
    }
}
