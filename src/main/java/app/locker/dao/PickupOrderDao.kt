/*
 * Lists pickup order drafts for a String section id; insert returns a Long.
 */
package app.locker.dao

import app.pickup.PickupOrderDraft

interface PickupOrderDao {

    fun getPickupOrders(sectionId: String): List<PickupOrderDraft>

    fun insert(pickupOrder: PickupOrderDraft): Long
}
