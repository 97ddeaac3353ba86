/*
 * Stores SDK activity log rows in a local SQLite table and uploads them in per-parcel batches to a
 * REST endpoint through Retrofit. Callers run init once, then insertLog to queue rows, then
 * uploadLogs to send the next batch. uploadLogs takes up to 30 of the oldest rows for one parcel
 * from loadNextBatch, groups them by log type into a JSON array and sends them with a PATCH call.
 * Sent rows are deleted by logId range only when the request returns 200, or when it fails with
 * one particular message. The singleton instance, the lazily built Retrofit client and the
 * uploadInProgress flag are shared by every call.
 */
package com.sydatix.infinity.ble.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;

public class ActivityLogger extends SQLiteOpenHelper {

    private static String baseUrl = "https:/locker-test-api.example/";

    /**
     * Set only by init and stays null until then, so getInstance returns null before init has run.
     */
    private static ActivityLogger instance = null;

    /**
     * Built on first use by getRetrofit and cleared by setBaseUrl, so a changed base URL takes
     * effect on the next upload.
     */
    private static Retrofit retrofit = null;

    private final String defaultParcelId = "UNKNOWN";

    SQLiteDatabase database = null;

    private Context context;

    /**
     * Set before the request is enqueued and cleared in both callbacks, so a second uploadLogs
     * call while one request is pending returns without doing anything.
     */
    private boolean uploadInProgress = false;

    public static class LogEntry {
        public String parcelId;
        public String syncKey;
        public long logId;
        public String logType;
        public String json;
    }

    public interface ApiService {
        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("services/enduser-api/v2.0/sdk_logs")
        Call<JsonObject> postLogs(@Header("x-sync-sdk-log-uid") String syncLogNumber,
                                                 @Header("x-parcel-id") String parcelId,
                                                 @Body JsonArray body);
    }

    /**
     * Opens the writable database at once, so onCreate builds the logs table on first use of the
     * file.
     */
    private ActivityLogger(Context context) {
        super(context, "infinity_locker_sdk_activity_logger.db", null, 1);
        this.context = context;
        database = getWritableDatabase();
    }

    public static ActivityLogger getInstance() {
        if (instance != null)
            return instance;
        return null;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    private LogEntry readEntry(Cursor cursor) {
        LogEntry entry = new LogEntry();
        entry.logId = cursor.getLong(cursor.getColumnIndex("logId"));
        entry.logType = cursor.getString(cursor.getColumnIndex("logType"));
        entry.parcelId = cursor.getString(cursor.getColumnIndex("parcelId"));
        entry.syncKey = cursor.getString(cursor.getColumnIndex("syncKey"));
        entry.json = cursor.getString(cursor.getColumnIndex("json"));
        return entry;
    }

    /**
     * Only the first call creates the instance; the context given to any later call is ignored.
     */
    public static void init(Context context) {
        if (null == instance) {
            instance = new ActivityLogger(context);
        }
    }

    public static void setBaseUrl(String value) {
        baseUrl = value;
        retrofit = null;
    }

    public void insertLog(String parcelId, String syncKey, String json, String logType) {
        ContentValues values = new ContentValues();
        values.put("parcelId", parcelId);
        values.put("logType", logType);
        values.put("syncKey", syncKey);
        values.put("json", json);
        database.insert("logs", null, values);
    }

    public void deleteLogRange(long start, long end) {
        // logId bounds are inclusive and apply to all parcels, unlike deleteParcelLogRange.
        String query = "DELETE FROM logs WHERE logId >= " + start + " AND logId <= " + end;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            // Stepping the cursor makes SQLite run the DELETE before the cursor is closed.
            cursor.moveToFirst();
            cursor.close();
        }
    }

    /**
     * The parcelId filter matters because other parcels' rows can fall inside the range. With a
     * batch of parcel A ids 5 to 40, a parcel B row with id 12 is kept.
     */
    private void deleteParcelLogRange(String parcelId, long start, long end) {
        database.delete("logs", "parcelId = ? AND logId >= ? AND logId <= ?",
                new String[]{parcelId, String.valueOf(start), String.valueOf(end)});
    }

