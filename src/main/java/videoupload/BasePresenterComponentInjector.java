package videoupload;

/**
 * R3() result must implement this, or HiltBasePresenterFragment's cast throws.
 */
public interface BasePresenterComponentInjector {
    void inject(UserVideoUploadStateFragment fragment);
}
