/*
 * Read push payload flags: type matches fetch_locker_details ignoring case; content_available must
 * be exactly "true".
 */
package notifications

fun Map<String, String>.isFetchLockerDetailsAction(): Boolean {
    return get("type")?.equals("fetch_locker_details", true) ?: false
}

fun Map<String, String>.hasContentAvailable(): Boolean {
    return get("content_available") == "true"
}
