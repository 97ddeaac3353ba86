package app.gallery2;

/**
 * R3() result must implement this, or HiltFragmentBase's cast throws.
 */
public interface FragmentComponentInjector {
    void inject(SkuImageFragment fragment);
}
