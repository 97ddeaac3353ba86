/*
 * Connects a TopCategoriesViewHolder to the views of its cell. The constructor finds the image,
 * title and top stripe by id and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind(holder, itemView) in the holder's constructor creates this class by name.
 */
package gr.vallarel.ui.categories.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class GridViewCategoriesAdapterDelegate$TopCategoriesViewHolder_ViewBinding implements Unbinder {
  private GridViewCategoriesAdapterDelegate.TopCategoriesViewHolder target;

  public GridViewCategoriesAdapterDelegate$TopCategoriesViewHolder_ViewBinding(
      GridViewCategoriesAdapterDelegate.TopCategoriesViewHolder target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, these lookups throw IllegalStateException,
    // so any layout used for this holder needs all three ids.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'categoryImage'", ImageView.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
    target.categoryTopStripe = Utils.findRequiredView(source, R.id.category_top_stripe, "field 'categoryTopStripe'");
  }

  @Override
  public void unbind() {
    GridViewCategoriesAdapterDelegate.TopCategoriesViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.categoryTitle = null;
    target.categoryTopStripe = null;
  }
}
