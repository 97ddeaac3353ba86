/*
 * The component type VideoUploadBaseActivity casts to when injecting VideoUploadActivity.
 */
package gr.vallarel.ui.videoupload;

public interface VideoUploadActivityInjector {
    void inject(VideoUploadActivity activity);
}
