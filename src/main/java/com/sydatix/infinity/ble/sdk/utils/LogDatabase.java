/*
 * Stores SDK log lines in a local SQLite table and uploads them to the server in batches, one
 * parcel id at a time. init creates the single instance and getInstance returns it. insertLog adds
 * rows, and getNextParcelLogs picks at most 30 rows for one parcel id. uploadLogs groups that
 * batch by LogType into a JSON body and sends it through RestApiService. Rows are deleted only
 * after the server accepts the batch, and the uploading flag stops a second upload from starting
 * while one is pending.
 */
package com.sydatix.infinity.ble.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.devicemodel.NameRecord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LogDatabase extends SQLiteOpenHelper
{
    /**
     * One row of the logs table; readEntry fills each field from the column of the same name.
     */
    public static class LogEntry
    {
        public long logId;
        public String logType;
        public String parcelId;
        public String syncKey;
        public String json;
    }

    private Context context;

    /**
     * Opened writable once in the constructor and reused by every query and delete below.
     */
    SQLiteDatabase database = null;

    private static LogDatabase instance;

    /**
     * Set when a postLogs request is enqueued and cleared in both of its callbacks; while it is
     * set, uploadLogs returns at once.
     */
    private boolean uploading = false;

    private LogDatabase(Context context)
    {
        // Opens this database file at version 1. The getWritableDatabase call below creates the
        // file and runs onCreate on first open, so the logs table exists before this instance is
        // returned.
        super(context, "infinity_locker_sdk_activity_logger.db", null, 1);
        this.context = context;

        //we get an instance of a writable database on open
        database = this.getWritableDatabase();
    }

    /**
     * The cursor must sit on a row that has all five columns, as the SELECT * queries below
     * return.
     */
    private LogEntry readEntry(Cursor cursor)
    {
        LogEntry parcelPerson = new LogEntry();
        parcelPerson.logId = cursor.getLong(cursor.getColumnIndex("logId"));
        parcelPerson.logType = cursor.getString(cursor.getColumnIndex("logType"));
        parcelPerson.parcelId = cursor.getString(cursor.getColumnIndex("parcelId"));
        parcelPerson.syncKey = cursor.getString(cursor.getColumnIndex("syncKey"));
        parcelPerson.json = cursor.getString(cursor.getColumnIndex("json"));
        return parcelPerson;
    }

    /**
     * Returns null until init has run, so callers such as SdkLogger check for null before use.
     */
    public static LogDatabase getInstance()
    {
        if(instance != null)
        {
            return instance;
        }

        return null;
    }

    /**
     * Only the first call creates the instance; later calls, even with another context, are
     * ignored.
     */
    public static void init(Context context)
    {
        if(instance == null)
        {
            instance = new LogDatabase(context);
        }
    }

    public void insertLog(String parcelId, String syncKey, String json, String logType)
    {
        // With no NameRecord for this context, rows are inserted; when one exists, its
        // allowsLogging answer decides.
        Boolean canInsert = true;

        if(NameRecord.hasRecord(this.context))
        {
            canInsert = NameRecord.allowsLogging(this.context);
        }

        if(canInsert)
        {
            ContentValues values = new ContentValues();
            values.put("parcelId", parcelId);
            values.put("logType", logType);
            values.put("syncKey", syncKey);
            values.put("json", json);
            // logId is not set here. The AUTOINCREMENT key gives each new row a larger id than any
            // before it, and the ordered queries and range deletes rely on that.
            database.insert("logs", null, values);
        }
    }

    public void clearLogs()
    {
        if(database != null)
        {
            database.delete("logs",null,null);
        }
    }

    /**
     * Deletes every row with start <= logId <= end, whatever its parcel.
     */
    public void deleteLogRange(long start, long end)
    {
        database.execSQL("DELETE FROM logs WHERE logId >= ? AND logId <= ?", new Object[]{start, end});
    }

    /**
     * Inclusive on both ends, limited to rows of the given parcel.
     */
    private void deleteParcelLogRange(String parcelId, long start, long end)
    {
        database.execSQL("DELETE FROM logs WHERE parcelId = ? AND logId >= ? AND logId <= ?", new Object[]{parcelId, start, end});
    }

    /**
     * A row is removed when either its parcelId or its syncKey is the literal "UNKNOWN".
     */
    public void deleteUnknownLogs()
    {
        database.execSQL("DELETE FROM logs WHERE parcelId = ? OR syncKey = ?", new Object[]{"UNKNOWN", "UNKNOWN"});
    }

    /**
     * Returns null when no row has a parcel id other than "UNKNOWN". Otherwise it removes the
     * "UNKNOWN" rows and returns up to 30 rows of one parcel in logId order. That list is empty if
     * every row of that parcel had syncKey "UNKNOWN".
     */
    public List<LogEntry> getNextParcelLogs()
    {
        List<String> parcels = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT DISTINCT parcelId FROM logs WHERE parcelId != ? ORDER BY logId ASC", new String[]{"UNKNOWN"});

        if (cursor != null)
        {
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false)
            {
                parcels.add(cursor.getString(cursor.getColumnIndex("parcelId")));

                cursor.moveToNext();
            }

            cursor.close();
        }

        if(parcels.isEmpty())
        {
            return null;
        }

        // Rows with an "UNKNOWN" parcel or sync key are dropped before the batch is read, so they
        // are never uploaded.
        deleteUnknownLogs();

        List<LogEntry> logs = new ArrayList<>();

        // Example: if the chosen parcel owns rows 5 to 40, this returns rows 5 to 34; once those
        // upload and are deleted, the next call returns 35 to 40.
        String sql = "SELECT * FROM logs WHERE parcelId = ? ORDER BY logId ASC LIMIT 30";
        // Only the first parcel id from the ordered distinct query is batched per call; other
        // parcels wait for later calls.
        cursor = database.rawQuery(sql, new String[]{parcels.get(0)});

        if (cursor != null)
        {
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false)
            {
                logs.add(readEntry(cursor));

                cursor.moveToNext();
            }

            cursor.close();
        }

        return logs;
    }

    /**
     * Returns null when no row has a parcel id other than "UNKNOWN". Otherwise it deletes the
     * "UNKNOWN" rows and returns all TEXT rows of every parcel in logId order.
     */
    public List<LogEntry> getTextLogs()
    {
        List<String> parcels = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT DISTINCT parcelId FROM logs WHERE parcelId != 'UNKNOWN'  ORDER BY logId", null);

        if (cursor != null)
        {
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false)
            {
                parcels.add(cursor.getString(cursor.getColumnIndex("parcelId")));

                cursor.moveToNext();
            }

            cursor.close();
        }

        if(parcels.isEmpty())
        {
            return null;
        }

        deleteUnknownLogs();

        List<LogEntry> logs = new ArrayList<>();

        // LogType.TEXT.name() gives "TEXT", the same text insertLog receives from SdkLogger
        // through toString, since LogType does not override toString.
        String sql = "SELECT * FROM logs WHERE logType = '" + LogType.TEXT.name() + "' ORDER BY logId";
        cursor = database.rawQuery(sql, null);

        if (cursor != null)
        {
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false)
            {
                logs.add(readEntry(cursor));

                cursor.moveToNext();
            }

            cursor.close();
        }

        return logs;
    }

    /**
     * Each call sends at most one batch, so emptying the table takes repeated calls.
     */
    public void uploadLogs()
    {
        if(uploading)
        {
            return;
        }

        List<LogEntry> logs = this.getNextParcelLogs();

        if(logs != null && logs.size() != 0)
        {
            // The batch is in logId order, so these two ids bound the inclusive range deleted
            // after a successful upload.
            long firstIndex = logs.get(0).logId;
            long lastIndex = logs.get(logs.size() - 1).logId;

            // Header values come from the first row. All rows in the batch share its parcel id,
            // and the sync keys of later rows are not checked.
            String syncSdkLogUid = logs.get(0).syncKey;
            String parcelId = logs.get(0).parcelId;

            JsonParser converter = new JsonParser();

            JsonArray finalMessageList = new JsonArray();

            JsonObject textObj = new JsonObject();
            JsonArray textForwardArray = new JsonArray();
            JsonObject plainObj = new JsonObject();
            JsonArray plainForwardArray = new JsonArray();
            JsonObject encryptedObj = new JsonObject();
            JsonArray encryptedForwardArray = new JsonArray();


            for(int x = 0; x < logs.size(); x += 1)
            {
                if(!logs.get(x).parcelId.contentEquals("UNKNOWN"))
                {
                    // TEXT rows are added as JSON strings. PLAIN and ENCRYPTED rows must hold JSON
                    // array text, which is nested as an array, and getAsJsonArray throws if it is
                    // not one. Rows of any other type are left out of the body but still fall
                    // inside the deleted range.
                    if(logs.get(x).logType.contentEquals(LogType.TEXT.toString()))
                    {
                        textForwardArray.add(logs.get(x).json);
                    }
                    else if(logs.get(x).logType.contentEquals(LogType.PLAIN.toString()))
                    {
                        JsonArray forwardArray = converter.parse(logs.get(x).json).getAsJsonArray();
                        plainForwardArray.add(forwardArray);
                    }
                    else if(logs.get(x).logType.contentEquals(LogType.ENCRYPTED.toString()))
                    {
                        JsonArray forwardArray = converter.parse(logs.get(x).json).getAsJsonArray();
                        encryptedForwardArray.add(forwardArray);
                    }
                }
            }

            // The body is a JSON array of up to three objects, in the order text, plain,
            // encrypted, each shaped {"type": ..., "values": [...]}; a type with no rows adds no
            // object. Example: two TEXT rows and one PLAIN row give
            // [{"type":"text","values":["a","b"]},{"type":"plain","values":[[...]]}].
            if(textForwardArray.size() > 0)
            {
                textObj.addProperty("type", "text");
                textObj.add("values", textForwardArray);

                finalMessageList.add(textObj);
            }

            if(plainForwardArray.size() > 0)
            {
                plainObj.addProperty("type", "plain");
                plainObj.add("values", plainForwardArray);

                finalMessageList.add(plainObj);
            }

            if(encryptedForwardArray.size() > 0)
            {
                encryptedObj.addProperty("type", "encrypted");
                encryptedObj.add("values", encryptedForwardArray);

                finalMessageList.add(encryptedObj);
            }

            long finalFirstIndex = firstIndex;
            long finalLastIndex = lastIndex;

            // With an empty body no request is sent and no rows are deleted.
            if(finalMessageList.size() > 0)
            {
                // Set before enqueue, so a call to uploadLogs during the request returns early.
                uploading = true;

                Retrofit retrofit = RestApiService.getRetrofit();

                // Create an instance of the ApiService
                RestApiService.ApiService service = retrofit.create(RestApiService.ApiService.class);

                // Send the collected logs
                Call<JsonObject> call = service.postLogs(syncSdkLogUid, parcelId, finalMessageList);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        // Only status 200 deletes the batch; any other status keeps the rows, so a
                        // later call resends the same batch. The delete is limited to this parcel,
                        // so rows of other parcels whose ids fall inside the range stay.
                        if(response.code() == 200)
                        {
                            deleteParcelLogRange(parcelId, finalFirstIndex, finalLastIndex);
                        }

                        uploading = false;
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t)
                    {
                        // A failure whose message equals this text, ignoring case, also drops the
                        // batch; any other failure keeps the rows for a later call.
                        if("Null is not a valid element".equalsIgnoreCase(t.getMessage()))
                        {
                            deleteParcelLogRange(parcelId, finalFirstIndex, finalLastIndex);
                        }

                        uploading = false;
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // logId gives insertion order; the other four columns hold the LogEntry strings.
        db.execSQL("CREATE TABLE logs " +
                   "(logId INTEGER PRIMARY KEY AUTOINCREMENT, " +
                   "logType TEXT, " +
                   "parcelId TEXT, " +
                   "syncKey TEXT, " +
                   "json TEXT);");
    }

    /**
     * The helper is opened at version 1, so this runs only if that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
