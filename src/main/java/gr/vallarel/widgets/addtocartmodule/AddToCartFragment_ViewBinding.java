/*
 * Binds the fragment's view fields to views found in an inflated layout and wires the go-to-cart
 * and continue-shopping buttons to the fragment's onClick. The constructor does every lookup at
 * once. unbind() reverses this by nulling each field and detaching both listeners. The two
 * clickable views are also kept in fields of their own, so unbind() can still reach them after it
 * has nulled the fragment's fields. The expected order is the constructor first, then unbind() at
 * most once.
 */
package gr.vallarel.widgets.addtocartmodule;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class AddToCartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here is how unbind() detects a second
   * call.
   */
  private AddToCartFragment target;

  /**
   * The same view as target.goToCart, kept here because unbind() nulls the fragment's field before
   * it removes the listener.
   */
  private View goToCartView;

  private View continueShoppingView;

  public AddToCartFragment_ViewBinding(final AddToCartFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.add_to_cart_title, "field 'title'", TextView.class);
    target.successImage = Utils.findRequiredViewAsType(source, R.id.add_to_cart_success_addition_image, "field 'successImage'", ImageView.class);
    target.cartLineItemValues = Utils.findRequiredViewAsType(source, R.id.add_to_cart_line_item_values, "field 'cartLineItemValues'", RecyclerView.class);
    // Fetched as a plain View first, so one lookup serves both the typed field and the listener.
    // castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.add_to_cart_go_to_cart, "field 'goToCart' and method 'onClick'");
    target.goToCart = Utils.castView(view, R.id.add_to_cart_go_to_cart, "field 'goToCart'", Button.class);
    goToCartView = view;
    // Both buttons call the same onClick with the clicked view as its argument. The debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart_continue_shopping, "field 'continueShopping' and method 'onClick'");
    target.continueShopping = Utils.castView(view, R.id.add_to_cart_continue_shopping, "field 'continueShopping'", ImageButton.class);
    continueShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views need no listener, so each is looked up and cast in a single call.
    target.changeScreen = Utils.findRequiredViewAsType(source, R.id.cell_add_to_cart_change_screen, "field 'changeScreen'", ConstraintLayout.class);
    target.cartRecommendationsGroup = Utils.findRequiredViewAsType(source, R.id.add_to_cart_recommendations_group, "field 'cartRecommendationsGroup'", Group.class);
    target.cartRecommendationsTitle = Utils.findRequiredViewAsType(source, R.id.add_to_cart_recommendations_title, "field 'cartRecommendationsTitle'", TextView.class);
    target.cartRecommendationsList = Utils.findRequiredViewAsType(source, R.id.add_to_cart_recommendations_list, "field 'cartRecommendationsList'", RecyclerView.class);
    target.changeContainer = Utils.findRequiredViewAsType(source, R.id.change_container, "field 'changeContainer'", FrameLayout.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.save_change, "field 'saveChange'", Button.class);
    target.cancelChange = Utils.findRequiredViewAsType(source, R.id.cancel_change, "field 'cancelChange'", Button.class);
  }

  @Override
  public void unbind() {
    AddToCartFragment target = this.target;
    // A second unbind() fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.successImage = null;
    target.cartLineItemValues = null;
    target.goToCart = null;
    target.continueShopping = null;
    target.changeScreen = null;
    target.cartRecommendationsGroup = null;
    target.cartRecommendationsTitle = null;
    target.cartRecommendationsList = null;
    target.changeContainer = null;
    target.saveChange = null;
    target.cancelChange = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    goToCartView.setOnClickListener(null);
    goToCartView = null;
    continueShoppingView.setOnClickListener(null);
    continueShoppingView = null;
  }
}
