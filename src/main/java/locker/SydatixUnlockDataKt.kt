package locker

import vallarel.sdk.domain.entities.locker.SydatixUnlockData

/**
 * @return The uid of the first locker, or an empty string if there is none.
 */
fun SydatixUnlockData?.getLockerName(): String {
    return this?.sydatixLockers?.firstOrNull()?.uid ?: ""
}

/**
 * Null, any blank text field or no lockers make the data incomplete; otherwise every locker must
 * be valid.
 */
fun SydatixUnlockData?.isUnlockDataComplete(): Boolean {
    return when {
        this == null -> false
        spId.isBlank() -> false
        name.isBlank() -> false
        openData.isBlank() -> false
        sydatixLockers.isEmpty() -> false
        else -> sydatixLockers.all { it.isValid() }
    }
}
