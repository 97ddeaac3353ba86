/*
 * Lists PickupDeliveryDraft entries for a Long locker id; insert returns a Long.
 */
package app.locker.dao

import app.pickup.PickupDeliveryDraft

interface SydatixLockerPickupOrDeliveryDao {

    fun getPickupOrDeliveries(sydatixLockerId: Long): List<PickupDeliveryDraft>

    fun insert(sydatixLockerPickupOrDelivery: PickupDeliveryDraft): Long
}
