/*
 * Gathers records received from a device and turns them into JSON request bodies. Callers add
 * DataRecord objects to the live lists returned by getPlainDataReceived and getDataReceived, and
 * set the owner uid, locker uid, piece ID and connection timestamp. They then call one of the
 * three build methods, each of which copies both lists, reads the SdkLogger log map and writes the
 * same device info block. reset empties the record lists and the locker uid between sessions.
 */
package app.lockdata;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.devicemodel.ByteUtils;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

public class PayloadBuilder {
    /**
     * Holds the owner uid from setOwnerUid. It is sent as the top-level uid of the tokens request
     * and as lockerUid inside its sdk_log.
     */
    private String uid;
    private String pieceId;
    private String connectionTs;
    private String deviceName;
    private String platform;
    private String protocolVersion;
    private String sdkVersion;

    /**
     * Selects only whether logs are compressed; the info block carries a logs entry either way.
     */
    private boolean logsEnabled = true;

    /**
     * These lists are handed out by reference through their getters, which is how records get in.
     * The build methods only read them.
     */
    private ArrayList<DataRecord> plainDataReceived = new ArrayList<>();
    private ArrayList<DataRecord> dataReceived = new ArrayList<>();
    /**
     * Kept separate from the record lists: reset leaves it alone, and only clearPendingLogs
     * replaces it.
     */
    private JSONArray pendingLogs = new JSONArray();

    /**
     * Starts empty and returns to empty on reset. buildLockerPayload uses it to pick which records
     * to send.
     */
    private String lockerUid = "";

    /**
     * deviceName joins Build.MANUFACTURER and Build.MODEL with one space, and platform is "Android
     * - " followed by the OS release string. Both are fixed for the life of the object.
     */
    public PayloadBuilder() {
        this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        this.platform = "Android" + " - " + Build.VERSION.RELEASE;
        this.protocolVersion = "1.1.3";
        this.sdkVersion = "2.2.1";
    }

    /**
     * Clears the locker uid and both record lists in place, so any list previously obtained from a
     * getter is emptied too. uid, pieceId, connectionTs and pendingLogs are kept.
     */
    public void reset(boolean clearLogs) {
        lockerUid = "";
        dataReceived.clear();
        plainDataReceived.clear();
        if (clearLogs) {
            SdkLogger.clearLogs();
        }
    }

    /**
     * Assigns a new array instead of clearing the old one, so a reference returned earlier by
     * getPendingLogs keeps its old entries.
     */
    public void clearPendingLogs() {
        pendingLogs = new JSONArray();
    }

    public ArrayList<DataRecord> getDataReceived() {
        return dataReceived;
    }

