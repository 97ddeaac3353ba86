/*
 * Builds and opens the SQLite database behind SkzDatabase through Room, and hands out one lazily
 * created DAO object per DAO type. createOpenHelper wraps a delegate that creates, drops, opens
 * and validates five tables joined in one chain of cascading foreign keys: content_section, then
 * locker_pickup_or_delivery_section_item, sydatix_locker, sydatix_locker_pickup_or_delivery and
 * sydatix_locker_auth. onOpen turns foreign keys on and starts the invalidation tracker, which
 * watches the same five tables that clearAllTables empties. The five DAO getters share this
 * database object as their lock, and each DAO gets the same object to run its queries.
 */
package vallarel.sdk.data.local.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.locker.dao.ContentSectionDao;
import app.locker.dao.ContentSectionDaoImpl;
import app.locker.dao.PickupOrderDao;
import app.locker.dao.LockerPickupSectionItemDaoImpl;
import app.locker.dao.LockerAuthDao;
import app.locker.dao.SydatixLockerAuthDaoImpl;
import app.locker.dao.SydatixLockerDao;
import app.locker.dao.SydatixLockerDaoImpl;
import app.locker.dao.SydatixLockerPickupOrDeliveryDao;
import app.locker.dao.SydatixLockerPickupDaoImpl;

