/*
 * Binds a view tree rooted at a CoordinatorLayout, holding eight descendant views plus one nested
 * binding built for an included sub-layout. bind searches the ids in a fixed order, stops at the
 * first missing one and throws a NullPointerException naming it; otherwise the private constructor
 * stores every reference. The publish controls are reached through their own
 * QuestionPublishBinding rather than as a plain view, so their children sit one field deeper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateQuestionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding object returned by QuestionPublishBinding.bind for the view found under
   * R.id.publish_controls, not that view itself.
   */
  @NonNull
  public final QuestionPublishBinding publishControls;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionOptionalLabel;

  @NonNull
  public final TextView titleCharCount;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleValidationError;

  private CreateQuestionBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView title,
      @NonNull QuestionPublishBinding publishControls, @NonNull EditText descriptionInput,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionOptionalLabel,
      @NonNull TextView titleCharCount, @NonNull EditText titleInput, @NonNull TextView titleLabel,
      @NonNull TextView titleValidationError) {
    this.rootView = rootView;
    this.title = title;
    this.publishControls = publishControls;
    this.descriptionInput = descriptionInput;
    this.descriptionLabel = descriptionLabel;
    this.descriptionOptionalLabel = descriptionOptionalLabel;
    this.titleCharCount = titleCharCount;
    this.titleInput = titleInput;
    this.titleLabel = titleLabel;
    this.titleValidationError = titleValidationError;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Each failed check breaks out of this block to the throw after it. id is the only value that
    // survives the exit, since the locals declared inside are gone by then.
    missingId: {
      id = R.id.create_question_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.publish_controls;
      // Looked up as a plain View because it is only handed to the nested bind; the typed
      // references come from the nested binding.
      View publishControls = ViewBindings.findChildViewById(rootView, id);
      if (publishControls == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before the later ids are checked, so it
      // is called even when a later lookup fails and the whole bind throws.
      QuestionPublishBinding binding_publishControls = QuestionPublishBinding.bind(publishControls);

      id = R.id.question_description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.question_description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.question_description_optional_label;
      TextView descriptionOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOptionalLabel == null) {
        break missingId;
      }

      id = R.id.question_title_char_count;
      TextView titleCharCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCharCount == null) {
        break missingId;
      }

      id = R.id.question_title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.question_title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.question_title_validation_error;
      TextView titleValidationError = ViewBindings.findChildViewById(rootView, id);
      if (titleValidationError == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, after every lookup has succeeded, so a wrong root
      // type surfaces as ClassCastException.
      return new CreateQuestionBinding((CoordinatorLayout) rootView, title, binding_publishControls,
          descriptionInput, descriptionLabel, descriptionOptionalLabel, titleCharCount, titleInput,
          titleLabel, titleValidationError);
    }
    // Example: with no view for question_title_input, the block exits with id set to
    // R.id.question_title_input, and the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
