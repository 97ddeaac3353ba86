/*
 * Binds a sub-order section rooted in a ConstraintLayout. Its children are three Guidelines, a
 * Group for the additional services with label and value texts, a spacer view, badge, title and
 * more-items texts, a RecyclerView of line items, and a nested shop-info block. inflate builds the
 * view from its cell layout and passes it to bind. bind resolves the twelve children in a fixed
 * order. The shop-info child goes through BadgeStatsBinding.bind, so that block's own four
 * children must be present too. The first missing id, in this layout or the nested one, ends in a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuborderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that refers to other views by id rather than holding them
   * as children.
   */
  @NonNull
  public final Group additionalServices;

  @NonNull
  public final TextView additionalServicesLabel;

  @NonNull
  public final TextView additionalServicesValue;

  /**
   * Typed as a plain View, so only its presence is checked, not its kind.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView deliveryBadge;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing. The three here (end,
   * start, top) are still required children, so a layout without one makes bind fail.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final RecyclerView lineItems;

  @NonNull
  public final TextView moreItems;

  /**
   * Holds the BadgeStatsBinding built from the view under suborder_shop_info, not that view
   * itself. The view is reachable through shopInfo.getRoot().
   */
  @NonNull
  public final BadgeStatsBinding shopInfo;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline top;

  private SuborderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group additionalServices, @NonNull TextView additionalServicesLabel,
      @NonNull TextView additionalServicesValue, @NonNull View bottomMargin,
      @NonNull TextView deliveryBadge, @NonNull Guideline end, @NonNull RecyclerView lineItems,
      @NonNull TextView moreItems, @NonNull BadgeStatsBinding shopInfo, @NonNull Guideline start,
      @NonNull TextView title, @NonNull Guideline top) {
    this.rootView = rootView;
    this.additionalServices = additionalServices;
    this.additionalServicesLabel = additionalServicesLabel;
    this.additionalServicesValue = additionalServicesValue;
    this.bottomMargin = bottomMargin;
    this.deliveryBadge = deliveryBadge;
    this.end = end;
    this.lineItems = lineItems;
    this.moreItems = moreItems;
    this.shopInfo = shopInfo;
    this.start = start;
    this.title = title;
    this.top = top;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout parameters.
   * When attachToParent is true, the root is then added with addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static SuborderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_thank_you__suborder_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuborderSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found. The
    // exception then reports that child.
    missingId: {
      id = R.id.suborder_additional_services;
      Group additionalServices = ViewBindings.findChildViewById(rootView, id);
      if (additionalServices == null) {
        break missingId;
      }

      id = R.id.suborder_additional_services_label;
      TextView additionalServicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesLabel == null) {
        break missingId;
      }

      id = R.id.suborder_additional_services_value;
      TextView additionalServicesValue = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesValue == null) {
        break missingId;
      }

      id = R.id.suborder_bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.suborder_delivery_badge;
      TextView deliveryBadge = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBadge == null) {
        break missingId;
      }

      id = R.id.suborder_end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.suborder_line_items;
      RecyclerView lineItems = ViewBindings.findChildViewById(rootView, id);
      if (lineItems == null) {
        break missingId;
      }

      id = R.id.suborder_more_items;
      TextView moreItems = ViewBindings.findChildViewById(rootView, id);
      if (moreItems == null) {
        break missingId;
      }

      id = R.id.suborder_shop_info;
      // Fetched as a plain View and null-checked here, so a missing shop-info view is reported
      // under suborder_shop_info before any nested binding is tried.
      View shopInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopInfo == null) {
        break missingId;
      }
      // BadgeStatsBinding.bind casts this view to ConstraintLayout and checks badge, logo,
      // logo_container and stats. Any failure there throws with that block's id before
      // suborder_start, suborder_title and suborder_top are checked.
      BadgeStatsBinding shopInfoBinding = BadgeStatsBinding.bind(shopInfo);

      id = R.id.suborder_start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.suborder_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.suborder_top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all twelve children were found.
      return new SuborderSectionBinding((ConstraintLayout) rootView, additionalServices,
          additionalServicesLabel, additionalServicesValue, bottomMargin, deliveryBadge, end,
          lineItems, moreItems, shopInfoBinding, start, title, top);
    }
    // If suborder_line_items and suborder_title are both absent, id is R.id.suborder_line_items
    // when the block is left, so only that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
