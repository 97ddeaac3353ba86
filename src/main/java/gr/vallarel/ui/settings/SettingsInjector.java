package gr.vallarel.ui.settings;

/**
 * Injects the video playback options screen; its Hilt base, {@link SettingsPreferenceFragmentBase},
 * calls it once the fragment is attached.
 */
public interface SettingsInjector {
  void injectSettingsScreen(VideoPlaybackOptionsFragment videoPlaybackOptionsFragment);
}
