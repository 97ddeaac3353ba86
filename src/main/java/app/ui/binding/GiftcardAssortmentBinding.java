/*
 * Binds the cell_giftcard_assortment layout, whose only required child is the RecyclerView with ID
 * recycler. inflate creates the layout and passes it to bind, which looks the list up, casts the
 * root to ConstraintLayout and keeps both. A missing list raises a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftcardAssortmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recycler;

  private GiftcardAssortmentBinding(ConstraintLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull GiftcardAssortmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout parameters. Attachment
    // happens only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_giftcard_assortment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull GiftcardAssortmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new GiftcardAssortmentBinding((ConstraintLayout) rootView, recycler);
    }
    // Only reached by breaking out of the block above, so id is still the recycler's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
