/*
 * Binds a stacked-sections bottom sheet: a LinearLayout root with a header holding back and close
 * buttons and a title, plus a fragment container. Both inflate overloads end in bind, the
 * one-argument form by passing no parent and no attachment. bind checks five ids in a fixed order
 * and builds the object only when every one is found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class StackSectionsSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up as a FragmentContainerView, so a view of another class with this id fails the cast
   * in bind.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The header is bound as its own LinearLayout field in addition to the buttons and title, all
   * looked up from the same root.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  private StackSectionsSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout header,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller decides where the root goes.
   */
  @NonNull
  public static StackSectionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackSectionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the root is added to parent only when attachToParent is
    // true. A null parent in that case throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_stack_sections_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackSectionsSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if both close_button and title are absent,
      // only close_button is reported.
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Although title is a generic id, the search covers only this root's descendants, so a
      // matching id elsewhere is not found.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all five views are found.
      return new StackSectionsSheetBinding((LinearLayout) rootView, backButton, closeButton,
          fragmentContainer, header, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
