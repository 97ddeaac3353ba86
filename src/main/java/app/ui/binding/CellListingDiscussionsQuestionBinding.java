/*
 * Binds a question item: a LinearLayout root holding two cards, title and body texts, edit, reply
 * and upvote buttons, an answer count and an embedded author block. bind runs nine lookups in a
 * fixed order and stops at the first missing view, reporting its resource name in a
 * NullPointerException. The author block is not kept as a raw view; it is wrapped by
 * CommentItemBinding.bind, so callers reach its views through authorBinding. inflate creates the
 * tree from cell_listing_discussions_question_layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CellListingDiscussionsQuestionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialCardView bottomCard;

  public final Button editButton;

  /**
   * Binding of the included author layout, built from the view found at question_author_layout
   * rather than stored as a plain widget reference.
   */
  public final CommentItemBinding authorBinding;

  public final TextView bodyText;

  public final TextView titleText;

  public final Button replyButton;

  public final MaterialCardView topCard;

  public final TextView totalAnswersText;

  public final Button upvotesButton;

  private CellListingDiscussionsQuestionBinding(LinearLayout rootView,
      MaterialCardView bottomCard, Button editButton,
      CommentItemBinding authorBinding, TextView bodyText, TextView titleText,
      Button replyButton, MaterialCardView topCard, TextView totalAnswersText,
      Button upvotesButton) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.editButton = editButton;
    this.authorBinding = authorBinding;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.replyButton = replyButton;
    this.topCard = topCard;
    this.totalAnswersText = totalAnswersText;
    this.upvotesButton = upvotesButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CellListingDiscussionsQuestionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.edit_question;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.question_author_layout;
      // Fetched as a plain View because it is only passed on to CommentItemBinding.bind; the null
      // check must come first so that call never receives null.
      View questionAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionAuthorLayout == null) {
        break missingId;
      }
      CommentItemBinding authorBinding = CommentItemBinding.bind(questionAuthorLayout);

      // Lookup order decides which ID is reported: if question_body and question_title are both
      // missing, the message names question_body.
      id = R.id.question_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.reply_button;
      Button replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.top;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.total_answers_text;
      TextView totalAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (totalAnswersText == null) {
        break missingId;
      }

      id = R.id.upvotes_button;
      Button upvotesButton = ViewBindings.findChildViewById(rootView, id);
      if (upvotesButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups pass. The constructor stores
      // the author binding alongside the plain views.
      return new CellListingDiscussionsQuestionBinding((LinearLayout) rootView, bottomCard,
          editButton, authorBinding, bodyText, titleText, replyButton, topCard, totalAnswersText,
          upvotesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CellListingDiscussionsQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and then added by hand, so layout params come from root while bind
    // receives the item's own root view.
    View view = inflater.inflate(R.layout.cell_listing_discussions_question_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
