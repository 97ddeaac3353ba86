package vallarel.sdk.data.local.db

import app.database.u_2

import dao.BrandDao
import dao.CategoryDao
import app.locker.dao.ContentSectionDao
import dao.SearchQueryDao
import app.locker.dao.SydatixLockerDao

/**
 * Each abstract DAO property is supplied by the database implementation; adding a DAO means adding
 * a property here.
 */
abstract class SkzDatabase : u_2() {

    abstract val contentSectionDao: ContentSectionDao

    abstract val sydatixLockerDao: SydatixLockerDao

    abstract val brandDao: BrandDao

    abstract val categoryDao: CategoryDao

    abstract val searchQueryDao: SearchQueryDao

}
