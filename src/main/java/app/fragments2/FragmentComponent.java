/*
 * Declares the component entry point that fills a PriceAlertDialog's injected members.
 */
package app.fragments2;

public interface FragmentComponent {
    void inject(PriceAlertDialog priceAlertDialog);
}
