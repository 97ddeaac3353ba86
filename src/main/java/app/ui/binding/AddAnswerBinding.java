/*
 * Holds typed references to the views of the add-answer card layout so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind finds each
 * required child by ID, wraps the two included sections in their own binding objects, and fails on
 * the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddAnswerBinding implements ViewBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind only after every child is found, so a root
   * of another type fails with ClassCastException at the end rather than with the missing-view
   * message.
   */
  private final LinearLayout rootView;

  public final EditText addQuestionInput;

  /**
   * Binding for the included avatar section, built by passing the found child view to
   * AvatarControlsBinding.bind, so that section's own children are resolved there, not here.
   */
  public final AvatarControlsBinding avatarControls;

  public final TextView errorMessage;

  public final QuestionPublishBinding publishControls;

  public final MaterialCardView rootCardView;

  private AddAnswerBinding(LinearLayout rootView, EditText addQuestionInput,
      AvatarControlsBinding avatarControls, TextView errorMessage,
      QuestionPublishBinding publishControls, MaterialCardView rootCardView) {
    this.rootView = rootView;
    this.addQuestionInput = addQuestionInput;
    this.avatarControls = avatarControls;
    this.errorMessage = errorMessage;
    this.publishControls = publishControls;
    this.rootCardView = rootCardView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddAnswerBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // so the code below can name exactly that ID. Lookups run in a fixed order, so when several
    // views are absent only the first in this order is reported.
    missingId: {
      id = R.id.add_question_input;
      EditText addQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionInput == null) {
        break missingId;
      }

      id = R.id.avatar_controls;
      View avatarControls = ViewBindings.findChildViewById(rootView, id);
      if (avatarControls == null) {
        break missingId;
      }
      AvatarControlsBinding binding_avatarControls = AvatarControlsBinding.bind(avatarControls);

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.publish_controls;
      View publishControls = ViewBindings.findChildViewById(rootView, id);
      if (publishControls == null) {
        break missingId;
      }
      QuestionPublishBinding binding_publishControls = QuestionPublishBinding.bind(publishControls);

      id = R.id.root_card_view;
      MaterialCardView rootCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootCardView == null) {
        break missingId;
      }

      return new AddAnswerBinding((LinearLayout) rootView, addQuestionInput,
          binding_avatarControls, errorMessage, binding_publishControls, rootCardView);
    }
    // Reached only through a break, so id still holds the ID that came back null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout parameters
    // without adding the view; the add is done explicitly below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.cell_listing_discussions_detail_add_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
