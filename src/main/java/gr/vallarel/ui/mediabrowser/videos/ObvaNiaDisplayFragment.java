/*
 * Shows one Video in the media browser by hosting the presenter's player fragment and driving
 * playback from the fragment lifecycle. newInstance stores the video and a top inset in the
 * arguments. onCreate reads the video, builds a VideoPlaybackController from the two providers and
 * restores a saved resume time into the presenter. onViewCreated pads the container by the inset
 * and adds the player fragment. onResume sets isResumed, resumes the controller and starts the
 * presenter; onPause, onStop and onDestroy clear the flag and stop the presenter, onPause also
 * pausing the controller. onSaveInstanceState keeps the presenter's resume time for recreation.
 */
package gr.vallarel.ui.mediabrowser.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.EventLogger;
import gr.vallarel.analytics.params.AnalyticsParams;
import gr.vallarel.core.components.ComponentProvider;
import gr.vallarel.ui.mediabrowser.base.BaseMediaFragment;
import gr.vallarel.ui.mediabrowser.base.MediaPlaybackCallback;

import javax.inject.Provider;

import vallarel.sdk.domain.entities.media.Video;

/**
 * Displays a {@link Video} to the user.
 */

public final class ObvaNiaDisplayFragment extends BaseMediaFragment implements MediaPlaybackCallback {
  @BindView(R.id.sku_video_container) View mMainContainer;

  Provider<ComponentProvider> analyticsProvider;
  Provider<EventLogger> preferencesProvider;

  public VideoPlayerPresenter presenter;

  /**
   * True only between onResume and the next onPause, onStop or onDestroy; startPresenter checks it
   * so the presenter starts only while the fragment is resumed.
   */
  private boolean isResumed;
  private Video video;
  private VideoPlaybackController videoController;

  public static ObvaNiaDisplayFragment newInstance(Video video, int topInset) {
    final ObvaNiaDisplayFragment f = new ObvaNiaDisplayFragment();
    final Bundle args = AnalyticsParams.of(bundle -> bundle.putParcelable("video_media_argument", video), bundle -> bundle.putInt("top_inset_argument", topInset));
    f.setArguments(args);
    return f;
  }

  /**
   * This fragment is passed to VideoPlaybackController as its last constructor argument in
   * onCreate.
   */
  @Override public void onPlaybackStopped() {
    stopPresenter();
  }

  /**
   * The null check lets every lifecycle callback call this even when no presenter is set.
   */
  private void stopPresenter() {
    if (presenter != null) {
      presenter.stop();
    }
  }

  @Override protected View getContentView() {
    return mMainContainer;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    video = requireArguments().getParcelable("video_media_argument");

    ComponentProvider componentProvider = analyticsProvider.get();
    EventLogger applicationLogger = preferencesProvider.get();

    videoController = new VideoPlaybackController(componentProvider, applicationLogger, ObvaNiaDisplayFragment.class.getSimpleName(), this);

    // savedInstanceState is non-null only on recreation; the value comes from onSaveInstanceState,
    // and Bundle.getInt yields 0 if the key was never saved.
    if (savedInstanceState != null) {
      presenter.setResumeTime(savedInstanceState.getInt("key_bundle_resume_time"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sku_video, container, false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    isResumed = false;
    stopPresenter();
  }

  @Override public void onPause() {
    super.onPause();
    isResumed = false;
    videoController.pause();
    stopPresenter();
  }

  @Override public void onResume() {
    super.onResume();
    isResumed = true;
    videoController.resume();
    startPresenter();
  }

  @Override public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);

    // With no presenter, nothing is stored under the resume-time key.
    if (presenter != null) {
      bundle.putInt("key_bundle_resume_time", presenter.getResumeTime());
    }
  }

  @Override public void onStop() {
    super.onStop();
    isResumed = false;
    stopPresenter();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);

    int actionBarTopPadding = requireArguments().getInt("top_inset_argument");
    // Only the top padding comes from the inset; left, right and bottom are set to 0, replacing
    // any padding from the layout.
    mMainContainer.setPadding(0, actionBarTopPadding, 0, 0);

    // replace removes any fragment already in fragment_container before adding the player fragment
    // under the tag.
    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, presenter.getPlayerFragment(), "vallarel.sku.video.display").commit();
  }

  private void startPresenter() {
    // Both a presenter and the resumed state are needed, so calling this from onResume before
    // isResumed is set would do nothing.
    if (presenter != null && isResumed) {
      presenter.start(video);
    }
  }

  @Override protected int getScreenCode() {
    return 1032;
  }

  @Override protected int getTooltipMessageRes() {
    return R.string.video_tooltip_message;
  }
}
