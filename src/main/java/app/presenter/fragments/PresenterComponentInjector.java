package app.presenter.fragments;

/**
 * generatedComponent() result must implement this, or HiltPresenterFragment's cast throws.
 */
public interface PresenterComponentInjector {
    void inject(PresenterFragment presenterFragment);
}
