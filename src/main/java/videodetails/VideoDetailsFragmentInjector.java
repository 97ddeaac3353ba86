/*
 * The component implements this to inject a VideoDetailsFragment's dependencies.
 */
package videodetails;

public interface VideoDetailsFragmentInjector {
    void inject(VideoDetailsFragment fragment);
}
