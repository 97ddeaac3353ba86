package app.presenter.fragments;

/**
 * R3() result must implement this, or HiltPresenterFragment's cast throws.
 */
public interface PresenterComponentInjector {
    void inject(PresenterFragment presenterFragment);
}