    /**
     * Returns a one-element array holding {request_type: "tokens", data: [obj]}, where obj has
     * uid, piece_ids, tokens, plain_data and sdk_log. On JSONException the stack trace is printed
     * and the array comes back empty, because the request is added only at the end.
     */
    public JSONArray buildTokensRequest(String appVersion) {

        // These are shallow copies: records added to the live lists after this point are skipped,
        // but the DataRecord objects themselves are shared.
        ArrayList<DataRecord> plainDataReceivedCopy = new ArrayList<>(plainDataReceived);
        ArrayList<DataRecord> dataReceivedCopy = new ArrayList<>(dataReceived);

        Map<String, List<String>> logs = SdkLogger.getLogs();

        JSONArray payloadLocker = new JSONArray();
        try {
            JSONObject data = new JSONObject();

            // built but never added to the request
            JSONObject deviceUidPayload = new JSONObject();
            deviceUidPayload.put("ver", protocolVersion);

            // Each plain record becomes {uid, data, ts}, plus piece_id when that is non-empty.
            // org.json drops a key whose value is null, so a null field leaves its key out.
            JSONArray plainDataReceivedJson = new JSONArray();
            for (int i = 0; i < plainDataReceivedCopy.size(); i++) {
                JSONObject dataReceivedObj = new JSONObject();
                dataReceivedObj.put("uid", plainDataReceivedCopy.get(i).getUniqueId());
                dataReceivedObj.put("data", plainDataReceivedCopy.get(i).getPlainData());
                dataReceivedObj.put("ts", plainDataReceivedCopy.get(i).getTimestamp());
                if (!TextUtils.isEmpty(plainDataReceivedCopy.get(i).getPieceId())) {
                    dataReceivedObj.put("piece_id", plainDataReceivedCopy.get(i).getPieceId());
                }
                plainDataReceivedJson.put(dataReceivedObj);
            }

            JSONArray dataReceivedJson = new JSONArray();
            for (int i = 0; i < dataReceivedCopy.size(); i++) {
                JSONObject dataReceivedObj = new JSONObject();
                dataReceivedObj.put("uid", dataReceivedCopy.get(i).getUniqueId());
                // A record with a data_c42 value sends only that value; otherwise the plain data
                // goes under data.
                if (dataReceivedCopy.get(i).getEncryptedData() != null)
                    dataReceivedObj.put("data_c42", dataReceivedCopy.get(i).getEncryptedData());
                else
                    dataReceivedObj.put("data", dataReceivedCopy.get(i).getPlainData());
                dataReceivedObj.put("ts", dataReceivedCopy.get(i).getTimestamp());
                if (!TextUtils.isEmpty(dataReceivedCopy.get(i).getPieceId())) {
                    dataReceivedObj.put("piece_id", dataReceivedCopy.get(i).getPieceId());
                }
                dataReceivedJson.put(dataReceivedObj);
            }

            JSONObject info = new JSONObject();
            info.put("deviceName", deviceName);
            info.put("appVersion", appVersion);
            info.put("sdkVersion", sdkVersion);
            info.put("platform", platform);
            info.put("sdkVariant", "Acme Relay SDK");
            if (pieceId != null)
                info.put("pieceId", pieceId);
            if (connectionTs != null)
                info.put("connectionTs", connectionTs);

            // The compressed output is used only when it is non-empty. An empty result, an
            // IOException or a disabled setting all fall back to the uncompressed log map.
            if (isLogsEnabled()) {
                try {
                    String gzipLogs = ByteUtils.compressToBase64(logs.toString());
                    if (!TextUtils.isEmpty(gzipLogs)) {
                        info.put("logs", gzipLogs);
                    } else {
                        info.put("logs", logs);
                    }
                } catch (IOException e) {
                    info.put("logs", logs);
                }
            } else {
                info.put("logs", logs);
            }

            data.put("plainDataReceived", plainDataReceivedJson);
            data.put("dataReceived", dataReceivedJson);
            data.put("info", info);

            JSONObject sdkLog = new JSONObject();
            sdkLog.put("ver", protocolVersion);
            // This key carries the owner uid set by setOwnerUid, not the lockerUid field.
            sdkLog.put("lockerUid", uid);
            sdkLog.put("data", data);


            // Builds one token per dataReceived entry in list order, taking data_c42 when present
            // and data otherwise. For record A with data_c42 "abc" and record B with only data
            // "x", tokens is ["abc", "x"]. If an entry has neither key, get throws JSONException
            // and the whole method returns an empty array.
            JSONArray tokens = new JSONArray();
            for (int i = 0; i < dataReceivedJson.length(); i++) {
                JSONObject token = dataReceivedJson.getJSONObject(i);
                if (token.has("data_c42")) {
                    tokens.put(token.get("data_c42"));
                } else {
                    tokens.put(token.get("data").toString());
                }
            }
            // A lone empty string keeps tokens non-empty when no records were received.
            if (tokens.length() == 0) {
                tokens.put("");
            }

            JSONArray pieceIds = new JSONArray();
            // Holds the single pieceId from setPieceId, not the per-record piece IDs.
            pieceIds.put(pieceId);

            JSONArray plainDatas = new JSONArray();
            // If pieceId is null, the piece_id key is left out. data and ts are added only when a
            // plain record passes the check below, so with no match this object can be empty.
            JSONObject plainData = new JSONObject();
            plainData.put("piece_id", pieceId);
            // the last plain record framed as "1,2,...,1" wins
            for (int i = 0; i < plainDataReceivedJson.length(); i++) {
                JSONObject json = plainDataReceivedJson.getJSONObject(i);
                if (json.get("data").toString().startsWith("1,2,") && json.get("data").toString().endsWith(",1")) {
                    plainData.put("data", json.get("data").toString());
                    plainData.put("ts", json.get("ts").toString());
                }
            }
            plainDatas.put(plainData);

            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("piece_ids", pieceIds);
            obj.put("tokens", tokens);
            obj.put("plain_data", plainDatas);
            obj.put("sdk_log", sdkLog);

            JSONObject request = new JSONObject();
            request.put("request_type", "tokens");
            JSONArray dataArr = new JSONArray();
            dataArr.put(obj);
            request.put("data", dataArr);

            payloadLocker.put(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payloadLocker;
    }

    /**
     * Builds {ver, data: {plainDataReceived, dataReceived, info}} using the same per-record and
     * info rules as buildTokensRequest, without tokens, plain_data or sdk_log. If a JSONException
     * occurs, the returned object may hold only ver.
     */
    public JSONObject buildUploadRequest(String appVersion) {

        ArrayList<DataRecord> plainDataReceivedCopy = new ArrayList<>(plainDataReceived);
        ArrayList<DataRecord> dataReceivedCopy = new ArrayList<>(dataReceived);

        Map<String, List<String>> logs = SdkLogger.getLogs();

        JSONObject payloadDeviceInfo = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            payloadDeviceInfo.put("ver", protocolVersion);

            JSONArray plainDataReceivedJson = new JSONArray();
            for (int i = 0; i < plainDataReceivedCopy.size(); i++) {
                JSONObject dataReceivedObj = new JSONObject();
                dataReceivedObj.put("uid", plainDataReceivedCopy.get(i).getUniqueId());
                dataReceivedObj.put("data", plainDataReceivedCopy.get(i).getPlainData());
                dataReceivedObj.put("ts", plainDataReceivedCopy.get(i).getTimestamp());
                if (!TextUtils.isEmpty(plainDataReceivedCopy.get(i).getPieceId())) {
                    dataReceivedObj.put("piece_id", plainDataReceivedCopy.get(i).getPieceId());
                }
                plainDataReceivedJson.put(dataReceivedObj);
            }

            JSONArray dataReceivedJson = new JSONArray();
            for (int i = 0; i < dataReceivedCopy.size(); i++) {
                JSONObject dataReceivedObj = new JSONObject();
                dataReceivedObj.put("uid", dataReceivedCopy.get(i).getUniqueId());
                if (dataReceivedCopy.get(i).getEncryptedData() != null)
                    dataReceivedObj.put("data_c42", dataReceivedCopy.get(i).getEncryptedData());
                else
                    dataReceivedObj.put("data", dataReceivedCopy.get(i).getPlainData());
                dataReceivedObj.put("ts", dataReceivedCopy.get(i).getTimestamp());
                if (!TextUtils.isEmpty(dataReceivedCopy.get(i).getPieceId())) {
                    dataReceivedObj.put("piece_id", dataReceivedCopy.get(i).getPieceId());
                }
                dataReceivedJson.put(dataReceivedObj);
            }

            JSONObject info = new JSONObject();
            info.put("deviceName", deviceName);
            info.put("appVersion", appVersion);
            info.put("sdkVersion", sdkVersion);
            info.put("platform", platform);
            info.put("sdkVariant", "Acme Relay SDK");
            if (pieceId != null)
                info.put("pieceId", pieceId);
            if (connectionTs != null)
                info.put("connectionTs", connectionTs);

            if (isLogsEnabled()) {
                try {
                    String gzipLogs = ByteUtils.compressToBase64(logs.toString());
                    if (!TextUtils.isEmpty(gzipLogs)) {
                        info.put("logs", gzipLogs);
                    } else {
                        info.put("logs", logs);
                    }
                } catch (IOException e) {
                    info.put("logs", logs);
                }
            } else {
                info.put("logs", logs);
            }

            data.put("plainDataReceived", plainDataReceivedJson);
            data.put("dataReceived", dataReceivedJson);
            data.put("info", info);

            payloadDeviceInfo.put("data", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payloadDeviceInfo;
    }

    public JSONArray getPendingLogs() {
        return pendingLogs;
    }

    public ArrayList<DataRecord> getPlainDataReceived() {
        return plainDataReceived;
    }

    /**
     * Works like buildUploadRequest, but it adds lockerUid at the top level and keeps only records
     * whose uid equals the locker uid, ignoring case. It never writes piece_id per record.
     */
    public JSONObject buildLockerPayload(String appVersion) {
        // The field is read once so that both filters and the lockerUid key use the same value
        // during this call. It must not be null when either list has records, since
        // equalsIgnoreCase is called on it.
        String lockerUid = this.lockerUid;

        ArrayList<DataRecord> plainDataReceivedCopy = new ArrayList<>(plainDataReceived);
        ArrayList<DataRecord> dataReceivedCopy = new ArrayList<>(dataReceived);

        Map<String, List<String>> logs = SdkLogger.getLogs();

        JSONObject payloadLocker = new JSONObject();
        try {
            JSONObject data = new JSONObject();

            payloadLocker.put("ver", protocolVersion);
            payloadLocker.put("lockerUid", lockerUid);

            JSONArray plainDataReceivedJson = new JSONArray();
            for (int i = 0; i < plainDataReceivedCopy.size(); i++) {
                // A record with a null uid never matches, because equalsIgnoreCase returns false
                // for null. With lockerUid "ab12", a record with uid "AB12" is kept and one with
                // "ab13" is dropped.
                if (lockerUid.equalsIgnoreCase(plainDataReceivedCopy.get(i).getUniqueId())) {
                    JSONObject dataReceivedObj = new JSONObject();
                    dataReceivedObj.put("uid", plainDataReceivedCopy.get(i).getUniqueId());
                    dataReceivedObj.put("data", plainDataReceivedCopy.get(i).getPlainData());
                    dataReceivedObj.put("ts", plainDataReceivedCopy.get(i).getTimestamp());
                    plainDataReceivedJson.put(dataReceivedObj);
                }
            }

            JSONArray dataReceivedJson = new JSONArray();
            for (int i = 0; i < dataReceivedCopy.size(); i++) {
                if (lockerUid.equalsIgnoreCase(dataReceivedCopy.get(i).getUniqueId())) {
                    JSONObject dataReceivedObj = new JSONObject();
                    dataReceivedObj.put("uid", dataReceivedCopy.get(i).getUniqueId());
                    if (dataReceivedCopy.get(i).getEncryptedData() != null)
                        dataReceivedObj.put("data_c42", dataReceivedCopy.get(i).getEncryptedData());
                    else
                        dataReceivedObj.put("data", dataReceivedCopy.get(i).getPlainData());
                    dataReceivedObj.put("ts", dataReceivedCopy.get(i).getTimestamp());
                    dataReceivedJson.put(dataReceivedObj);
                }
            }

            JSONObject info = new JSONObject();
            info.put("deviceName", deviceName);
            info.put("appVersion", appVersion);
            info.put("sdkVersion", sdkVersion);
            info.put("platform", platform);
            info.put("sdkVariant", "Acme Relay SDK");
            if (pieceId != null)
                info.put("pieceId", pieceId);
            if (connectionTs != null)
                info.put("connectionTs", connectionTs);

            if (isLogsEnabled()) {
                try {
                    String gzipLogs = ByteUtils.compressToBase64(logs.toString());
                    if (!TextUtils.isEmpty(gzipLogs)) {
                        info.put("logs", gzipLogs);
                    } else {
                        info.put("logs", logs);
                    }
                } catch (IOException e) {
                    info.put("logs", logs);
                }
            } else {
                info.put("logs", logs);
            }

            data.put("plainDataReceived", plainDataReceivedJson);
            data.put("dataReceived", dataReceivedJson);
            data.put("info", info);

            payloadLocker.put("data", data);

        } catch (JSONException e) {
            // Whatever was put before the failure stays, so the result may hold only ver and
            // lockerUid.
            e.printStackTrace();
        }

        return payloadLocker;
    }

    public boolean isLogsEnabled() {
        return logsEnabled;
    }

    public void setLogsEnabled(boolean logsEnabled) {
        this.logsEnabled = logsEnabled;
    }

    /**
     * Sent in every info block when non-null; otherwise the connectionTs key is left out.
     */
    public void setConnectionTs(String connectionTs) {
        this.connectionTs = connectionTs;
    }

    /**
     * Sets the field named uid. The tokens request sends it, while buildLockerPayload uses the
     * value from setLockerUid instead.
     */
    public void setOwnerUid(String ownerUid) {
        this.uid = ownerUid;
    }

    /**
     * Goes into info as pieceId whenever it is non-null, and into the piece_ids and plain_data of
     * the tokens request.
     */
    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public void setLockerUid(String lockerUid) {
        this.lockerUid = lockerUid;
    }
}
