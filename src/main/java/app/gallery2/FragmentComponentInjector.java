package app.gallery2;

/**
 * generatedComponent() result must implement this, or HiltFragmentBase's cast throws.
 */
public interface FragmentComponentInjector {
    void inject(SkuImageFragment fragment);
}
