package variations;

/** Injector of {@link SkuVariationModalFragment}: the fragment component implements it. */
public interface SkuVariationModalInjector {
    void injectSkuVariationModalFragment(SkuVariationModalFragment fragment);
}
