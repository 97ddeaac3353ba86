package app.lockdata;

/**
 * The hardware sync settings ("sync_hw"); the service point sync sends primary and secondary as
 * its retry count and task timeout.
 */
public class LockerSettings {
    private int primary;
    private int secondary;

    public int getRetryCount() {
        return primary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public int getTaskTimeout() {
        return secondary;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }
}
