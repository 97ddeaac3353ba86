package vallarel.sdk.data.local.db

import androidx.room.RoomDatabase

import dao.BrandDao
import dao.CategoryDao
import app.locker.dao.ContentSectionDao
import dao.SearchQueryDao
import app.locker.dao.SydatixLockerDao

/**
 * Each abstract DAO property is supplied by the database implementation; adding a DAO means adding
 * a property here.
 */
abstract class SkzDatabase : RoomDatabase() {

    abstract val contentSectionDao: ContentSectionDao

    abstract val sydatixLockerDao: SydatixLockerDao

    abstract val brandDao: BrandDao

    abstract val categoryDao: CategoryDao

    abstract val searchQueryDao: SearchQueryDao

}
