package gr.vallarel.ui.mediabrowser.videos;

import app.ui.EventLogger;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.ui.mediabrowser.base.MediaPlaybackCallback;

/**
 * Follows the host screen's resume/pause: a resume logs the screen, a pause tells the callback
 * that playback stopped.
 */
public final class VideoPlaybackController {
  private final ComponentProvider componentProvider;
  private final EventLogger logger;
  private final String screenName;
  private final MediaPlaybackCallback callback;

  public VideoPlaybackController(ComponentProvider componentProvider, EventLogger logger, String screenName,
      MediaPlaybackCallback callback) {
    this.componentProvider = componentProvider;
    this.logger = logger;
    this.screenName = screenName;
    this.callback = callback;
  }

  public void resume() {
    logger.logScreen(screenName);
  }

  public void pause() {
    callback.onPlaybackStopped();
  }
}
