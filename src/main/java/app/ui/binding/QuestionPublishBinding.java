/*
 * Holds a ConstraintLayout with a hint Button, a publish Button and a constraint Group whose id is
 * publish_group. There is no inflate method, so the caller supplies an inflated root. bind then
 * either returns the holder with all three children found or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class QuestionPublishBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * here affects those views together.
   */
  public final Group publishGroup;

  public final Button hintButton;

  public final Button publishButton;

  private QuestionPublishBinding(ConstraintLayout rootView, Group publishGroup, Button hintButton,
      Button publishButton) {
    this.rootView = rootView;
    this.publishGroup = publishGroup;
    this.hintButton = hintButton;
    this.publishButton = publishButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuestionPublishBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.publish_group;
      Group publishGroup = ViewBindings.findChildViewById(rootView, id);
      if (publishGroup == null) {
        break missingId;
      }

      id = R.id.question_hint_button;
      Button hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.question_publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a root of the wrong type
      // fails here with a ClassCastException.
      return new QuestionPublishBinding((ConstraintLayout) rootView, publishGroup, hintButton,
          publishButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
