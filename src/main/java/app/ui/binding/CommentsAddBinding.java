/*
 * Collects the views of an inflated tree with a ConstraintLayout root, and offers no inflate
 * method, so the caller supplies that root. bind looks up ten views in a fixed order. It wraps the
 * one under comments_add_question_author_layout in its own CommentItemBinding2, and returns an
 * instance holding all of them. The first absent view stops the lookups and throws
 * NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary;

public final class CommentsAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentsAddHeaderText;

  @NonNull
  public final TextView commentsAddHint;

  @NonNull
  public final ButtonFilledPrimary commentsAddPublishButton;

  /**
   * Unlike the other fields this is a nested binding, not a view. bind gets it from
   * CommentItemBinding2.bind, run on the view found under comments_add_question_author_layout.
   */
  @NonNull
  public final CommentItemBinding2 questionAuthor;

  @NonNull
  public final LinearLayout commentsAddQuestionRoot;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final EditText commentsAddReplyEdittext;

  @NonNull
  public final ShapeableImageView commentsAddReplyUserImage;

  @NonNull
  public final TextView commentsAddValidationError;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Parameter names are shorter than the fields they fill, and the arguments are matched by
   * position. Several neighbours share the TextView type, so swapping two of them in the call from
   * bind would still compile but wire the wrong views.
   */
  private CommentsAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull TextView hint, @NonNull ButtonFilledPrimary publishButton,
      @NonNull CommentItemBinding2 questionAuthor, @NonNull LinearLayout questionRoot,
      @NonNull TextView questionText, @NonNull EditText replyEditText,
      @NonNull ShapeableImageView replyUserImage, @NonNull TextView validationError,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.commentsAddHeaderText = headerText;
    this.commentsAddHint = hint;
    this.commentsAddPublishButton = publishButton;
    this.questionAuthor = questionAuthor;
    this.commentsAddQuestionRoot = questionRoot;
    this.questionText = questionText;
    this.commentsAddReplyEdittext = replyEditText;
    this.commentsAddReplyUserImage = replyUserImage;
    this.commentsAddValidationError = validationError;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsAddBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break jumps to the throw it still holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.comments_add_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.comments_add_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.comments_add_publish_button;
      ButtonFilledPrimary publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.comments_add_question_author_layout;
      // Looked up as a plain View, because only CommentItemBinding2.bind needs its concrete type.
      View commentsAddQuestionAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsAddQuestionAuthorLayout == null) {
        break missingId;
      }
      // The nested bind runs between lookups. If it throws, the exception comes before
      // questionRoot and the later ids are tried, and it skips the missing-id message below.
      CommentItemBinding2 questionAuthor = CommentItemBinding2.bind(commentsAddQuestionAuthorLayout);

      id = R.id.comments_add_question_root;
      LinearLayout questionRoot = ViewBindings.findChildViewById(rootView, id);
      if (questionRoot == null) {
        break missingId;
      }

      id = R.id.comments_add_question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.comments_add_reply_edittext;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.comments_add_reply_user_image;
      ShapeableImageView replyUserImage = ViewBindings.findChildViewById(rootView, id);
      if (replyUserImage == null) {
        break missingId;
      }

      id = R.id.comments_add_validation_error;
      TextView validationError = ViewBindings.findChildViewById(rootView, id);
      if (validationError == null) {
        break missingId;
      }

      // The search is limited to rootView's tree, so only this layout's loading_progress_bar is
      // found, even if other layouts use the same id.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups. With a complete tree and a root of
      // another type, the result is a ClassCastException, not the missing-view message.
      return new CommentsAddBinding((ConstraintLayout) rootView, headerText, hint, publishButton,
          questionAuthor, questionRoot, questionText, replyEditText, replyUserImage, validationError,
          loadingProgressBar);
    }
    // The id is turned into its package:type/entry resource name. For example, an absent publish
    // button yields a message ending in id/comments_add_publish_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
