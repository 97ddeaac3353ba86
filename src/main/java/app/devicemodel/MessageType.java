package app.devicemodel;

/**
 * Enum representing different message types with their codes
 */
public enum MessageType {
    TYPE_101(101),
    TYPE_127(127),
    TYPE_120(120),
    TYPE_109(109);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    /**
     * Get MessageType by its code
     * @param code The code to find
     * @return MessageType with matching code or null if not found
     */
    public static MessageType fromCode(int code) {
        // This is a linear scan. An unknown code gives null, and a repeated code would match the
        // first declared constant.
        for (MessageType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
