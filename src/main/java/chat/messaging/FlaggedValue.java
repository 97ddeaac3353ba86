/*
 * Immutable boolean flag paired with an optional Payload.
 */
package chat.messaging;

public class FlaggedValue {
    private final boolean flag;
    private final Payload value;

    /**
     * Leaves the payload null, so getValue callers must allow for null.
     */
    public FlaggedValue(boolean flag) {
        this(flag, null);
    }


    public Payload getValue() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }

    public FlaggedValue(boolean flag, Payload value) {
        this.flag = flag;
        this.value = value;
    }
}
