package cart.mvi;

/**
 * Holds a second mutable static tag string, same value as SettingsTags.
 */
public final class SettingsTagsAlt {
    public static String tag = "w00.z";
}
