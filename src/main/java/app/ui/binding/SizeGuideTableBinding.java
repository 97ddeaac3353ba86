/*
 * Binds a horizontally scrolling cell that holds one table, either by inflating the table layout
 * or by wrapping an existing view. bind finds size_guide_table below the root and throws
 * NullPointerException naming it when absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SizeGuideTableBinding implements androidx.viewbinding.ViewBinding {
  private final HorizontalScrollView rootView;

  public final TableLayout table;

  /**
   * The same object as rootView, since bind casts the root itself to fill it.
   */
  public final HorizontalScrollView scrollView;

  private SizeGuideTableBinding(HorizontalScrollView rootView, TableLayout table,
      HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.table = table;
    this.scrollView = scrollView;
  }

  public HorizontalScrollView getRoot() {
    return rootView;
  }

  public static SizeGuideTableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params during inflation; the view joins parent only through
    // the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_size_guide__table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SizeGuideTableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.size_guide_table;
      TableLayout table = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.size_guide_table);
      if (table == null) {
        break missingId;
      }

      // The cast runs only after the table is found, so a root that is not a HorizontalScrollView
      // throws ClassCastException rather than the missing-id error.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new SizeGuideTableBinding((HorizontalScrollView) rootView, table, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
