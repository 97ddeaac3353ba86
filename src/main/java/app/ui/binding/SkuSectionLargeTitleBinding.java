/*
 * Binds a section-title cell made of an icon and a title text in a ConstraintLayout root. inflate
 * builds the cell layout and forwards its root to bind. bind looks up the icon and then the title,
 * and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSectionLargeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView skuSectionIcon;

  @NonNull
  public final TextView skuSectionTitle;

  private SkuSectionLargeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView skuSectionIcon, @NonNull TextView skuSectionTitle) {
    this.rootView = rootView;
    this.skuSectionIcon = skuSectionIcon;
    this.skuSectionTitle = skuSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuSectionLargeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // inflater itself never attaches, because attachToRoot is false.
    View root = inflater.inflate(R.layout.cell_sku_section_large_title_with_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuSectionLargeTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.sku_section_icon;
      // If both views are missing, only sku_section_icon is reported, since the icon is checked
      // first.
      ImageView skuSectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (skuSectionIcon == null) {
        break missingId;
      }

      id = R.id.sku_section_title;
      TextView skuSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuSectionTitle == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a root of the wrong type throws ClassCastException
      // after the children were found.
      return new SkuSectionLargeTitleBinding((ConstraintLayout) rootView, skuSectionIcon,
          skuSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
