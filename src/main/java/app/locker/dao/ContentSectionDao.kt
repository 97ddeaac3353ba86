/*
 * Queries PickupSection entries by Int type, inserts one at a time, and clears them.
 */
package app.locker.dao

import app.pickup.PickupSection

interface ContentSectionDao {

    fun getSectionsByType(type: Int): List<PickupSection>

    fun clear()

    fun insert(roomContentSection: PickupSection)
}
