/*
 * Wraps an inflated profile-editing screen rooted at a ConstraintLayout. It exposes the avatar and
 * its container, the save button with its progress bar and container, editable name, bio and three
 * social-link fields, and the labels, description and counter around them. bind is the only way to
 * build it. It checks sixteen ids in a fixed order and returns a binding only when all are
 * present; otherwise it throws NullPointerException naming the first id not found. Unlike several
 * sibling bindings, the root is not exposed again as a public field, so getRoot is the way to
 * reach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class EditProfileBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root, distinct from rootView itself.
   */
  public final ConstraintLayout avatarContainer;

  public final ShapeableImageView avatar;

  public final Button saveButton;

  public final ProgressBar loadingProgressBar;

  /**
   * A separate ConstraintLayout around the save button, also distinct from the root.
   */
  public final ConstraintLayout saveButtonContainer;

  public final TextView socialLinksDescription;

  public final TextView socialLinksLabel;

  /**
   * The cast requires the view with this id to be an AppCompatEditText or a subclass; a plain
   * EditText in the layout would throw ClassCastException in bind.
   */
  public final AppCompatEditText userBio;

  public final TextView userBioCounter;

  public final TextView userBioLabel;

  public final TextView userDescription;

  public final AppCompatEditText userInstagram;

  /**
   * The editable name field, found by user_name; userNameTextView is a separate TextView found by
   * user_name_textView.
   */
  public final AppCompatEditText userName;

  public final TextView userNameTextView;

  public final AppCompatEditText userTiktok;

  public final AppCompatEditText userYoutube;

  /**
   * Parameters arrive in the same order bind passes them. Many share a type (TextView,
   * AppCompatEditText), so swapping two arguments would still compile but would bind the wrong
   * views.
   */
  private EditProfileBinding(ConstraintLayout rootView, ConstraintLayout avatarContainer,
      ShapeableImageView avatar, Button saveButton, ProgressBar loadingProgressBar,
      ConstraintLayout saveButtonContainer, TextView socialLinksDescription,
      TextView socialLinksLabel, AppCompatEditText userBio, TextView userBioCounter,
      TextView userBioLabel, TextView userDescription, AppCompatEditText userInstagram,
      AppCompatEditText userName, TextView userNameTextView, AppCompatEditText userTiktok,
      AppCompatEditText userYoutube) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatar = avatar;
    this.saveButton = saveButton;
    this.loadingProgressBar = loadingProgressBar;
    this.saveButtonContainer = saveButtonContainer;
    this.socialLinksDescription = socialLinksDescription;
    this.socialLinksLabel = socialLinksLabel;
    this.userBio = userBio;
    this.userBioCounter = userBioCounter;
    this.userBioLabel = userBioLabel;
    this.userDescription = userDescription;
    this.userInstagram = userInstagram;
    this.userName = userName;
    this.userNameTextView = userNameTextView;
    this.userTiktok = userTiktok;
    this.userYoutube = userYoutube;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditProfileBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first gap. For example, a layout lacking both
    // user_bio_counter and user_youtube reports user_bio_counter, because the later fields are
    // never looked up.
    missingId: {
      id = R.id.avatar_container_view;
      // A view with this id that is not a ConstraintLayout throws ClassCastException here rather
      // than the missing-view message.
      ConstraintLayout avatarContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.avatar_container_view);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // The avatar must be a ShapeableImageView or a subclass; a plain ImageView under this id
      // fails the cast.
      ShapeableImageView avatar = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_save);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.save_button_container_view;
      ConstraintLayout saveButtonContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.save_button_container_view);
      if (saveButtonContainer == null) {
        break missingId;
      }

      id = R.id.social_links_description;
      TextView socialLinksDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.social_links_description);
      if (socialLinksDescription == null) {
        break missingId;
      }

      id = R.id.social_links_label;
      TextView socialLinksLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.social_links_label);
      if (socialLinksLabel == null) {
        break missingId;
      }

      id = R.id.user_bio;
      AppCompatEditText userBio = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_bio);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.user_bio_counter;
      TextView userBioCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_bio_counter);
      if (userBioCounter == null) {
        break missingId;
      }

      id = R.id.user_bio_label;
      TextView userBioLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_bio_label);
      if (userBioLabel == null) {
        break missingId;
      }

      id = R.id.user_description;
      TextView userDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_description);
      if (userDescription == null) {
        break missingId;
      }

      id = R.id.user_instagram;
      AppCompatEditText userInstagram = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_instagram);
      if (userInstagram == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatEditText userName = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_textView;
      TextView userNameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_name_textView);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_tiktok;
      AppCompatEditText userTiktok = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_tiktok);
      if (userTiktok == null) {
        break missingId;
      }

      id = R.id.user_youtube;
      AppCompatEditText userYoutube = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_youtube);
      if (userYoutube == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed, so a wrong root type is
      // reported last.
      return new EditProfileBinding((ConstraintLayout) rootView, avatarContainer, avatar, saveButton,
          loadingProgressBar, saveButtonContainer, socialLinksDescription, socialLinksLabel, userBio,
          userBioCounter, userBioLabel, userDescription, userInstagram, userName, userNameTextView,
          userTiktok, userYoutube);
    }
    // getResourceName turns the last assigned id into its resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
