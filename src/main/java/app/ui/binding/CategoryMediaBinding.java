/*
 * Binds a category media cell rooted at a ConstraintLayout and exposes its item list and its
 * Compose-hosted title. inflate creates the layout and hands it to bind, which requires both
 * children to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * ViewBinding implementation for cell_category_media.xml
 */
public final class CategoryMediaBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryItemsList;

  @NonNull
  public final ComposeView categoryTitle;

  private CategoryMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryItemsList, @NonNull ComposeView categoryTitle) {
    this.rootView = rootView;
    this.categoryItemsList = categoryItemsList;
    this.categoryTitle = categoryTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMediaBinding bind(@NonNull View rootView) {
    int id;
    // The items list is checked before the title, so when both are missing the exception names
    // category_section_items.
    missingId: {
      id = R.id.category_section_items;
      RecyclerView categoryItemsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryItemsList == null) {
        break missingId;
      }

      id = R.id.category_section_title;
      ComposeView categoryTitle = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CategoryMediaBinding((ConstraintLayout) rootView, categoryItemsList, categoryTitle);
    }
    // The ID left in id after the break names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CategoryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout parameters; with
    // attachToParent true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_category_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
