/*
 * Connects SkuSizesAddToCartFragment to the views of its inflated layout and sends taps on the
 * add-to-cart button and the header close icon to the fragment's one onClick(View). The
 * constructor looks up each view once from the given root and fills the fragment's fields.
 * unbind() then clears those fields and detaches both listeners, and it may run only once.
 */
package gr.vallarel.ui.sku.sizes.addtocart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSizesAddToCartFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the "already unbound" marker, because unbind() sets it to null before clearing
   * anything else.
   */
  private SkuSizesAddToCartFragment target;

  private View addToCartView;

  /**
   * The fragment has no field for the close icon, so this reference is the only way unbind() can
   * reach it to remove its listener.
   */
  private View closeActionView;

  public SkuSizesAddToCartFragment_ViewBinding(final SkuSizesAddToCartFragment target, View source) {
    this.target = target;

    View view;
    target.missingMessage = Utils.findRequiredViewAsType(source, R.id.sku_sizes_add_to_cart_missing_message, "field 'missingMessage'", TextView.class);
    // The back icon is bound as a field but gets no click listener from this class.
    target.backAction = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_back_action, "field 'backAction'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_add_to_cart_button, "field 'addToCart' and method 'onClick'");
    target.addToCart = Utils.castView(view, R.id.sku_sizes_add_to_cart_button, "field 'addToCart'", Button.class);
    addToCartView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on
    // add-to-cart reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is only checked for existence and wired for clicks, not cast, because no fragment
    // field receives it.
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_close_action, "method 'onClick'");
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SkuSizesAddToCartFragment target = this.target;
    // A second unbind() call fails here instead of quietly touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missingMessage = null;
    target.backAction = null;
    target.title = null;
    target.list = null;
    target.addToCart = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, so the views no
    // longer keep it reachable.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;
  }
}
