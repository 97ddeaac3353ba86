/*
 * Exposes the views of a privacy screen rooted at a ConstraintLayout: a list, a progress bar, two
 * buttons and the LinearLayout that contains them. There is no inflate, so bind receives a view
 * the caller has already inflated. bind looks up the five children by id in a fixed order and
 * returns a binding only when all are present. On the first miss it throws a NullPointerException
 * whose message names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final Button privacyButtonAcceptAll;

  @NonNull
  public final Button privacyButtonSave;

  @NonNull
  public final LinearLayout privacyButtonsContainer;

  private FragmentPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingProgressBar, @NonNull Button privacyButtonAcceptAll,
      @NonNull Button privacyButtonSave, @NonNull LinearLayout privacyButtonsContainer) {
    this.rootView = rootView;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
    this.privacyButtonAcceptAll = privacyButtonAcceptAll;
    this.privacyButtonSave = privacyButtonSave;
    this.privacyButtonsContainer = privacyButtonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      // android.R.id.list is a platform id, so the failure message for it reads Missing required
      // view with ID: android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.privacy_button_accept_all;
      // The buttons are looked up from rootView directly, not from privacyButtonsContainer, since
      // findChildViewById searches all of rootView's descendants.
      Button privacyButtonAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonAcceptAll == null) {
        break missingId;
      }

      id = R.id.privacy_button_save;
      Button privacyButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonSave == null) {
        break missingId;
      }

      id = R.id.privacy_buttons_container;
      LinearLayout privacyButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyButtonsContainer == null) {
        break missingId;
      }

      // The binding is returned only after all five lookups succeed. A root that is not a
      // ConstraintLayout fails the cast with ClassCastException.
      return new FragmentPrivacyBinding((ConstraintLayout) rootView, list, loadingProgressBar,
          privacyButtonAcceptAll, privacyButtonSave, privacyButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
