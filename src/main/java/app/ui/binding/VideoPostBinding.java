/*
 * Binds a video post under a ConstraintLayout root: an included post-actions sub-layout plus mute
 * and options image buttons. bind finds the included container, binds it through its own binding,
 * then looks up the two buttons. It returns one holder exposing the nested binding and both
 * buttons, or throws on the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPostBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. Its views are reached through its own fields.
   */
  public final PostActionsBinding postActionsLayout;

  public final ImageButton videoMute;

  public final ImageButton videoOptions;

  private VideoPostBinding(ConstraintLayout rootView, PostActionsBinding postActionsLayout,
      ImageButton videoMute, ImageButton videoOptions) {
    this.rootView = rootView;
    this.postActionsLayout = postActionsLayout;
    this.videoMute = videoMute;
    this.videoOptions = videoOptions;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPostBinding bind(@NonNull View rootView) {
    int id;
    // The post-actions container is checked first, so if it is absent the error names
    // post_actions_layout even when the buttons are missing too.
    missingId: {
      id = R.id.post_actions_layout;
      View postActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postActionsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the button lookups. A view missing inside post-actions throws
      // from that call, naming an inner id, before video_mute is ever checked.
      PostActionsBinding binding_postActions = PostActionsBinding.bind(postActionsLayout);

      id = R.id.video_mute;
      ImageButton videoMute = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoMute == null) {
        break missingId;
      }

      id = R.id.video_options;
      ImageButton videoOptions = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoOptions == null) {
        break missingId;
      }

      // Built only when the nested binding and both buttons exist. The root is cast to
      // ConstraintLayout last.
      return new VideoPostBinding((ConstraintLayout) rootView, binding_postActions, videoMute,
          videoOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
