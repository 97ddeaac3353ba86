package cart.mvi;

/**
 * Gate whose isEnabled check returns true on every call.
 */
public final class FlagGate {
    public static boolean isEnabled() {
        return true;
    }
}
