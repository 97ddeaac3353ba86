/*
 * BaseHiltFragment casts its generated component to this type in order to inject a
 * ValmeTiaBottomSheet.
 */
package app.injection2;

public interface FragmentInjector {
    void inject(ValmeTiaBottomSheet fragment);
}
