/*
 * Wraps a layout whose root is itself a RecyclerView, with no children to look up, so bind only
 * checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.niobiumlabs.android.apps.vallarel.R;

public final class CellSkuSectionsBinding implements ViewBinding {
  private final RecyclerView rootView;

  /**
   * Same object as the root, exposed under this name for callers that use it as the list.
   */
  public final RecyclerView list;

  private CellSkuSectionsBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static CellSkuSectionsBinding bind(View rootView) {
    // Without this check a null root would pass the casts and be stored, because casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new CellSkuSectionsBinding((RecyclerView) rootView, list);
  }

  public static CellSkuSectionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.cell_sku_sections, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
