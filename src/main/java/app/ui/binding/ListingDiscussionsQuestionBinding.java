/*
 * Holds the views of a discussion question cell: title, body, two RecyclerViews, edit and upvote
 * buttons, and a nested binding for the author block. inflate builds the cell layout and passes
 * its root to bind. bind looks up each child by id, binds the author block as its own
 * CommentItemBinding, and returns the holder only when every lookup succeeded. The first null
 * lookup ends the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ListingDiscussionsQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the nested binding rather than the raw author view, so callers reach the author
   * block's own views through it.
   */
  @NonNull
  public final CommentItemBinding questionAuthorLayout;

  @NonNull
  public final TextView questionBody;

  @NonNull
  public final Button questionEditButton;

  @NonNull
  public final RecyclerView questionMedia;

  @NonNull
  public final RecyclerView questionPreviews;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final Button questionUpvoteButton;

  private ListingDiscussionsQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentItemBinding questionAuthorLayout, @NonNull TextView questionBody,
      @NonNull Button questionEditButton, @NonNull RecyclerView questionMedia,
      @NonNull RecyclerView questionPreviews, @NonNull TextView questionTitle,
      @NonNull Button questionUpvoteButton) {
    this.rootView = rootView;
    this.questionAuthorLayout = questionAuthorLayout;
    this.questionBody = questionBody;
    this.questionEditButton = questionEditButton;
    this.questionMedia = questionMedia;
    this.questionPreviews = questionPreviews;
    this.questionTitle = questionTitle;
    this.questionUpvoteButton = questionUpvoteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingDiscussionsQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Passing it to the inflater with attachToRoot false only supplies layout params.
    View root = inflater.inflate(R.layout.cell_listing_discussions_detail_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingDiscussionsQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.question_author_layout;
      // Fetched as a plain View because it is handed on to CommentItemBinding.bind instead of
      // being stored directly.
      View questionAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAuthorLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws for the author block
      // therefore surfaces before a missing body, button or list in this layout is checked.
      CommentItemBinding binding_questionAuthorLayout = CommentItemBinding.bind(questionAuthorLayout);

      id = R.id.question_body;
      TextView questionBody = ViewBindings.findChildViewById(rootView, id);
      if (questionBody == null) {
        break missingId;
      }

      id = R.id.question_edit_button;
      Button questionEditButton = ViewBindings.findChildViewById(rootView, id);
      if (questionEditButton == null) {
        break missingId;
      }

      id = R.id.question_media;
      RecyclerView questionMedia = ViewBindings.findChildViewById(rootView, id);
      if (questionMedia == null) {
        break missingId;
      }

      id = R.id.question_previews;
      RecyclerView questionPreviews = ViewBindings.findChildViewById(rootView, id);
      if (questionPreviews == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.question_upvote_button;
      Button questionUpvoteButton = ViewBindings.findChildViewById(rootView, id);
      if (questionUpvoteButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children are in hand, and a root
      // of another type throws ClassCastException.
      return new ListingDiscussionsQuestionBinding((ConstraintLayout) rootView,
          binding_questionAuthorLayout, questionBody, questionEditButton, questionMedia,
          questionPreviews, questionTitle, questionUpvoteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
