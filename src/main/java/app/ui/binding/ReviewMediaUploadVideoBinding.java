/*
 * Binds a video upload cell: a FrameLayout root with a shaped preview image and a delete icon.
 * inflate builds the cell from its layout, optionally attaches it, then hands it to bind. bind
 * checks for the preview first and the delete action second, and throws naming the first one
 * missing. The holder exposes both as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewMediaUploadVideoBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Despite its name, this is a ShapeableImageView, an image view rather than a video player. Its
   * content is set by whatever code uses the holder.
   */
  public final ShapeableImageView reviewMediaUploadVideo;

  public final ImageView uploadVideoDeleteAction;

  private ReviewMediaUploadVideoBinding(FrameLayout rootView, ShapeableImageView reviewMediaUploadVideo,
      ImageView uploadVideoDeleteAction) {
    this.rootView = rootView;
    this.reviewMediaUploadVideo = reviewMediaUploadVideo;
    this.uploadVideoDeleteAction = uploadVideoDeleteAction;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewMediaUploadVideoBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups guard the holder. A missing preview reports review_media_upload_video, and
    // a missing delete icon reports review_media_upload_video_delete_action.
    missingId: {
      id = R.id.review_media_upload_video;
      ShapeableImageView reviewMediaUploadVideo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaUploadVideo == null) {
        break missingId;
      }

      id = R.id.review_media_upload_video_delete_action;
      ImageView uploadVideoDeleteAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoDeleteAction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the cell's layout must have a FrameLayout at its top.
      return new ReviewMediaUploadVideoBinding((FrameLayout) rootView, reviewMediaUploadVideo,
          uploadVideoDeleteAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReviewMediaUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // parent's type.
    View root = inflater.inflate(R.layout.layout_review_media_upload_video_cell, parent, false);
    // Adding by hand happens only on request, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
