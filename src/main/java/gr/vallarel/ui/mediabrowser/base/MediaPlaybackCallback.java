package gr.vallarel.ui.mediabrowser.base;

/**
 * Told by a playback controller when the media stops playing.
 */
public interface MediaPlaybackCallback {
  void onPlaybackStopped();
}
