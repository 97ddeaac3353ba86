/*
 * Binds the video upload details screen: a scroll view, title, thumbnail, SKU and consent
 * sections, two text inputs, a title count text, a thumbnail image with its card and change text,
 * and a post button. inflate and inflateWithOptions both end in bind, which resolves sixteen IDs
 * in order against a ConstraintLayout root and fills one field per ID. A missing child or a wrong
 * root type makes bind throw, so no binding with an empty field is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.videoupload.consent.UserVideoUploadConsentView;

public final class VideoUploadDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeThumbnail;

  @NonNull
  public final ConstraintLayout consentSection;

  /**
   * UserVideoUploadConsentView is a View subclass; the layout must place that class or a subclass
   * at consent_view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserVideoUploadConsentView consentView;

  /**
   * Bound from post_video_cta, so the field name and the ID differ; search for that ID when
   * editing the layout.
   */
  @NonNull
  public final MaterialButton postVideoButton;

  /**
   * findChildViewById searches the root's descendants at any depth, so the scroll view and the
   * sections may be nested anywhere, but the root itself is never matched.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout skusSection;

  @NonNull
  public final TextView skusTextTitle;

  @NonNull
  public final AppCompatEditText skusTitleInput;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialCardView thumbnailContainer;

  @NonNull
  public final ConstraintLayout thumbnailSection;

  @NonNull
  public final ConstraintLayout titleSection;

  @NonNull
  public final TextView titleTextThumbnail;

  @NonNull
  public final TextView titleTextTitle;

  @NonNull
  public final AppCompatEditText videoTitleInput;

  @NonNull
  public final TextView videoTitleInputCountText;

  private VideoUploadDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeThumbnail, @NonNull ConstraintLayout consentSection,
      @NonNull UserVideoUploadConsentView consentView, @NonNull MaterialButton postVideoButton,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout skusSection,
      @NonNull TextView skusTextTitle, @NonNull AppCompatEditText skusTitleInput,
      @NonNull ImageView thumbnail, @NonNull MaterialCardView thumbnailContainer,
      @NonNull ConstraintLayout thumbnailSection, @NonNull ConstraintLayout titleSection,
      @NonNull TextView titleTextThumbnail, @NonNull TextView titleTextTitle,
      @NonNull AppCompatEditText videoTitleInput, @NonNull TextView videoTitleInputCountText) {
    this.rootView = rootView;
    this.changeThumbnail = changeThumbnail;
    this.consentSection = consentSection;
    this.consentView = consentView;
    this.postVideoButton = postVideoButton;
    this.scrollView = scrollView;
    this.skusSection = skusSection;
    this.skusTextTitle = skusTextTitle;
    this.skusTitleInput = skusTitleInput;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailSection = thumbnailSection;
    this.titleSection = titleSection;
    this.titleTextThumbnail = titleTextThumbnail;
    this.titleTextTitle = titleTextTitle;
    this.videoTitleInput = videoTitleInput;
    this.videoTitleInputCountText = videoTitleInputCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in a fixed order and a break from any one skips the rest, so only the
    // first absent ID is reported even when several are missing: a layout lacking both thumbnail
    // and title_section reports thumbnail.
    missingId: {
      id = R.id.change_thumbnail;
      TextView changeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (changeThumbnail == null) {
        break missingId;
      }

      id = R.id.consent_section;
      ConstraintLayout consentSection = ViewBindings.findChildViewById(rootView, id);
      if (consentSection == null) {
        break missingId;
      }

      id = R.id.consent_view;
      UserVideoUploadConsentView consentView = ViewBindings.findChildViewById(rootView, id);
      if (consentView == null) {
        break missingId;
      }

      id = R.id.post_video_cta;
      MaterialButton postVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (postVideoButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skus_section;
      ConstraintLayout skusSection = ViewBindings.findChildViewById(rootView, id);
      if (skusSection == null) {
        break missingId;
      }

      id = R.id.skus_text_title;
      TextView skusTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (skusTextTitle == null) {
        break missingId;
      }

      id = R.id.skus_title_input;
      AppCompatEditText skusTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (skusTitleInput == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      MaterialCardView thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_section;
      ConstraintLayout thumbnailSection = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSection == null) {
        break missingId;
      }

      id = R.id.title_section;
      ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.title_text_thumbnail;
      TextView titleTextThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (titleTextThumbnail == null) {
        break missingId;
      }

      id = R.id.title_text_title;
      TextView titleTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTextTitle == null) {
        break missingId;
      }

      id = R.id.video_title_input;
      AppCompatEditText videoTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleInput == null) {
        break missingId;
      }

      id = R.id.video_title_input_count_text;
      TextView videoTitleInputCountText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleInputCountText == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root cast runs only after all sixteen
      // children are found and throws ClassCastException if the root is not a ConstraintLayout.
      return new VideoUploadDetailsBinding((ConstraintLayout) rootView, changeThumbnail,
          consentSection, consentView, postVideoButton, scrollView, skusSection, skusTextTitle,
          skusTitleInput, thumbnail, thumbnailContainer, thumbnailSection, titleSection,
          titleTextThumbnail, titleTextTitle, videoTitleInput, videoTitleInputCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoUploadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without a parent, so it gets no layout
    // params from one and nothing is attached.
    return inflateWithOptions(inflater, null, false);
  }

  @NonNull
  public static VideoUploadDetailsBinding inflateWithOptions(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_video_upload_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }
}
