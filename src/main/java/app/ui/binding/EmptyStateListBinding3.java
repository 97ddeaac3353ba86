/*
 * Wraps an already inflated ConstraintLayout holding an empty-state text and a RecyclerView. Only
 * bind is offered, so the caller must inflate the layout itself. bind checks the text first, then
 * the list, and throws NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class EmptyStateListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView list;

  private EmptyStateListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateListBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The list is found under the platform id android.R.id.list rather than an app id, so the
      // layout must declare it with that id. If it is missing, the reported name belongs to the
      // android package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new EmptyStateListBinding3((ConstraintLayout) rootView, emptyStateText, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
