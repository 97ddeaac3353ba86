/*
 * Binds a review media layout rooted at a ConstraintLayout. bind looks up eleven views by ID in a
 * fixed order and throws as soon as one is missing. Among them are a UserVideoUploadConsentView
 * and an included layout that is bound in turn through ReviewMessageBinding. Only bind is offered,
 * so the caller inflates the layout first. The binding gives typed access to the upload buttons,
 * media list, video upload container with its progress indicator, scroll view and the nested
 * message binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.videoupload.consent.UserVideoUploadConsentView;

public final class ReviewMediaBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mediaBtnUploadImage;

  @NonNull
  public final TextView mediaBtnUploadVideo;

  @NonNull
  public final ImageView mediaUploadVideoIcon;

  @NonNull
  public final TextView mediaLabel;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView mediaTextHeader;

  @NonNull
  public final ConstraintLayout mediaUploadVideoContainer;

  @NonNull
  public final LinearProgressIndicator mediaUploadVideoProgress;

  @NonNull
  public final ScrollView reviewMediaScroll;

  @NonNull
  public final UserVideoUploadConsentView reviewDalsaTro;

  /**
   * This is a nested binding rather than a view: it wraps the child found by
   * view_review_rephrase_reason, and its own fields reach into that included layout.
   */
  @NonNull
  public final ReviewMessageBinding reviewRephraseReason;

  /**
   * Twelve arguments, four of them TextViews of the same type; the constructor call in bind must
   * keep this exact order.
   */
  private ReviewMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaBtnUploadImage, @NonNull TextView mediaBtnUploadVideo,
      @NonNull ImageView mediaUploadVideoIcon, @NonNull TextView mediaLabel,
      @NonNull RecyclerView mediaList, @NonNull TextView mediaTextHeader,
      @NonNull ConstraintLayout mediaUploadVideoContainer,
      @NonNull LinearProgressIndicator mediaUploadVideoProgress,
      @NonNull ScrollView reviewMediaScroll, @NonNull UserVideoUploadConsentView reviewDalsaTro,
      @NonNull ReviewMessageBinding reviewRephraseReason) {
    this.rootView = rootView;
    this.mediaBtnUploadImage = mediaBtnUploadImage;
    this.mediaBtnUploadVideo = mediaBtnUploadVideo;
    this.mediaUploadVideoIcon = mediaUploadVideoIcon;
    this.mediaLabel = mediaLabel;
    this.mediaList = mediaList;
    this.mediaTextHeader = mediaTextHeader;
    this.mediaUploadVideoContainer = mediaUploadVideoContainer;
    this.mediaUploadVideoProgress = mediaUploadVideoProgress;
    this.reviewMediaScroll = reviewMediaScroll;
    this.reviewDalsaTro = reviewDalsaTro;
    this.reviewRephraseReason = reviewRephraseReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewMediaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the last lookup attempted; a break leaves it pointing at the
    // missing view, which the code after the block reports.
    missingId: {
      id = R.id.media_btn_upload_image;
      TextView mediaBtnUploadImage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaBtnUploadImage == null) {
        break missingId;
      }

      id = R.id.media_btn_upload_video;
      TextView mediaBtnUploadVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaBtnUploadVideo == null) {
        break missingId;
      }

      id = R.id.media_btn_upload_video_icon;
      ImageView mediaUploadVideoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaUploadVideoIcon == null) {
        break missingId;
      }

      id = R.id.media_label;
      TextView mediaLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaLabel == null) {
        break missingId;
      }

      id = R.id.media_list;
      RecyclerView mediaList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.media_text_header;
      TextView mediaTextHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaTextHeader == null) {
        break missingId;
      }

      id = R.id.media_upload_video_container;
      ConstraintLayout mediaUploadVideoContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaUploadVideoContainer == null) {
        break missingId;
      }

      id = R.id.media_upload_video_progress;
      LinearProgressIndicator mediaUploadVideoProgress =
          (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mediaUploadVideoProgress == null) {
        break missingId;
      }

      id = R.id.review_media_scroll;
      ScrollView reviewMediaScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaScroll == null) {
        break missingId;
      }

      // Found by review_video_consent and stored in reviewDalsaTro; a view of another class under
      // this ID throws ClassCastException.
      id = R.id.review_video_consent;
      UserVideoUploadConsentView reviewDalsaTro =
          (UserVideoUploadConsentView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewDalsaTro == null) {
        break missingId;
      }

      id = R.id.view_review_rephrase_reason;
      // This stays a plain View because only its existence is checked here; its children are
      // resolved by ReviewMessageBinding.bind.
      View viewReviewRephraseReason = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewReviewRephraseReason == null) {
        break missingId;
      }
      // This runs only after the included root is known to be non-null; anything
      // ReviewMessageBinding.bind throws propagates out of this bind unchanged.
      ReviewMessageBinding reviewRephraseReason = ReviewMessageBinding.bind(viewReviewRephraseReason);

      // The root cast happens last, so a wrongly typed root is reported only after all eleven
      // lookups succeed.
      return new ReviewMediaBinding((ConstraintLayout) rootView, mediaBtnUploadImage,
          mediaBtnUploadVideo, mediaUploadVideoIcon, mediaLabel, mediaList, mediaTextHeader,
          mediaUploadVideoContainer, mediaUploadVideoProgress, reviewMediaScroll,
          reviewDalsaTro, reviewRephraseReason);
    }
    // getResourceName turns the stored ID into package:type/entry text, for example naming
    // media_list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
