/*
 * The component implements this to inject UserVideoUploadInfoFragment's dependencies.
 */
package videoupload.info;

public interface UserVideoUploadInfoFragmentInjector {
    void inject(UserVideoUploadInfoFragment fragment);
}
