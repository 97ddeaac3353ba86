/*
 * Binds a profile header: an avatar, two buttons, a guideline, two RecyclerViews and a bio text
 * under a ConstraintLayout root. bind resolves the seven children in declaration order and throws
 * on the first missing one. Otherwise it returns a holder whose public final fields stay fixed to
 * those views. The social-link and stats lists are plain RecyclerViews; their adapters are set
 * outside this code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatarPicture;

  public final Button creatorAnalytics;

  public final Button followUser;

  /**
   * The guideline is bound like the content views, so removing it from the layout makes bind
   * throw.
   */
  public final Guideline guideline;

  public final RecyclerView socialLinkList;

  public final RecyclerView statsList;

  public final TextView userPublicBio;

  private ProfileHeaderBinding(ConstraintLayout rootView, ShapeableImageView avatarPicture,
      Button creatorAnalytics, Button followUser, Guideline guideline,
      RecyclerView socialLinkList, RecyclerView statsList, TextView userPublicBio) {
    this.rootView = rootView;
    this.avatarPicture = avatarPicture;
    this.creatorAnalytics = creatorAnalytics;
    this.followUser = followUser;
    this.guideline = guideline;
    this.socialLinkList = socialLinkList;
    this.statsList = statsList;
    this.userPublicBio = userPublicBio;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so the error path can name it. With the avatar
    // present but creator_analytics absent, the break leaves id at R.id.creator_analytics.
    missingId: {
      // The avatar field is read from an id with the content_section_ prefix. Renaming that id in
      // the layout means changing it here too.
      id = R.id.content_section_avatar_picture;
      ShapeableImageView avatarPicture = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPicture == null) {
        break missingId;
      }

      id = R.id.creator_analytics;
      Button creatorAnalytics = (Button) ViewBindings.findChildViewById(rootView, id);
      if (creatorAnalytics == null) {
        break missingId;
      }

      id = R.id.follow_user;
      Button followUser = (Button) ViewBindings.findChildViewById(rootView, id);
      if (followUser == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // These two ids are camel-case, unlike the snake-case ids around them, and must match the
      // layout exactly.
      id = R.id.socialLinkList;
      RecyclerView socialLinkList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (socialLinkList == null) {
        break missingId;
      }

      id = R.id.statsList;
      RecyclerView statsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (statsList == null) {
        break missingId;
      }

      id = R.id.user_public_bio;
      TextView userPublicBio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userPublicBio == null) {
        break missingId;
      }

      // The holder is built only on the success path, with all seven references non-null. The root
      // is cast last, so a root of the wrong type raises a ClassCastException.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatarPicture, creatorAnalytics,
          followUser, guideline, socialLinkList, statsList, userPublicBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
