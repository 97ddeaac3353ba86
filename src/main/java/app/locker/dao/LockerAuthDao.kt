package app.locker.dao

import app.pickup.LockerAuthDraft

/**
 * Locker auths are keyed by the same Long pickup-or-delivery id that
 * SydatixLockerDao.getSydatixLockers takes.
 */
interface LockerAuthDao {

    /**
     * Retrieves the [LockerAuthDraft] objects of a specific pickup or delivery.
     *
     * @param pickupOrDeliveryId the id of the pickup or delivery
     *
     * @return A list containing its locker auths
     */

    fun getLockerAuths(pickupOrDeliveryId: Long): List<LockerAuthDraft>

    /**
     * Saves the given locker auths.
     *
     * @param lockerAuths the locker auths to save
     */

    fun insertAll(lockerAuths: List<LockerAuthDraft>)

}
