package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.locker.SydatixLocker

/**
 * A null locker maps to SydatixLocker.getEmpty(), never to null; a missing uid becomes an empty string.
 */
internal fun LockerData?.toSydatixLocker(): SydatixLocker =
    this?.let { SydatixLocker(uid.orEmpty(), pieces.toSydatixLockerPieces()) }
    ?: SydatixLocker.getEmpty()
