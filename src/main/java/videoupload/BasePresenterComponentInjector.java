package videoupload;

/**
 * generatedComponent() result must implement this, or HiltBasePresenterFragment's cast throws.
 */
public interface BasePresenterComponentInjector {
    void inject(UserVideoUploadStateFragment fragment);
}
