/*
 * Declares the component entry point that fills a ViewFragment's injected members.
 */
package app.fragments2;

public interface ViewFragmentComponent {

    void inject(ViewFragment viewFragment);

}
