/*
 * Binds a row of post actions rooted at a ConstraintLayout: a comments area and a save area, each
 * a ConstraintLayout with a count text and an image, plus a share image button. bind takes an
 * already inflated view and finds the seven children by id in order. It returns the binding once
 * all are present; otherwise it throws, naming the first missing id. No inflate method is offered
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PostActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * postComments is itself a container, but postCommentsCount and postCommentsImage are found from
   * the root, because findChildViewById searches every descendant of rootView.
   */
  @NonNull
  public final ConstraintLayout postComments;

  @NonNull
  public final TextView postCommentsCount;

  @NonNull
  public final ImageView postCommentsImage;

  @NonNull
  public final ConstraintLayout postSave;

  @NonNull
  public final TextView postSaveCounter;

  @NonNull
  public final ImageView postSaveImage;

  @NonNull
  public final ImageButton postShare;

  private PostActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postComments, @NonNull TextView postCommentsCount,
      @NonNull ImageView postCommentsImage, @NonNull ConstraintLayout postSave,
      @NonNull TextView postSaveCounter, @NonNull ImageView postSaveImage,
      @NonNull ImageButton postShare) {
    this.rootView = rootView;
    this.postComments = postComments;
    this.postCommentsCount = postCommentsCount;
    this.postCommentsImage = postCommentsImage;
    this.postSave = postSave;
    this.postSaveCounter = postSaveCounter;
    this.postSaveImage = postSaveImage;
    this.postShare = postShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.post_comments;
      // Each lookup narrows the found view to the declared type. A post_comments view that is not
      // a ConstraintLayout therefore raises ClassCastException here, not NullPointerException.
      ConstraintLayout postComments = ViewBindings.findChildViewById(rootView, id);
      if (postComments == null) {
        break missingId;
      }

      id = R.id.post_comments_count;
      TextView postCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsCount == null) {
        break missingId;
      }

      id = R.id.post_comments_image;
      ImageView postCommentsImage = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsImage == null) {
        break missingId;
      }

      id = R.id.post_save;
      ConstraintLayout postSave = ViewBindings.findChildViewById(rootView, id);
      if (postSave == null) {
        break missingId;
      }

      id = R.id.post_save_counter;
      TextView postSaveCounter = ViewBindings.findChildViewById(rootView, id);
      if (postSaveCounter == null) {
        break missingId;
      }

      id = R.id.post_save_image;
      ImageView postSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (postSaveImage == null) {
        break missingId;
      }

      // post_share is the last lookup. If only it is missing, all six earlier views were found,
      // and the message names post_share.
      id = R.id.post_share;
      ImageButton postShare = ViewBindings.findChildViewById(rootView, id);
      if (postShare == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new PostActionsBinding((ConstraintLayout) rootView, postComments, postCommentsCount,
          postCommentsImage, postSave, postSaveCounter, postSaveImage, postShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
