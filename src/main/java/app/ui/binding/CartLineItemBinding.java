/*
 * Gives a cart line item cell typed access to its child views through 24 public fields, two of
 * which are nested bindings. inflate builds R.layout.cell_cart_line_item and passes its root to
 * bind. bind walks a fixed list of IDs, wraps the essentials and plus-deal-promo includes with
 * their own binding classes, and builds the object only when every view is present. The root must
 * be a MaterialCardView, and that same card object is exposed both by getRoot and by lineItemCard.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.badge.BadgeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartLineItemBinding implements ViewBinding {
  /**
   * Same object as lineItemCard; kept private and returned through getRoot as the ViewBinding
   * interface requires.
   */
  private final MaterialCardView rootView;

  /**
   * ComposeView slots such as this one show content only once a caller sets it; bind only locates
   * them and requires them to exist.
   */
  public final ComposeView badges;

  /**
   * Barriers are ConstraintLayout helpers that position other views and draw nothing, yet bind
   * still treats a missing barrier as a missing required view.
   */
  public final Barrier badgesBarrier;

  public final Barrier barrierTitleSize;

  public final EssentialsLayoutBinding essentialsLayout;

  public final ComposeView lineItemActionables;

  public final ComposeView lineItemAdditionalServicesSlot;

  public final TextView lineItemAvailability;

  /**
   * Setting visibility on this Group applies it to every view the Group references in the layout,
   * and can override visibility set directly on those views.
   */
  public final Group lineItemAvailabilityGroup;

  public final ImageView lineItemAvailabilityIndicator;

  public final ComposeView lineItemBottomDealBanner;

  public final MaterialCardView lineItemCard;

  public final ComposeView lineItemDealsBadge;

  public final ImageView lineItemImage;

  public final TextView lineItemInitialPrice;

  public final ComposeView lineItemLinks;

  public final BadgeView lineItemLoyaltyBadge;

  public final TextView lineItemMessage;

  public final TextView lineItemPrice;

  public final TextView lineItemTitle;

  public final Barrier lineItemTitleEndBarrier;

  public final ComposeView lineItemTopDealBanner;

  /**
   * Nested list inside the cell; no adapter or layout manager is set here, so the caller must
   * provide both before it shows any rows.
   */
  public final RecyclerView lineItemValues;

  public final Barrier lineItemValuesTopBarrier;

  public final PlusDealPromoBinding plusDealPromo;

  private CartLineItemBinding(MaterialCardView rootView, ComposeView badges, Barrier badgesBarrier,
      Barrier barrierTitleSize, EssentialsLayoutBinding essentialsLayout,
      ComposeView lineItemActionables, ComposeView lineItemAdditionalServicesSlot,
      TextView lineItemAvailability, Group lineItemAvailabilityGroup,
      ImageView lineItemAvailabilityIndicator, ComposeView lineItemBottomDealBanner,
      MaterialCardView lineItemCard, ComposeView lineItemDealsBadge, ImageView lineItemImage,
      TextView lineItemInitialPrice, ComposeView lineItemLinks, BadgeView lineItemLoyaltyBadge,
      TextView lineItemMessage, TextView lineItemPrice, TextView lineItemTitle,
      Barrier lineItemTitleEndBarrier, ComposeView lineItemTopDealBanner,
      RecyclerView lineItemValues, Barrier lineItemValuesTopBarrier,
      PlusDealPromoBinding plusDealPromo) {
    this.rootView = rootView;
    this.badges = badges;
    this.badgesBarrier = badgesBarrier;
    this.barrierTitleSize = barrierTitleSize;
    this.essentialsLayout = essentialsLayout;
    this.lineItemActionables = lineItemActionables;
    this.lineItemAdditionalServicesSlot = lineItemAdditionalServicesSlot;
    this.lineItemAvailability = lineItemAvailability;
    this.lineItemAvailabilityGroup = lineItemAvailabilityGroup;
    this.lineItemAvailabilityIndicator = lineItemAvailabilityIndicator;
    this.lineItemBottomDealBanner = lineItemBottomDealBanner;
    this.lineItemCard = lineItemCard;
    this.lineItemDealsBadge = lineItemDealsBadge;
    this.lineItemImage = lineItemImage;
    this.lineItemInitialPrice = lineItemInitialPrice;
    this.lineItemLinks = lineItemLinks;
    this.lineItemLoyaltyBadge = lineItemLoyaltyBadge;
    this.lineItemMessage = lineItemMessage;
    this.lineItemPrice = lineItemPrice;
    this.lineItemTitle = lineItemTitle;
    this.lineItemTitleEndBarrier = lineItemTitleEndBarrier;
    this.lineItemTopDealBanner = lineItemTopDealBanner;
    this.lineItemValues = lineItemValues;
    this.lineItemValuesTopBarrier = lineItemValuesTopBarrier;
    this.plusDealPromo = plusDealPromo;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child in the order below and returns a fully populated binding, or
   * throws NullPointerException naming the first ID that was not found. For example, if
   * line_item_image and line_item_price are both absent, only line_item_image is reported because
   * its check runs first.
   */
  public static CartLineItemBinding bind(View rootView) {
    int id;
    // id is overwritten before each search; a null result breaks straight to the code after this
    // block, which needs id to still hold the failing ID.
    missingId: {
      id = R.id.badges;
      ComposeView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.badges_barrier;
      Barrier badgesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgesBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_title_size;
      Barrier barrierTitleSize = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleSize == null) {
        break missingId;
      }

      // The include is first found as a plain View and only then handed to
      // EssentialsLayoutBinding.bind, so the include's inner children are checked by that class,
      // not by this method.
      id = R.id.essentials_layout;
      View essentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (essentialsLayout == null) {
        break missingId;
      }
      EssentialsLayoutBinding binding_essentialsLayout = EssentialsLayoutBinding.bind(essentialsLayout);

      id = R.id.line_item_actionables;
      ComposeView lineItemActionables = ViewBindings.findChildViewById(rootView, id);
      if (lineItemActionables == null) {
        break missingId;
      }

      id = R.id.line_item_additional_services_slot;
      ComposeView lineItemAdditionalServicesSlot = ViewBindings.findChildViewById(rootView, id);
      if (lineItemAdditionalServicesSlot == null) {
        break missingId;
      }

      id = R.id.line_item_availability;
      TextView lineItemAvailability = ViewBindings.findChildViewById(rootView, id);
      if (lineItemAvailability == null) {
        break missingId;
      }

      id = R.id.line_item_availability_group;
      Group lineItemAvailabilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineItemAvailabilityGroup == null) {
        break missingId;
      }

      id = R.id.line_item_availability_indicator;
      ImageView lineItemAvailabilityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineItemAvailabilityIndicator == null) {
        break missingId;
      }

      id = R.id.line_item_bottom_deal_banner;
      ComposeView lineItemBottomDealBanner = ViewBindings.findChildViewById(rootView, id);
      if (lineItemBottomDealBanner == null) {
        break missingId;
      }

      // The card is the root itself, not a child: findChildViewById only searches below the root,
      // so the root is taken by cast instead. No id is assigned here, and the cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView lineItemCard = (MaterialCardView) rootView;

      id = R.id.line_item_deals_badge;
      ComposeView lineItemDealsBadge = ViewBindings.findChildViewById(rootView, id);
      if (lineItemDealsBadge == null) {
        break missingId;
      }

      id = R.id.line_item_image;
      ImageView lineItemImage = ViewBindings.findChildViewById(rootView, id);
      if (lineItemImage == null) {
        break missingId;
      }

      id = R.id.line_item_initial_price;
      TextView lineItemInitialPrice = ViewBindings.findChildViewById(rootView, id);
      if (lineItemInitialPrice == null) {
        break missingId;
      }

      id = R.id.line_item_links;
      ComposeView lineItemLinks = ViewBindings.findChildViewById(rootView, id);
      if (lineItemLinks == null) {
        break missingId;
      }

      id = R.id.line_item_loyalty_badge;
      // The found view is assigned to BadgeView, a type from the app's widget package, so a view
      // of any other class under this ID fails with ClassCastException rather than the
      // missing-view message.
      BadgeView lineItemLoyaltyBadge = ViewBindings.findChildViewById(rootView, id);
      if (lineItemLoyaltyBadge == null) {
        break missingId;
      }

      id = R.id.line_item_message;
      TextView lineItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineItemMessage == null) {
        break missingId;
      }

      id = R.id.line_item_price;
      TextView lineItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (lineItemPrice == null) {
        break missingId;
      }

      id = R.id.line_item_title;
      TextView lineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineItemTitle == null) {
        break missingId;
      }

      id = R.id.line_item_title_end_barrier;
      Barrier lineItemTitleEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lineItemTitleEndBarrier == null) {
        break missingId;
      }

      id = R.id.line_item_top_deal_banner;
      ComposeView lineItemTopDealBanner = ViewBindings.findChildViewById(rootView, id);
      if (lineItemTopDealBanner == null) {
        break missingId;
      }

      id = R.id.line_item_values;
      RecyclerView lineItemValues = ViewBindings.findChildViewById(rootView, id);
      if (lineItemValues == null) {
        break missingId;
      }

      id = R.id.line_item_values_top_barrier;
      Barrier lineItemValuesTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lineItemValuesTopBarrier == null) {
        break missingId;
      }

      id = R.id.plus_deal_promo;
      View plusDealPromo = ViewBindings.findChildViewById(rootView, id);
      if (plusDealPromo == null) {
        break missingId;
      }
      // Like the essentials include, the promo view is found here but its inner children are
      // resolved by PlusDealPromoBinding.bind.
      PlusDealPromoBinding binding_plusDealPromo = PlusDealPromoBinding.bind(plusDealPromo);

      // The root is cast again for the private field; the earlier cast at lineItemCard already
      // proved the type, so this one cannot fail.
      return new CartLineItemBinding((MaterialCardView) rootView, badges, badgesBarrier,
          barrierTitleSize, binding_essentialsLayout, lineItemActionables,
          lineItemAdditionalServicesSlot, lineItemAvailability, lineItemAvailabilityGroup,
          lineItemAvailabilityIndicator, lineItemBottomDealBanner, lineItemCard, lineItemDealsBadge,
          lineItemImage, lineItemInitialPrice, lineItemLinks, lineItemLoyaltyBadge, lineItemMessage,
          lineItemPrice, lineItemTitle, lineItemTitleEndBarrier, lineItemTopDealBanner,
          lineItemValues, lineItemValuesTopBarrier, binding_plusDealPromo);
    }
    // id holds the last ID assigned before the break, which is the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CartLineItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, so the add below is the
    // only place the view joins the parent.
    View root = inflater.inflate(R.layout.cell_cart_line_item, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so if bind throws, the incomplete view is already attached to
      // the parent. When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }
}
