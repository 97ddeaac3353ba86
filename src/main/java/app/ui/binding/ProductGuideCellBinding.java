/*
 * Binds a product guide cell: a ConstraintLayout holding a download icon and a label. inflate
 * creates the cell_specifications__product_guide layout and passes its root to bind. bind finds
 * the icon and the label and throws, naming the first missing id, if either is absent. The binding
 * only holds references; the caller sets the label text and the icon behaviour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ProductGuideCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView skuProductGuideDownload;

  @NonNull
  public final TextView skuProductGuideLabel;

  private ProductGuideCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView skuProductGuideDownload, @NonNull TextView skuProductGuideLabel) {
    this.rootView = rootView;
    this.skuProductGuideDownload = skuProductGuideDownload;
    this.skuProductGuideLabel = skuProductGuideLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The binding wraps the new root, whether or not it was attached to parent.
   */
  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static ProductGuideCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The root is added below
    // only when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.cell_specifications__product_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static ProductGuideCellBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      // The icon is checked before the label, so a cell missing both reports
      // sku_product_guide_download.
      id = R.id.sku_product_guide_download;
      ImageView skuProductGuideDownload = ViewBindings.findChildViewById(rootView, id);
      if (skuProductGuideDownload == null) {
        break missingId;
      }

      id = R.id.sku_product_guide_label;
      TextView skuProductGuideLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuProductGuideLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found.
      return new ProductGuideCellBinding((ConstraintLayout) rootView, skuProductGuideDownload,
          skuProductGuideLabel);
    }
    // For example, a missing label yields a message ending in ":id/sku_product_guide_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
