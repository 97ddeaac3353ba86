package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.LoganSquare

/**
 * Null input maps to the shared empty instance. The raw REST object is also serialized with
 * LoganSquare and kept in openData.
 */
fun SydatixUnlockData?.toSydatixUnlockData(): vallarel.sdk.domain.entities.locker.SydatixUnlockData =
    this?.let {
        // Null lockers become an empty list rather than failing.
        val lockers = this.lockers?.map { it.toSydatixLocker() } ?: emptyList()
        return vallarel.sdk.domain.entities.locker.SydatixUnlockData(
            carrierName = this.carrierName ?: "",
            spId = this.spId ?: "",
            name = this.name ?: "",
            openData = LoganSquare.serialize(this),
            sydatixLockers = lockers,
        )
    } ?: vallarel.sdk.domain.entities.locker.SydatixUnlockData.getEmpty()
