package devicemodel;

/**
 * Token groups of the pin pad's hardware keys, by the numeric id they carry in the server data.
 */
public enum PinPadTokenType {
    TYPE_101(101),
    TYPE_109(109),
    TYPE_120(120),
    TYPE_127(127);

    private final int id;

    PinPadTokenType(int id) {
        this.id = id;
    }

    /**
     * Returns null for an id that is no known type.
     */
    public static PinPadTokenType fromId(int id) {
        for (PinPadTokenType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
