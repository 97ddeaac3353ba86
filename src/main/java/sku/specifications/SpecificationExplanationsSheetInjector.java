package sku.specifications;

/** Injector of {@link SpecificationExplanationsSheet}: the fragment component implements it. */
public interface SpecificationExplanationsSheetInjector {
    void injectSpecificationExplanationsSheet(SpecificationExplanationsSheet sheet);
}