/**
 * Subclass of SkzDatabase whose overrides Room calls to build the schema and the DAOs. The DAO
 * fields below are read without a lock, so they are volatile: a thread that sees a non-null value
 * also sees a fully constructed DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkzDatabase_Impl extends SkzDatabase {
  // Null until contentSectionDao() first runs, then holds the same instance for the life of this
  // database object.
  private volatile ContentSectionDao contentSectionDao;

  // Holds the PickupOrderDao that lockerPickupSectionItemDao() builds from
  // LockerPickupSectionItemDaoImpl.
  private volatile PickupOrderDao lockerPickupOrDeliverySectionItemDao;

  private volatile SydatixLockerDao sydatixLockerDao;

  // Holds the SydatixLockerPickupOrDeliveryDao cached by sydatixLockerPickupDao(), not the auth
  // DAO.
  private volatile SydatixLockerPickupOrDeliveryDao sydatixLockerAuthDao;

  // Holds the LockerAuthDao cached by sydatixLockerAuthDao().
  private volatile LockerAuthDao sydatixLockerPickupOrDeliveryDao;

  // Maps each DAO interface to the type-converter classes its implementation reports through
  // getDependencies(). Room checks these lists against the converters given to the database
  // builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _connectionsMap = new HashMap<>();
    _connectionsMap.put(ContentSectionDao.class, ContentSectionDaoImpl.getDependencies());
    _connectionsMap.put(PickupOrderDao.class,
        LockerPickupSectionItemDaoImpl.getDependencies());
    _connectionsMap.put(SydatixLockerDao.class, SydatixLockerDaoImpl.getDependencies());
    _connectionsMap.put(SydatixLockerPickupOrDeliveryDao.class,
        SydatixLockerPickupDaoImpl.getDependencies());
    _connectionsMap.put(LockerAuthDao.class,
        SydatixLockerAuthDaoImpl.getDependencies());
    return _connectionsMap;
  }

  // Double-checked lazy creation. The unlocked read handles every call after the first. The second
  // null check, made under the lock, stops two threads that both saw null from building two
  // instances. All five getters lock on this, so they also briefly block one another while a DAO
  // is being created.
  @Override
  public ContentSectionDao contentSectionDao() {
    if (contentSectionDao != null) {
      return contentSectionDao;
    } else {
      synchronized(this) {
        if(contentSectionDao == null) {
          contentSectionDao = new ContentSectionDaoImpl(this);
        }
        return contentSectionDao;
      }
    }
  }

  // Same double-checked pattern as contentSectionDao(); the result is cached in
  // lockerPickupOrDeliverySectionItemDao.
  @Override
  public PickupOrderDao lockerPickupSectionItemDao() {
    if (lockerPickupOrDeliverySectionItemDao != null) {
      return lockerPickupOrDeliverySectionItemDao;
    } else {
      synchronized(this) {
        if(lockerPickupOrDeliverySectionItemDao == null) {
          lockerPickupOrDeliverySectionItemDao = new LockerPickupSectionItemDaoImpl(this);
        }
        return lockerPickupOrDeliverySectionItemDao;
      }
    }
  }

  // Same pattern; a SydatixLockerAuthDaoImpl is created once and cached in the field
  // sydatixLockerPickupOrDeliveryDao.
  @Override
  public LockerAuthDao sydatixLockerAuthDao() {
    if (sydatixLockerPickupOrDeliveryDao != null) {
      return sydatixLockerPickupOrDeliveryDao;
    } else {
      synchronized(this) {
        if(sydatixLockerPickupOrDeliveryDao == null) {
          sydatixLockerPickupOrDeliveryDao = new SydatixLockerAuthDaoImpl(this);
        }
        return sydatixLockerPickupOrDeliveryDao;
      }
    }
  }

  // Same pattern, cached in sydatixLockerDao.
  @Override
  public SydatixLockerDao sydatixLockerDao() {
    if (sydatixLockerDao != null) {
      return sydatixLockerDao;
    } else {
      synchronized(this) {
        if(sydatixLockerDao == null) {
          sydatixLockerDao = new SydatixLockerDaoImpl(this);
        }
        return sydatixLockerDao;
      }
    }
  }

  // Same pattern; a SydatixLockerPickupDaoImpl is created once and cached in the field
  // sydatixLockerAuthDao.
  @Override
  public SydatixLockerPickupOrDeliveryDao sydatixLockerPickupDao() {
    if (sydatixLockerAuthDao != null) {
      return sydatixLockerAuthDao;
    } else {
      synchronized(this) {
        if(sydatixLockerAuthDao == null) {
          sydatixLockerAuthDao = new SydatixLockerPickupDaoImpl(this);
        }
        return sydatixLockerAuthDao;
      }
    }
  }

  // Empties all five tables in one transaction. If any delete throws, setTransactionSuccessful is
  // never reached, and endTransaction in the finally block rolls back every delete made before it.
  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With foreign keys on, deleting content_section rows cascades through section items,
      // lockers, pickup-or-delivery rows and auth rows. The later statements then remove only rows
      // that this cascade did not reach.
      _db.execSQL("DELETE FROM `content_section`");
      _db.execSQL("DELETE FROM `locker_pickup_or_delivery_section_item`");
      _db.execSQL("DELETE FROM `sydatix_locker_pickup_or_delivery`");
      _db.execSQL("DELETE FROM `sydatix_locker`");
      _db.execSQL("DELETE FROM `sydatix_locker_auth`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // Registers the five tables whose writes observers can watch. The two empty maps mean that no
  // table has a shadow table and that no view depends on these tables. A new entity table has to
  // be listed here before changes to it can be observed.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_section",
        "locker_pickup_or_delivery_section_item", "sydatix_locker_pickup_or_delivery", "sydatix_locker", "sydatix_locker_auth");
  }

  // Wraps the schema delegate in a RoomOpenHelper callback, then asks the configured factory for a
  // SupportSQLiteOpenHelper. RoomOpenHelper calls the delegate to create tables on a new file, to
  // validate the schema after migrations, and to drop and recreate tables when a destructive
  // migration is allowed.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate carries schema version 6, which RoomOpenHelper compares with the file's stored
    // version. The first string passed after the delegate is the same identity hash that
    // createAllTables writes into room_master_table. On later opens the stored value is read back
    // and compared with it, and a mismatch stops the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // content_section has a text primary key and no foreign keys. It is the root of the
        // cascade chain. Every statement uses IF NOT EXISTS, so tables that already exist are
        // skipped rather than causing an error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_section` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Each row belongs to a content_section through section_id, and deleting that section
        // deletes the row. model defaults to an empty string, and onValidateSchema expects the
        // same default. Of the 25 columns, nine are nullable: help_route_key, share_cta,
        // locker_pin, point_name_url_action, the four sydatix_unlock_data columns and texts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locker_pickup_or_delivery_section_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `model` TEXT NOT NULL DEFAULT '', `section_id` TEXT NOT NULL, `order_id` INTEGER NOT NULL, `shipment_id` INTEGER NOT NULL, `point_name` TEXT NOT NULL, `name_of_first_line_item` TEXT NOT NULL, `number_of_more_items` INTEGER NOT NULL, `point_address` TEXT NOT NULL, `expiration` TEXT NOT NULL, `box` TEXT NOT NULL, `help_route_key` TEXT, `is_share_enabled` INTEGER NOT NULL, `is_pickup_owner` INTEGER NOT NULL, `share_cta` TEXT, `cta_label` TEXT NOT NULL, `order_type_label` TEXT NOT NULL, `dead_line_label` TEXT NOT NULL, `locker_pin` TEXT, `point_name_url_action` TEXT, `sydatix_unlock_data_carrier_name` TEXT, `sydatix_unlock_data_sp_id` TEXT, `sydatix_unlock_data_name` TEXT, `sydatix_unlock_data_open_data` TEXT, `texts` TEXT, FOREIGN KEY(`section_id`) REFERENCES `content_section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This references sydatix_locker, which is created on the next line. SQLite accepts the
        // forward reference because foreign keys are only resolved when rows are written, so the
        // statement order here is free. The parent table must still exist before any insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sydatix_locker_pickup_or_delivery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sydatix_locker_id` INTEGER NOT NULL, `compartment_id` INTEGER NOT NULL, `parcel_id` INTEGER NOT NULL, `piece_id` TEXT NOT NULL, `token` TEXT NOT NULL, FOREIGN KEY(`sydatix_locker_id`) REFERENCES `sydatix_locker`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each locker row hangs off a section item through pickup_or_delivery_id. Deleting a
        // section item therefore removes its lockers, and through them the pickup-or-delivery and
        // auth rows below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sydatix_locker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_or_delivery_id` INTEGER NOT NULL, `uid` TEXT NOT NULL, FOREIGN KEY(`pickup_or_delivery_id`) REFERENCES `locker_pickup_or_delivery_section_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Auth rows hang off sydatix_locker_pickup_or_delivery. Its column is also named
        // pickup_or_delivery_id, but it points to a different table than the column of the same
        // name in sydatix_locker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sydatix_locker_auth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_or_delivery_id` INTEGER NOT NULL, `challenge` TEXT NOT NULL, `response` TEXT NOT NULL, FOREIGN KEY(`pickup_or_delivery_id`) REFERENCES `sydatix_locker_pickup_or_delivery`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table is Room's own bookkeeping table and is not one of the five entity
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42, so running createAllTables again
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d4b63b5175b16b5f0a1ac4ca5588213')");
      }

      // Drops all five tables, then tells each registered callback that a destructive migration
      // happened. Existing rows are lost. RoomOpenHelper recreates the tables with createAllTables
      // afterwards.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `content_section`");
        _db.execSQL("DROP TABLE IF EXISTS `locker_pickup_or_delivery_section_item`");
        _db.execSQL("DROP TABLE IF EXISTS `sydatix_locker_pickup_or_delivery`");
        _db.execSQL("DROP TABLE IF EXISTS `sydatix_locker`");
        _db.execSQL("DROP TABLE IF EXISTS `sydatix_locker_auth`");
        // The null check covers a database built without a callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can fill the new tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class first, so the tracker setup and the
        // callbacks that follow work on a database that is already assigned.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares invalidation tracking on this connection, so that writes to the five tracked
        // tables can reach observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after foreign keys are on, so their writes are checked like any
        // others.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers left in the file after migration. None of the
        // five tables here is declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the order content_section, section item, pickup-or-delivery, locker,
      // auth, and returns on the first mismatch. The message names the table, its model class and
      // both the expected and the found shape. A false result makes RoomOpenHelper refuse the
      // database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContentSection = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value. Position 1 makes id the single key column, and 0 marks a column outside the key.
        _columnsContentSection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSection.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentSection = new TableInfo("content_section", _columnsContentSection, _foreignKeysContentSection, _indicesContentSection);
        // TableInfo.read inspects the live table. equals then compares name, columns and foreign
        // keys, so an added column, a changed type or default, or a missing foreign key each count
        // as a mismatch.
        final TableInfo _existingContentSection = TableInfo.read(_db, "content_section");
        if (!_infoContentSection.equals(_existingContentSection)) {
          return new RoomOpenHelper.ValidationResult(false, "content_section(vallarel.sdk.data.local.model.RoomContentSection).\n"
                  + " Expected:\n" + _infoContentSection + "\n"
                  + " Found:\n" + _existingContentSection);
        }
        // A capacity of 25 matches the 25 columns in the CREATE statement. The nine nullable ones
        // carry a not-null flag of false.
        final HashMap<String, TableInfo.Column> _columnsLockerPickupOrDeliverySectionItem = new HashMap<String, TableInfo.Column>(25);
        _columnsLockerPickupOrDeliverySectionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL text of the DEFAULT clause, quotes included. Changing it here
        // without changing the CREATE statement, or the other way round, makes validation fail.
        _columnsLockerPickupOrDeliverySectionItem.put("model", new TableInfo.Column("model", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("shipment_id", new TableInfo.Column("shipment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("point_name", new TableInfo.Column("point_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("name_of_first_line_item", new TableInfo.Column("name_of_first_line_item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("number_of_more_items", new TableInfo.Column("number_of_more_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("point_address", new TableInfo.Column("point_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("expiration", new TableInfo.Column("expiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("box", new TableInfo.Column("box", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("help_route_key", new TableInfo.Column("help_route_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("is_share_enabled", new TableInfo.Column("is_share_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("is_pickup_owner", new TableInfo.Column("is_pickup_owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("share_cta", new TableInfo.Column("share_cta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("cta_label", new TableInfo.Column("cta_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("order_type_label", new TableInfo.Column("order_type_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("dead_line_label", new TableInfo.Column("dead_line_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("locker_pin", new TableInfo.Column("locker_pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("point_name_url_action", new TableInfo.Column("point_name_url_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("sydatix_unlock_data_carrier_name", new TableInfo.Column("sydatix_unlock_data_carrier_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("sydatix_unlock_data_sp_id", new TableInfo.Column("sydatix_unlock_data_sp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("sydatix_unlock_data_name", new TableInfo.Column("sydatix_unlock_data_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("sydatix_unlock_data_open_data", new TableInfo.Column("sydatix_unlock_data_open_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockerPickupOrDeliverySectionItem.put("texts", new TableInfo.Column("texts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockerPickupOrDeliverySectionItem = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. Together they mirror FOREIGN KEY(section_id) REFERENCES
        // content_section(id) ON DELETE CASCADE.
        _foreignKeysLockerPickupOrDeliverySectionItem.add(new TableInfo.ForeignKey("content_section", "CASCADE", "NO ACTION", Arrays.asList("section_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLockerPickupOrDeliverySectionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockerPickupOrDeliverySectionItem = new TableInfo("locker_pickup_or_delivery_section_item", _columnsLockerPickupOrDeliverySectionItem, _foreignKeysLockerPickupOrDeliverySectionItem, _indicesLockerPickupOrDeliverySectionItem);
        final TableInfo _existingLockerPickupOrDeliverySectionItem = TableInfo.read(_db, "locker_pickup_or_delivery_section_item");
        if (!_infoLockerPickupOrDeliverySectionItem.equals(_existingLockerPickupOrDeliverySectionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "locker_pickup_or_delivery_section_item(vallarel.sdk.data.local.model.RoomLockerPickupOrDeliverySectionItem).\n"
                  + " Expected:\n" + _infoLockerPickupOrDeliverySectionItem + "\n"
                  + " Found:\n" + _existingLockerPickupOrDeliverySectionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSydatixLockerPickupOrDelivery = new HashMap<String, TableInfo.Column>(6);
        _columnsSydatixLockerPickupOrDelivery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerPickupOrDelivery.put("sydatix_locker_id", new TableInfo.Column("sydatix_locker_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerPickupOrDelivery.put("compartment_id", new TableInfo.Column("compartment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerPickupOrDelivery.put("parcel_id", new TableInfo.Column("parcel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerPickupOrDelivery.put("piece_id", new TableInfo.Column("piece_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerPickupOrDelivery.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSydatixLockerPickupOrDelivery = new HashSet<TableInfo.ForeignKey>(1);
        // sydatix_locker_id points at sydatix_locker.id, matching the forward reference in
        // createAllTables.
        _foreignKeysSydatixLockerPickupOrDelivery.add(new TableInfo.ForeignKey("sydatix_locker", "CASCADE", "NO ACTION", Arrays.asList("sydatix_locker_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSydatixLockerPickupOrDelivery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSydatixLockerPickupOrDelivery = new TableInfo("sydatix_locker_pickup_or_delivery", _columnsSydatixLockerPickupOrDelivery, _foreignKeysSydatixLockerPickupOrDelivery, _indicesSydatixLockerPickupOrDelivery);
        final TableInfo _existingSydatixLockerPickupOrDelivery = TableInfo.read(_db, "sydatix_locker_pickup_or_delivery");
        if (!_infoSydatixLockerPickupOrDelivery.equals(_existingSydatixLockerPickupOrDelivery)) {
          return new RoomOpenHelper.ValidationResult(false, "sydatix_locker_pickup_or_delivery(vallarel.sdk.data.local.model.RoomSydatixLockerPickupOrDelivery).\n"
                  + " Expected:\n" + _infoSydatixLockerPickupOrDelivery + "\n"
                  + " Found:\n" + _existingSydatixLockerPickupOrDelivery);
        }
        final HashMap<String, TableInfo.Column> _columnsSydatixLocker = new HashMap<String, TableInfo.Column>(3);
        _columnsSydatixLocker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLocker.put("pickup_or_delivery_id", new TableInfo.Column("pickup_or_delivery_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLocker.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSydatixLocker = new HashSet<TableInfo.ForeignKey>(1);
        // Lockers point back up to section items, matching the CREATE statement for
        // sydatix_locker.
        _foreignKeysSydatixLocker.add(new TableInfo.ForeignKey("locker_pickup_or_delivery_section_item", "CASCADE", "NO ACTION", Arrays.asList("pickup_or_delivery_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSydatixLocker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSydatixLocker = new TableInfo("sydatix_locker", _columnsSydatixLocker, _foreignKeysSydatixLocker, _indicesSydatixLocker);
        final TableInfo _existingSydatixLocker = TableInfo.read(_db, "sydatix_locker");
        if (!_infoSydatixLocker.equals(_existingSydatixLocker)) {
          return new RoomOpenHelper.ValidationResult(false, "sydatix_locker(vallarel.sdk.data.local.model.RoomSydatixLocker).\n"
                  + " Expected:\n" + _infoSydatixLocker + "\n"
                  + " Found:\n" + _existingSydatixLocker);
        }
        final HashMap<String, TableInfo.Column> _columnsSydatixLockerAuth = new HashMap<String, TableInfo.Column>(4);
        _columnsSydatixLockerAuth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerAuth.put("pickup_or_delivery_id", new TableInfo.Column("pickup_or_delivery_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerAuth.put("challenge", new TableInfo.Column("challenge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSydatixLockerAuth.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSydatixLockerAuth = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSydatixLockerAuth.add(new TableInfo.ForeignKey("sydatix_locker_pickup_or_delivery", "CASCADE", "NO ACTION", Arrays.asList("pickup_or_delivery_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSydatixLockerAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSydatixLockerAuth = new TableInfo("sydatix_locker_auth", _columnsSydatixLockerAuth, _foreignKeysSydatixLockerAuth, _indicesSydatixLockerAuth);
        final TableInfo _existingSydatixLockerAuth = TableInfo.read(_db, "sydatix_locker_auth");
        if (!_infoSydatixLockerAuth.equals(_existingSydatixLockerAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "sydatix_locker_auth(vallarel.sdk.data.local.model.RoomSydatixLockerAuth).\n"
                  + " Expected:\n" + _infoSydatixLockerAuth + "\n"
                  + " Found:\n" + _existingSydatixLockerAuth);
        }
        // Reached only when all five tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d4b63b5175b16b5f0a1ac4ca5588213", "07cc86d8c5a9e0fe43be798f5c18e660");
    // The configuration supplies the context and the file name, with the RoomOpenHelper as
    // callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite binding actually opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns an empty list because no automatic migrations are declared. Upgrading from an older
  // version therefore depends on migrations or fallback behaviour set on the builder.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // No auto-migration spec classes are required, which matches the empty migration list above.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _specsSet;
  }
}
