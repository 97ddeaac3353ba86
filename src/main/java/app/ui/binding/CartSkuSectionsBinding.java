/*
 * Gives typed access to the cell_cart_sku_sections layout, whose root is a MaterialCardView
 * holding a ComposeView badge, a title TextView and a RecyclerView. inflate creates the tree and
 * passes its root to bind. bind resolves the three children by id in order and builds the binding
 * only when all are present; otherwise it throws, naming the first absent id. The fields are final
 * and set once in the private constructor, so each instance keeps referring to the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CartSkuSectionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView advertisingBadge;

  @NonNull
  public final TextView cartSkuSectionTitle;

  @NonNull
  public final RecyclerView cartSkuSectionsSkus;

  private CartSkuSectionsBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView advertisingBadge, @NonNull TextView cartSkuSectionTitle,
      @NonNull RecyclerView cartSkuSectionsSkus) {
    this.rootView = rootView;
    this.advertisingBadge = advertisingBadge;
    this.cartSkuSectionTitle = cartSkuSectionTitle;
    this.cartSkuSectionsSkus = cartSkuSectionsSkus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSkuSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by hand with addView rather than by the inflater, so a true
    // value with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.cell_cart_sku_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSkuSectionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.advertising_badge;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type. A view of another class under this id therefore raises
      // ClassCastException.
      ComposeView advertisingBadge = ViewBindings.findChildViewById(rootView, id);
      if (advertisingBadge == null) {
        break missingId;
      }

      id = R.id.cart_sku_section_title;
      TextView cartSkuSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartSkuSectionTitle == null) {
        break missingId;
      }

      id = R.id.cart_sku_sections_skus;
      RecyclerView cartSkuSectionsSkus = ViewBindings.findChildViewById(rootView, id);
      if (cartSkuSectionsSkus == null) {
        break missingId;
      }

      return new CartSkuSectionsBinding((MaterialCardView) rootView, advertisingBadge,
          cartSkuSectionTitle, cartSkuSectionsSkus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
