/*
 * Binds a section heading made of a title, a super title, a more button and an advertising
 * BadgeView, all under a ConstraintLayout. bind looks up the four children in a fixed order,
 * starting with advertising_badge, and throws a NullPointerException naming the first one it
 * cannot find. inflate inflates cell_sku_section__title_with_super_title and hands the result to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.badge.BadgeView;

public final class CellSkuSectionTitleWithSuperTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The badge is as required as the other views: bind fails when the layout lacks it, so every
   * layout bound through this class has to contain it.
   */
  public final BadgeView advertisingBadge;

  public final Button sectionMoreButton;

  public final TextView sectionSuperTitleText;

  public final TextView sectionTitleText;

  private CellSkuSectionTitleWithSuperTitleBinding(ConstraintLayout rootView,
      BadgeView advertisingBadge, Button sectionMoreButton,
      TextView sectionSuperTitleText, TextView sectionTitleText) {
    this.rootView = rootView;
    this.advertisingBadge = advertisingBadge;
    this.sectionMoreButton = sectionMoreButton;
    this.sectionSuperTitleText = sectionSuperTitleText;
    this.sectionTitleText = sectionTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CellSkuSectionTitleWithSuperTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.advertising_badge;
      // The BadgeView type comes from the generic return of findChildViewById, so a view with this
      // ID of another type fails with ClassCastException at this assignment.
      BadgeView advertisingBadge = ViewBindings.findChildViewById(rootView, id);
      if (advertisingBadge == null) {
        break missingId;
      }

      id = R.id.sku_section_more;
      Button sectionMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionMoreButton == null) {
        break missingId;
      }

      id = R.id.sku_section_super_title;
      TextView sectionSuperTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionSuperTitleText == null) {
        break missingId;
      }

      id = R.id.sku_section_title;
      TextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }

      return new CellSkuSectionTitleWithSuperTitleBinding((ConstraintLayout) rootView,
          advertisingBadge, sectionMoreButton, sectionSuperTitleText, sectionTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CellSkuSectionTitleWithSuperTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root is given as parent only to supply layout params; attaching happens in the next step,
    // and only when requested.
    View view = inflater.inflate(R.layout.cell_sku_section__title_with_super_title, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
}
