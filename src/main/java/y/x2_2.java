package y;

public final class x2_2 {
    public static final int androidx_compose_foundation_autofill;
    public static final int tooltip_description;
    public static final int tooltip_label;

    static {
        // All three are assigned once in the static block, never changed.
        androidx_compose_foundation_autofill = 2131951662;
        tooltip_description = 2131952752;
        tooltip_label = 2131952753;
    }
}
