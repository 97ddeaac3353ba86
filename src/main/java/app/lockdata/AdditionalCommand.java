package app.lockdata;

/**
 * A command the server asks to be written to one locker after it has connected.
 */
public class AdditionalCommand {
    private String lockerUid;
    private String id;
    private String token;

    public String getUid() {
        return lockerUid;
    }

    public void setLockerUid(String lockerUid) {
        this.lockerUid = lockerUid;
    }

    public String getCommandId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
