package cart.mvi;

/**
 * Holds a mutable public static string value in the tag field.
 */
public final class SettingsTags {
    public static String tag = "w00.z";
}
