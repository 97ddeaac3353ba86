/*
 * Holds a ConstraintLayout-rooted section with a RecyclerView for its items and a ComposeView for
 * its title. inflate builds the layout and passes it to bind, which requires both children and
 * fails on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CellCategoryLogoSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView itemsList;

  public final ComposeView titleView;

  private CellCategoryLogoSectionBinding(ConstraintLayout rootView, RecyclerView itemsList,
      ComposeView titleView) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellCategoryLogoSectionBinding bind(View rootView) {
    int id;
    missingId: {
      // Items are looked up before the title, so if both are absent the error names
      // category_section_items.
      id = R.id.category_section_items;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.category_section_title;
      ComposeView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // With a root that is not a ConstraintLayout, this cast throws ClassCastException even
      // though both children were found.
      return new CellCategoryLogoSectionBinding((ConstraintLayout) rootView, itemsList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CellCategoryLogoSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing false and calling addView afterwards gives the same attached result as inflating
    // with true, but keeps the inflated view, not root, as the object to bind.
    View view = inflater.inflate(R.layout.cell_category_logo_section, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
