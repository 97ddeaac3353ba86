package cart.mvi;

/**
 * Gate whose isEnabled check always returns true, with no conditions.
 */
public final class SettingsGate {
    public static boolean isEnabled() {
        return true;
    }
}
