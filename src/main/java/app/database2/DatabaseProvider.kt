package app.database2

import android.content.Context
import androidx.room.Room
import migrations.DatabaseMigrations
import vallarel.sdk.data.local.db.SkzDatabase

class DatabaseProvider {
    /**
     * The application context is used so the database never holds on to an activity.
     */
    fun buildDatabase(context: Context): SkzDatabase {
        // Migrations cover versions 2 through 7 in single steps; a schema bump needs a matching
        // migration here.
        return Room.databaseBuilder(context.applicationContext, SkzDatabase::class.java, "vallarel.db")
            .addMigrations(DatabaseMigrations.MIGRATION_2_3)
            .addMigrations(DatabaseMigrations.MIGRATION_3_4)
            .addMigrations(DatabaseMigrations.MIGRATION_4_5)
            .addMigrations(DatabaseMigrations.MIGRATION_5_6)
            .addMigrations(DatabaseMigrations.MIGRATION_6_7)
            .build()
    }
}
