package gr.vallarel.ui.sku.vertical;

public final class SkuVerticalFlags {

    /**
     * Always returns {@code true}.
     */
    public static boolean isEnabled() {
        // Constant result; callers have no disabled path to test.
        return true;
    }
}
