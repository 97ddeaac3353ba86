/*
 * Gives typed access to a ConstraintLayout root that holds a button and a text view. The static
 * bind method looks up each child by id in a fixed order and builds the holder only once every
 * lookup has succeeded. It throws if a required child is missing. The public fields are final, so
 * they keep pointing at the views found during bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionWallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionWallButton;

  public final ConstraintLayout actionWallContainer;

  public final TextView actionWallText;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActionWallBinding(ConstraintLayout rootView, MaterialButton actionWallButton,
      ConstraintLayout actionWallContainer, TextView actionWallText) {
    this.rootView = rootView;
    this.actionWallButton = actionWallButton;
    this.actionWallContainer = actionWallContainer;
    this.actionWallText = actionWallText;
  }

  @NonNull
  public static ActionWallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. When a break runs, id
    // still holds the id that failed. For example, if the button is found but the text is not, id
    // is R.id.action_wall_text and the message names that id.
    missingId: {
      id = R.id.action_wall_button;
      MaterialButton actionWallButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionWallButton == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than searched for and can
      // never be reported as missing. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout actionWallContainer = (ConstraintLayout) rootView;

      id = R.id.action_wall_text;
      TextView actionWallText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionWallText == null) {
        break missingId;
      }

      return new ActionWallBinding((ConstraintLayout) rootView, actionWallButton,
          actionWallContainer, actionWallText);
    }
    // This line runs only after a break, so id is always the first required view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
