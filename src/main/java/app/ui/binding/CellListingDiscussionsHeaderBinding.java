/*
 * Binds a discussions header layout to its ask button and question-count text under a
 * ConstraintLayout root. bind checks ask_button first and question_count second, and throws a
 * NullPointerException naming whichever is missing first. inflate feeds a freshly inflated view
 * into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CellListingDiscussionsHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button askButton;

  public final TextView questionCountText;

  private CellListingDiscussionsHeaderBinding(ConstraintLayout rootView,
      Button askButton, TextView questionCountText) {
    this.rootView = rootView;
    this.askButton = askButton;
    this.questionCountText = questionCountText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellListingDiscussionsHeaderBinding bind(View rootView) {
    int id;
    // id is declared outside the labeled block so it survives the break; when question_count is
    // missing, id still holds R.id.question_count when the message is built.
    missingId: {
      id = R.id.ask_button;
      Button askButton = ViewBindings.findChildViewById(rootView, id);
      if (askButton == null) {
        break missingId;
      }

      id = R.id.question_count;
      TextView questionCountText = ViewBindings.findChildViewById(rootView, id);
      if (questionCountText == null) {
        break missingId;
      }

      return new CellListingDiscussionsHeaderBinding((ConstraintLayout) rootView, askButton,
          questionCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CellListingDiscussionsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false, and the inflater then supplies no parent
    // layout params.
    View view = inflater.inflate(R.layout.cell_listing_discussions_header, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
