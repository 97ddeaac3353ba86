/*
 * Binds a LinearLayout root and the question RecyclerView inside it. bind is the only entry point,
 * so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class QuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final RecyclerView questionList;

  private QuestionListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout questionLayout,
      @NonNull RecyclerView questionList) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
    this.questionList = questionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListBinding bind(@NonNull View rootView) {
    // The root itself doubles as the question layout.
    LinearLayout questionLayout = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if the list is also missing.
    int id;
    missingId: {
      id = R.id.question_list;
      // The search covers only descendants of rootView, which is why questionLayout comes from the
      // root cast rather than from a lookup.
      RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      return new QuestionListBinding((LinearLayout) rootView, questionLayout, questionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