    public void deleteUnknownLogs() {
        String query = "DELETE FROM logs WHERE parcelId = 'UNKNOWN' ";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            cursor.moveToFirst();
            cursor.close();
        }
    }

    /**
     * Returns null when no row has a parcel id other than UNKNOWN, in which case UNKNOWN rows are
     * also left in place. Otherwise it returns at most 30 rows, in ascending logId order, for the
     * first parcel id that the DISTINCT query returns.
     */
    public List<LogEntry> loadNextBatch() {
        List<String> parcels = new ArrayList<>();
        String query = "SELECT DISTINCT parcelId FROM logs WHERE parcelId != 'UNKNOWN'  ORDER BY logId ASC";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String name = cursor.getString(cursor.getColumnIndex("parcelId"));
                parcels.add(name);
                cursor.moveToNext();
            }
            cursor.close();
        }

        if (0 == parcels.size())
            return null;

        // delete all records with default parcel id (UNKNOWN)
        deleteUnknownLogs();

        int count = 30;
        List<LogEntry> logs = new ArrayList<>();
        query = "SELECT * FROM logs WHERE parcelId = ? ORDER BY logId ASC limit " + count;
        cursor = database.rawQuery(query, new String[]{parcels.get(0)});
        if (cursor != null) {
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                LogEntry entry = readEntry(cursor);
                logs.add(entry);
                cursor.moveToNext();
            }
            cursor.close();
        }

        int size = logs.size();
        return logs;
    }

    public void uploadLogs() {

        if (uploadInProgress)
            return;

        List<ActivityLogger.LogEntry> logsEntries = loadNextBatch();
        if ((null == logsEntries) || (0 == logsEntries.size()))
            return;

        // Rows are in ascending logId order, so the first and last ids bound the batch range that
        // is deleted after a successful send.
        final long start = logsEntries.get(0).logId;
        final long end = logsEntries.get(logsEntries.size() - 1).logId;

        // Only the first row's sync key and parcel id go into the request headers. Every row in
        // the batch shares that parcel id.
        String syncKeyNumber = logsEntries.get(0).syncKey;
        final String parcelId = logsEntries.get(0).parcelId;

        JsonParser parser = new JsonParser();

        JsonArray logsItems = new JsonArray();
        JsonObject textItem = new JsonObject();
        JsonArray textArray = new JsonArray();
        JsonObject plainItem = new JsonObject();
        JsonArray plainArray = new JsonArray();
        JsonObject encryptedItem = new JsonObject();
        JsonArray encryptedArray = new JsonArray();

        for (int i = 0; i < logsEntries.size(); i++) {
            // discard all records with default (UNKNOWN) parcel id
            if (logsEntries.get(i).parcelId.contentEquals(defaultParcelId))
                continue;

            // TEXT rows are added as JSON strings. PLAIN and ENCRYPTED rows are parsed, and
            // getAsJsonObject throws if the stored text is not a JSON object. A row with any other
            // type is left out of the payload, but on success it is still deleted with the range.
            if (logsEntries.get(i).logType.contentEquals(LogType.TEXT.toString())) {
                String item = logsEntries.get(i).json;
                textArray.add(item);
            } else if (logsEntries.get(i).logType.contentEquals(LogType.PLAIN.toString())) {
                String json = logsEntries.get(i).json;
                JsonObject jsObject = parser.parse(json).getAsJsonObject();
                plainArray.add(jsObject);
            } else if (logsEntries.get(i).logType.contentEquals(LogType.ENCRYPTED.toString())) {
                String json = logsEntries.get(i).json;
                JsonObject jsObject = parser.parse(json).getAsJsonObject();
                encryptedArray.add(jsObject);
            }
        }

        // The body is an array with one {type, values} object per type that has rows. For example,
        // two text rows and one plain row give two objects.
        if (textArray.size() > 0) {
            textItem.addProperty("type", "text");
            textItem.add("values", textArray);
            logsItems.add(textItem);
        }

        if (plainArray.size() > 0) {
            plainItem.addProperty("type", "plain");
            plainItem.add("values", plainArray);
            logsItems.add(plainItem);
        }

        if (encryptedArray.size() > 0) {
            encryptedItem.addProperty("type", "encrypted");
            encryptedItem.add("values", encryptedArray);
            logsItems.add(encryptedItem);
        }

        // If no row matched a known type, nothing is sent and the rows stay queued.
        if (logsItems.size() > 0) {
            uploadInProgress = true;

            final ApiService apiService = getRetrofit().create(ApiService.class);
            Call<JsonObject> call = apiService.postLogs(syncKeyNumber, parcelId, logsItems);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int code = response.code();
                    // Only status 200 removes the sent rows. On any other status the rows stay,
                    // and the next uploadLogs call picks up the same batch again.
                    if (response.code() == 200) {
                        deleteParcelLogRange(parcelId, start, end);
                    }

                    // allow the next upload
                    uploadInProgress = false;
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    String message = t.getMessage();
                    // Only a failure with this exact message, ignoring case, drops the batch. Any
                    // other failure keeps the rows for a later retry.
                    if (message != null && message.equalsIgnoreCase("Null is not a valid element")) {
                        deleteParcelLogRange(parcelId, start, end);
                    } else {
                        message = t.getMessage();
                    }

                    // allow the next upload
                    uploadInProgress = false;
                }
            });
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // logId is AUTOINCREMENT, so ids rise in insertion order. The range deletes and the ORDER
        // BY clauses depend on that.
        String command = "CREATE TABLE " + "logs" +
                " (" + "logId" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "logType" + " TEXT, " +
                "parcelId" + " TEXT, " +
                "syncKey" + " TEXT, " +
                "json" + " TEXT);";
        db.execSQL(command);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
