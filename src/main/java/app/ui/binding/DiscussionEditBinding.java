/*
 * Binds an edit form (a text input, publish and cancel buttons, an error text) to typed fields. It
 * offers only bind, so it wraps a view inflated elsewhere; DiscussionReplyBinding.bind calls it on
 * its edit_reply_layout child, and every lookup searches only that subtree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class DiscussionEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final EditText replyInput;

  private DiscussionEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView errorMessage, @NonNull Button publishButton, @NonNull EditText replyInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorMessage = errorMessage;
    this.publishButton = publishButton;
    this.replyInput = replyInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; because id is set before each
    // lookup, the error path below reports that view's resource name.
    missingId: {
      id = R.id.edit_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.edit_publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.edit_reply_input;
      EditText replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all four children were
      // found.
      return new DiscussionEditBinding((ConstraintLayout) rootView, cancelButton, errorMessage,
          publishButton, replyInput);
    }
    // getResourceName turns the bare integer into a readable resource name, so the message shows
    // which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
