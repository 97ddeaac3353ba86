/*
 * Carries one device record as plain data, an optional data_c42 value, a piece ID, a timestamp, a
 * uid and a MAC address, all as strings. PayloadBuilder reads these objects when it turns received
 * records into JSON.
 */
package app.lockdata;

import com.google.gson.annotations.SerializedName;

/**
 * One record received from a device, mapped to JSON through the SerializedName names on each field.
 */
public class DataRecord {
    @SerializedName("data")
    private String plainData;

    @SerializedName("data_c42")
    private String encryptedData;

    @SerializedName("piece_id")
    private String pieceId;

    @SerializedName("ts")
    private String timestamp;

    @SerializedName("uid")
    private String uniqueId;

    @SerializedName("macAddress")
    private String macAddress;

    /**
     * Neither data constructor sets encryptedData, so PayloadBuilder sends the plain data for such
     * a record until setEncryptedData is called.
     */
    public DataRecord(String data, String timestamp, String uid, String macAddress) {
        this.plainData = data;
        this.timestamp = timestamp;
        this.uniqueId = uid;
        this.macAddress = macAddress;
    }
    /**
     * Same as the four-argument form but also stores pieceId; PayloadBuilder emits piece_id only
     * when this value is non-empty.
     */
    public DataRecord(String data, String timestamp, String uid, String macAddress, String pieceId) {
        this.plainData = data;
        this.timestamp = timestamp;
        this.uniqueId = uid;
        this.macAddress = macAddress;
        this.pieceId = pieceId;
    }

    /**
     * Gson can build instances through this constructor and then fill the fields by their
     * SerializedName keys.
     */
    public DataRecord() {

    }

    public String getPlainData() {
        return plainData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getPieceId() {
        return pieceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setPlainData(String plainData) {
        this.plainData = plainData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    /**
     * macAddress has no getter here, so it leaves the object only through reflection-based
     * serialization such as Gson's.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
