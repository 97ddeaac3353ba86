/*
 * Binds the views of the cell_listing_discussions_detail_answer_layout card: plain widgets such as
 * buttons, text views, guidelines, groups and lists, plus four included sub-layouts wrapped in
 * their own binding classes. inflate creates the tree and passes its root to bind, which checks
 * each id in a fixed alphabetical order. For an included sub-layout, bind first finds that
 * sub-layout's root and then calls the matching binding's bind on it, so the nested lookups run
 * before later siblings are checked. The first missing id ends the walk with a
 * NullPointerException naming it, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.textview.ExpandableTextview;

public final class DiscussionAnswerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the included author_layout view, built from that view rather than from the
   * card root.
   */
  @NonNull
  public final CommentItemBinding authorLayout;

  /**
   * Nested binding for edit_reply_layout, created by DiscussionEditBinding.bind on the found view.
   */
  @NonNull
  public final DiscussionEditBinding editReplyLayout;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Group hideOnEditAnswerGroup;

  /**
   * Nested binding for the included publish_controls view; its own lookups run inside this bind
   * call.
   */
  @NonNull
  public final QuestionPublishBinding publishControls;

  /**
   * Typed as a plain View, so no cast narrows it and any widget class under replies_divider is
   * accepted.
   */
  @NonNull
  public final View repliesDivider;

  @NonNull
  public final Group repliesGroup;

  @NonNull
  public final RecyclerView repliesList;

  @NonNull
  public final ShapeableImageBinding replyAvatarLayout;

  @NonNull
  public final Group replyGroup;

  @NonNull
  public final EditText replyInput;

  @NonNull
  public final RecyclerView replyMedia;

  @NonNull
  public final RecyclerView replyPreviews;

  /**
   * The lookup only checks that a view with reply_text exists and casts it to ExpandableTextview.
   */
  @NonNull
  public final ExpandableTextview replyText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Button upvotesButton;

  private DiscussionAnswerBinding(@NonNull MaterialCardView rootView,
      @NonNull CommentItemBinding authorLayout, @NonNull DiscussionEditBinding editReplyLayout,
      @NonNull Guideline endGuide, @NonNull TextView errorMessage,
      @NonNull Group hideOnEditAnswerGroup, @NonNull QuestionPublishBinding publishControls,
      @NonNull View repliesDivider, @NonNull Group repliesGroup, @NonNull RecyclerView repliesList,
      @NonNull ShapeableImageBinding replyAvatarLayout, @NonNull Group replyGroup,
      @NonNull EditText replyInput, @NonNull RecyclerView replyMedia,
      @NonNull RecyclerView replyPreviews, @NonNull ExpandableTextview replyText,
      @NonNull Button shareButton, @NonNull Guideline startGuide, @NonNull Button upvotesButton) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.editReplyLayout = editReplyLayout;
    this.endGuide = endGuide;
    this.errorMessage = errorMessage;
    this.hideOnEditAnswerGroup = hideOnEditAnswerGroup;
    this.publishControls = publishControls;
    this.repliesDivider = repliesDivider;
    this.repliesGroup = repliesGroup;
    this.repliesList = repliesList;
    this.replyAvatarLayout = replyAvatarLayout;
    this.replyGroup = replyGroup;
    this.replyInput = replyInput;
    this.replyMedia = replyMedia;
    this.replyPreviews = replyPreviews;
    this.replyText = replyText;
    this.shareButton = shareButton;
    this.startGuide = startGuide;
    this.upvotesButton = upvotesButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only lends layout parameters. The manual
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_listing_discussions_detail_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionAnswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.author_layout;
      // The included layout is found as a plain View first, so its absence is reported under
      // author_layout before CommentItemBinding.bind checks that layout's own children.
      View authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It leaves this method, and the
      // remaining ids are never checked.
      CommentItemBinding binding_authorLayout = CommentItemBinding.bind(authorLayout);

      id = R.id.edit_reply_layout;
      View editReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editReplyLayout == null) {
        break missingId;
      }
      DiscussionEditBinding binding_editReplyLayout = DiscussionEditBinding.bind(editReplyLayout);

      id = R.id.end_guide;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.hide_on_edit_answer_group;
      // Group lookups work like those for other children. hide_on_edit_answer_group is still
      // required, so a layout without it fails here.
      Group hideOnEditAnswerGroup = ViewBindings.findChildViewById(rootView, id);
      if (hideOnEditAnswerGroup == null) {
        break missingId;
      }

      id = R.id.publish_controls;
      View publishControls = ViewBindings.findChildViewById(rootView, id);
      if (publishControls == null) {
        break missingId;
      }
      QuestionPublishBinding binding_publishControls = QuestionPublishBinding.bind(publishControls);

      id = R.id.replies_divider;
      View repliesDivider = ViewBindings.findChildViewById(rootView, id);
      if (repliesDivider == null) {
        break missingId;
      }

      id = R.id.replies_group;
      Group repliesGroup = ViewBindings.findChildViewById(rootView, id);
      if (repliesGroup == null) {
        break missingId;
      }

      id = R.id.replies_list;
      RecyclerView repliesList = ViewBindings.findChildViewById(rootView, id);
      if (repliesList == null) {
        break missingId;
      }

      id = R.id.reply_avatar_layout;
      View replyAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyAvatarLayout == null) {
        break missingId;
      }
      ShapeableImageBinding binding_replyAvatarLayout = ShapeableImageBinding.bind(replyAvatarLayout);

      id = R.id.reply_group;
      Group replyGroup = ViewBindings.findChildViewById(rootView, id);
      if (replyGroup == null) {
        break missingId;
      }

      id = R.id.reply_input;
      EditText replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      id = R.id.reply_media;
      RecyclerView replyMedia = ViewBindings.findChildViewById(rootView, id);
      if (replyMedia == null) {
        break missingId;
      }

      id = R.id.reply_previews;
      RecyclerView replyPreviews = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviews == null) {
        break missingId;
      }

      id = R.id.reply_text;
      ExpandableTextview replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.start_guide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.upvotes_button;
      Button upvotesButton = ViewBindings.findChildViewById(rootView, id);
      if (upvotesButton == null) {
        break missingId;
      }

      // Nested views are passed as their bindings, not as raw views, so callers reach, for
      // example, the author layout's children through the CommentItemBinding. The cast to
      // MaterialCardView happens only after every lookup has succeeded, so a missing id is
      // reported even when the root type is also wrong.
      return new DiscussionAnswerBinding((MaterialCardView) rootView, binding_authorLayout,
          binding_editReplyLayout, endGuide, errorMessage, hideOnEditAnswerGroup,
          binding_publishControls, repliesDivider, repliesGroup, repliesList,
          binding_replyAvatarLayout, replyGroup, replyInput, replyMedia, replyPreviews, replyText,
          shareButton, startGuide, upvotesButton);
    }
    // id still holds the value set just before the failing check. For example, if only replyText
    // is absent, id is R.id.reply_text, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
