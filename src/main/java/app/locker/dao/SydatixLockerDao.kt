package app.locker.dao

import app.pickup.SydatixLockerDraft

/**
 * The Long id returned by insertSydatixLocker has the type SydatixLockerPickupOrDeliveryDao
 * expects as sydatixLockerId.
 */
interface SydatixLockerDao {

    /**
     * Retrieves the [SydatixLockerDraft] objects of a specific pickup or delivery.
     *
     * @param pickupOrDeliveryId the id of the pickup or delivery
     *
     * @return A list containing its lockers
     */

    fun getSydatixLockers(pickupOrDeliveryId: Long): List<SydatixLockerDraft>

    /**
     * Saves a locker entity.
     *
     * @return the id of the saved object
     */

    fun insert(sydatixLocker: SydatixLockerDraft): Long
}
