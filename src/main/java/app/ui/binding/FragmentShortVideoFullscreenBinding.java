/*
 * Binds the fullscreen short-video screen: the player with its play and close buttons, the loading
 * spinner, the title, the follow label and the SKU list, plus three included sections that are
 * each wrapped in their own binding. bind walks the ids in a fixed order, stops at the first child
 * it cannot find and reports that id in a NullPointerException. Fields are final and set once in
 * the private constructor, so a binding keeps exactly the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShortVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentSectionUserFollow;

  /**
   * Holds a nested binding rather than the raw included view; the include's children are reached
   * through it.
   */
  @NonNull
  public final ViewsCountBinding viewsCountLayout;

  @NonNull
  public final AvatarSectionBinding homeCreatorSection;

  /**
   * Not found by a child lookup: this is the root view itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final VideoPostBinding videoActions;

  @NonNull
  public final ImageButton videoClose;

  @NonNull
  public final ProgressBar videoLoading;

  @NonNull
  public final ImageButton videoPlay;

  @NonNull
  public final RecyclerView videoSkuList;

  @NonNull
  public final TextView videoTitle;

  private FragmentShortVideoFullscreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentSectionUserFollow,
      @NonNull ViewsCountBinding viewsCountLayout,
      @NonNull AvatarSectionBinding homeCreatorSection,
      @NonNull ConstraintLayout mainContainer, @NonNull PlayerView playerView,
      @NonNull VideoPostBinding videoActions, @NonNull ImageButton videoClose,
      @NonNull ProgressBar videoLoading, @NonNull ImageButton videoPlay,
      @NonNull RecyclerView videoSkuList, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.contentSectionUserFollow = contentSectionUserFollow;
    this.viewsCountLayout = viewsCountLayout;
    this.homeCreatorSection = homeCreatorSection;
    this.mainContainer = mainContainer;
    this.playerView = playerView;
    this.videoActions = videoActions;
    this.videoClose = videoClose;
    this.videoLoading = videoLoading;
    this.videoPlay = videoPlay;
    this.videoSkuList = videoSkuList;
    this.videoTitle = videoTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break from any lookup leaves the block with id set to the last attempted id. For example,
    // if the player view is missing, the first three lookups succeed, id is set to the player id,
    // and the error names that resource.
    missingId: {
      id = R.id.content_section_user_follow;
      TextView contentSectionUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionUserFollow == null) {
        break missingId;
      }

      id = R.id.content_section_views_count_layout;
      View viewsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountLayout == null) {
        break missingId;
      }
      // The include root is looked up first and only then wrapped, so a missing include is
      // reported here under its own id rather than from inside the nested bind.
      ViewsCountBinding binding_viewsCountLayout = ViewsCountBinding.bind(viewsCountLayout);

      id = R.id.home_creator_section;
      View homeCreatorSection = ViewBindings.findChildViewById(rootView, id);
      if (homeCreatorSection == null) {
        break missingId;
      }
      // Same pattern as the views-count include: the found container is passed to the nested
      // binding's bind, and the field keeps the resulting binding.
      AvatarSectionBinding binding_homeCreatorSection = AvatarSectionBinding.bind(homeCreatorSection);

      // The root itself is exposed as mainContainer, so it must really be a ConstraintLayout or
      // this cast throws ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.video_actions;
      View videoActions = ViewBindings.findChildViewById(rootView, id);
      if (videoActions == null) {
        break missingId;
      }
      // The actions include is wrapped the same way before the remaining plain views are looked
      // up.
      VideoPostBinding binding_videoActions = VideoPostBinding.bind(videoActions);

      id = R.id.video_close;
      ImageButton videoClose = ViewBindings.findChildViewById(rootView, id);
      if (videoClose == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageButton videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_sku_list;
      RecyclerView videoSkuList = ViewBindings.findChildViewById(rootView, id);
      if (videoSkuList == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and mainContainer.
      return new FragmentShortVideoFullscreenBinding((ConstraintLayout) rootView, contentSectionUserFollow,
          binding_viewsCountLayout, binding_homeCreatorSection, mainContainer, playerView,
          binding_videoActions, videoClose, videoLoading, videoPlay, videoSkuList, videoTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
