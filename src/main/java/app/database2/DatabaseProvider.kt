/*
 * Builds the Room database named vallarel.db using the application context rather than the context
 * passed in. Each call creates a new database object, so callers should keep and share one
 * instance.
 */
package app.database2

import android.content.Context
import androidx.room.Room
import vallarel.sdk.data.local.db.SkzDatabase

class DatabaseProvider {
    fun buildDatabase(context: Context): SkzDatabase {
        return Room.databaseBuilder(context.applicationContext, SkzDatabase::class.java, "vallarel.db")
            .build()
    }
}
