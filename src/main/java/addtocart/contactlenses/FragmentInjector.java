package addtocart.contactlenses;

public interface FragmentInjector {
    /**
     * Implemented by the component returned from R3(), which injectIfNeeded casts to this type.
     */
    void inject(ContactLensesAddToCartFragment fragment);

}
