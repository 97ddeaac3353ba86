/*
 * Declares a Room database as five abstract accessors, one for each DAO. None of them has a body
 * here, so callers reach every DAO through a concrete RoomDatabase subclass that implements them.
 */
package vallarel.sdk.data.local.db

import androidx.room.RoomDatabase

import app.locker.dao.ContentSectionDao
import app.locker.dao.LockerAuthDao
import app.locker.dao.PickupOrderDao
import app.locker.dao.SydatixLockerDao
import app.locker.dao.SydatixLockerPickupOrDeliveryDao

abstract class SkzDatabase : RoomDatabase() {

    abstract fun contentSectionDao(): ContentSectionDao

    abstract fun lockerPickupSectionItemDao(): PickupOrderDao

    abstract fun sydatixLockerDao(): SydatixLockerDao

    abstract fun sydatixLockerPickupDao(): SydatixLockerPickupOrDeliveryDao

    abstract fun sydatixLockerAuthDao(): LockerAuthDao

}
