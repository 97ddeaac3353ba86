/*
 * Binds a promo-posts cell whose whole layout is a single RecyclerView. bind does no id lookup. It
 * takes the root as the list, so root and list are the same object. inflate creates the layout,
 * optionally attaches it to a parent, and returns the bound holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;

public final class PromoPostsBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView list;

  private PromoPostsBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoPostsBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure checked here is a null root. It throws with the
    // message rootView, where other bind methods would name a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root cast to RecyclerView, so a root of another type throws a
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new PromoPostsBinding((RecyclerView) rootView, list);
  }

  @NonNull
  public static PromoPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_content_section_promo_posts, parent, false);
    // Attaching by hand requires a non-null parent; with attachToParent true and parent null,
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
