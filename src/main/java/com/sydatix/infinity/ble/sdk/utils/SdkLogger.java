/*
 * Builds timestamped log lines, keeps them in memory while captureEnabled is set, and stores each
 * as a TEXT row in LogDatabase when both that database and BLELockerWrapper instances exist.
 * getLogs reads the lines back, from memory in capture mode and from the database otherwise. It
 * groups them by the first UUID-shaped id in each line. lock guards memoryLines, dateFormat and
 * the captureEnabled checks.
 */
package com.sydatix.infinity.ble.sdk.utils;

import com.sydatix.infinity.ble.sdk.BLELockerWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkLogger {

    private static boolean enabled = true;
    public static boolean captureEnabled = false;
    private static final Object lock = new Object();
    /**
     * Filled only while captureEnabled is true; it is read and cleared under lock.
     */
    private static ArrayList<String> memoryLines = new ArrayList<>();

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.getDefault());

    /**
     * In capture mode only the memory list is cleared; otherwise the memory list and the whole
     * logs table are emptied.
     */
    public static void clearLogs() {
        synchronized (lock){
            if (captureEnabled) {
                memoryLines.clear();
                return;
            }
        }

        synchronized (lock){
            memoryLines.clear();
        }

        LogDatabase db = LogDatabase.getInstance();
        if(db == null){
            return;
        }

        db.clearLogs();
    }

    public static void setEnabled(boolean enabled)
    {
        SdkLogger.enabled = enabled;
    }

    /**
     * Reading from the database goes through getTextLogs, which also deletes rows whose parcel id
     * or sync key is "UNKNOWN".
     */
    public static Map<String, List<String>> getLogs() {
        synchronized (lock){
            if (captureEnabled) {
                return groupByUid(memoryLines);
            }
        }

        LogDatabase db = LogDatabase.getInstance();
        if(db == null){
            return Collections.emptyMap();
        }

        List<LogDatabase.LogEntry> entries = db.getTextLogs();
        // getTextLogs returns null when no row has a parcel id other than "UNKNOWN"; both that and
        // an empty list give an empty map.
        if(entries == null || entries.isEmpty()){
            return Collections.emptyMap();
        }

        List<String> lines = new ArrayList<>(entries.size());
        for (LogDatabase.LogEntry e : entries){
            lines.add(e.json);
        }

        return groupByUid(lines);
    }

    /**
     * Each line lands in exactly one list: under its first UUID-shaped match, or under "UNKNOWN"
     * when there is none. Within a key, lines keep input order; the HashMap's key order is
     * unspecified.
     */
    private static Map<String, List<String>> groupByUid(List<String> lines) {
        Map<String, List<String>> grouped = new HashMap<>();

        Pattern uidPattern = Pattern.compile(
                "[A-F0-9]{8}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{4}-[A-F0-9]{12}",
                Pattern.CASE_INSENSITIVE
        );

        for (String line : lines) {
            String uid = "UNKNOWN";

            Matcher matcher = uidPattern.matcher(line);

            if (matcher.find()) {
                uid = matcher.group();

                // Longer forms are removed first, so ", uid: X" loses its comma before " uid: X"
                // could match; "open door, uid: X" is stored as "open door". Matching is
                // case-insensitive, but the key keeps the case found in the line.
                line = line.replace(", uid: " + uid, "")
                        .replace(" uid: " + uid, "")
                        .replace("uid: " + uid, "")
                        .replace("uid:" + uid + ", ", "")
                        .replace("uid:" + uid + ",", "")
                        .replace("uid:" + uid, "")
                        .trim();

                String finalLine = line;
                grouped.computeIfAbsent(uid, k -> new ArrayList<>()).add(finalLine);
            } else {

                String finalLine = line;
                grouped.computeIfAbsent(uid, k -> new ArrayList<>()).add(finalLine);
            }
        }

        return grouped;
    }

    public static void log(String direction, String message){

        // The shared SimpleDateFormat is not thread-safe, so it is used under the lock.
        String log;
        synchronized (lock){
            log = dateFormat.format(Calendar.getInstance().getTime()) + " " + direction + ": " + message;
            if (captureEnabled) {
                memoryLines.add(log);
            }
        }

        LogDatabase db = LogDatabase.getInstance();

        if ( db == null || BLELockerWrapper.getInstance() == null){
            return;
        }

        // The wrapper's uid becomes the row's parcelId and the display name its syncKey. These
        // decide which batch uploadLogs sends the row in and whether deleteUnknownLogs removes it.
        String uid = BLELockerWrapper.getInstance().getUidOrUnknown();
        String sync = BLELockerWrapper.getInstance().getUserDisplayName();

        // LogType.TEXT.toString() equals name() because LogType does not override it, so
        // getTextLogs finds these rows.
        db.insertLog(uid, sync, log, LogType.TEXT.toString());
    }

    /**
     * Builds, captures and stores the line the same way as log.
     */
    public static void logFrom(String _deviceId, String direction, String message){

        String log;
        synchronized (lock){
            log = dateFormat.format(Calendar.getInstance().getTime()) + " " + direction + ": " + message;
            if (captureEnabled) {
                memoryLines.add(log);
            }
        }

        LogDatabase db = LogDatabase.getInstance();

        if ( db == null || BLELockerWrapper.getInstance() == null){
            return;
        }

        String uid = BLELockerWrapper.getInstance().getUidOrUnknown();
        String sync = BLELockerWrapper.getInstance().getUserDisplayName();

        db.insertLog(uid, sync, log, LogType.TEXT.toString());
    }
}
