/*
 * Sets a CategoriesListViewHolder's image and title fields by id when ButterKnife.bind creates
 * this class, and clears both in unbind.
 */
package gr.vallarel.ui.categories.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class ListViewCategoriesAdapterDelegate$CategoriesListViewHolder_ViewBinding implements Unbinder {
  private ListViewCategoriesAdapterDelegate.CategoriesListViewHolder target;

  public ListViewCategoriesAdapterDelegate$CategoriesListViewHolder_ViewBinding(
      ListViewCategoriesAdapterDelegate.CategoriesListViewHolder target, View source) {
    this.target = target;

    // These ids differ from the grid cell's, so a list row layout must contain
    // categories_cell_image and categories_cell_title. If either is missing or has the wrong type,
    // this throws IllegalStateException.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.categories_cell_image, "field 'categoryImage'", ImageView.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.categories_cell_title, "field 'categoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ListViewCategoriesAdapterDelegate.CategoriesListViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.categoryTitle = null;
  }
}
