package gr.vallarel.widgets.web;

/** Told when a page that {@link WebLauncher} launched was opened. */
public interface LaunchCallback {

    void onLaunched();

    /** A callback that does nothing. */
    class NoOpCallback implements LaunchCallback {
        @Override
        public void onLaunched() {
        }
    }
}
