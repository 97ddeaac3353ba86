package app.lockdata;

/**
 * One piece of data received from a locker, as logged (in JSON) and queued by the wrapper.
 */
public class PieceRequest {
    private String timestamp;
    private String pieceId;
    private String macAddress;
    private String payload;

    public PieceRequest(String timestamp, String pieceId, String macAddress, String payload) {
        this.timestamp = timestamp;
        this.pieceId = pieceId;
        this.macAddress = macAddress;
        this.payload = payload;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPieceId() {
        return pieceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPayload() {
        return payload;
    }
}
