package addtocart.contactlenses;

public interface FragmentInjector {
    /**
     * Implemented by the component returned from generatedComponent(), which injectIfNeeded casts to this type.
     */
    void inject(ContactLensesAddToCartFragment fragment);

}
