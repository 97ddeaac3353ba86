/*
 * Gives typed access to every view of the shop details cell: texts and their containers for
 * company name, email, address, phone numbers and supplier register, plus images, a spinner,
 * buttons, a guideline and two nested sections. inflate builds the cell from
 * R.layout.cell_shop_details and hands its root to bind. bind resolves each id in a fixed order
 * and stops at the first one that is absent. The logo and payment sections are found as plain
 * views and then bound by their own binding classes, so the holder exposes them as bindings rather
 * than views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShopDetailsBinding implements ViewBinding {
  /**
   * The FrameLayout root, readable only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cellShopProBadge;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView shopBackgroundImageView;

  @NonNull
  public final TextView shopCompanyName;

  @NonNull
  public final LinearLayout shopCompanyNameContainer;

  @NonNull
  public final TextView shopContactEmail;

  @NonNull
  public final LinearLayout shopContactEmailContainer;

  @NonNull
  public final TextView shopDescription;

  @NonNull
  public final TextView shopHeadquarterAddress;

  @NonNull
  public final LinearLayout shopHeadquarterAddressContainer;

  @NonNull
  public final LinearLayout shopInfoContainer;

  @NonNull
  public final TextView shopLegalDisclaimer;

  /**
   * Holds the binding built from the view under shop_logo, not the view itself.
   */
  @NonNull
  public final ShopLogoBinding shopLogo;

  @NonNull
  public final Guideline shopMapGuideline;

  /**
   * A ShopPaymentsBinding built over the view with id shop_payment_methods_container. The field
   * name follows the id, while the type names the binding class.
   */
  @NonNull
  public final ShopPaymentsBinding shopPaymentMethodsContainer;

  @NonNull
  public final TextView shopPhoneNumbers;

  @NonNull
  public final LinearLayout shopPhoneNumbersContainer;

  /**
   * A spinner kept apart from the shopPhoneNumbers text. bind requires both to exist.
   */
  @NonNull
  public final AppCompatSpinner shopPhones;

  /**
   * Typed as TextView although named a button. The view under shop_show_map_button must be
   * assignable to TextView, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView shopShowMapButton;

  @NonNull
  public final TextView shopStorePickup;

  @NonNull
  public final Button shopStorefrontButton;

  @NonNull
  public final TextView shopSuppliersRegister;

  @NonNull
  public final LinearLayout shopSuppliersRegisterContainer;

  @NonNull
  public final TextView shopSuppliersRegisterTitle;

  @NonNull
  public final TextView shopTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores the arguments in field order.
   */
  private ShopDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView cellShopProBadge,
      @NonNull ConstraintLayout constraintContainer, @NonNull LinearLayout mainContainer,
      @NonNull ImageView shopBackgroundImageView, @NonNull TextView shopCompanyName,
      @NonNull LinearLayout shopCompanyNameContainer, @NonNull TextView shopContactEmail,
      @NonNull LinearLayout shopContactEmailContainer, @NonNull TextView shopDescription,
      @NonNull TextView shopHeadquarterAddress,
      @NonNull LinearLayout shopHeadquarterAddressContainer,
      @NonNull LinearLayout shopInfoContainer, @NonNull TextView shopLegalDisclaimer,
      @NonNull ShopLogoBinding shopLogo, @NonNull Guideline shopMapGuideline,
      @NonNull ShopPaymentsBinding shopPaymentMethodsContainer, @NonNull TextView shopPhoneNumbers,
      @NonNull LinearLayout shopPhoneNumbersContainer, @NonNull AppCompatSpinner shopPhones,
      @NonNull TextView shopShowMapButton, @NonNull TextView shopStorePickup,
      @NonNull Button shopStorefrontButton, @NonNull TextView shopSuppliersRegister,
      @NonNull LinearLayout shopSuppliersRegisterContainer,
      @NonNull TextView shopSuppliersRegisterTitle, @NonNull TextView shopTitle) {
    this.rootView = rootView;
    this.cellShopProBadge = cellShopProBadge;
    this.constraintContainer = constraintContainer;
    this.mainContainer = mainContainer;
    this.shopBackgroundImageView = shopBackgroundImageView;
    this.shopCompanyName = shopCompanyName;
    this.shopCompanyNameContainer = shopCompanyNameContainer;
    this.shopContactEmail = shopContactEmail;
    this.shopContactEmailContainer = shopContactEmailContainer;
    this.shopDescription = shopDescription;
    this.shopHeadquarterAddress = shopHeadquarterAddress;
    this.shopHeadquarterAddressContainer = shopHeadquarterAddressContainer;
    this.shopInfoContainer = shopInfoContainer;
    this.shopLegalDisclaimer = shopLegalDisclaimer;
    this.shopLogo = shopLogo;
    this.shopMapGuideline = shopMapGuideline;
    this.shopPaymentMethodsContainer = shopPaymentMethodsContainer;
    this.shopPhoneNumbers = shopPhoneNumbers;
    this.shopPhoneNumbersContainer = shopPhoneNumbersContainer;
    this.shopPhones = shopPhones;
    this.shopShowMapButton = shopShowMapButton;
    this.shopStorePickup = shopStorePickup;
    this.shopStorefrontButton = shopStorefrontButton;
    this.shopSuppliersRegister = shopSuppliersRegister;
    this.shopSuppliersRegisterContainer = shopSuppliersRegisterContainer;
    this.shopSuppliersRegisterTitle = shopSuppliersRegisterTitle;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent supplies layout params but the call returns the cell
    // itself. When attachToParent is true, the cell is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDetailsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    // Twenty-six ids are checked one after another. The first that findChildViewById cannot
    // resolve ends the block with id still set to it. For example, if the email text is present
    // but its container is absent, the break happens at shop_contact_email_container and the later
    // lookups never run.
    missingId: {
      id = R.id.cell_shop_pro_badge;
      ImageView cellShopProBadge = ViewBindings.findChildViewById(rootView, id);
      if (cellShopProBadge == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.shop_background_image_view;
      ImageView shopBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.shop_company_name;
      TextView shopCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (shopCompanyName == null) {
        break missingId;
      }

      id = R.id.shop_company_name_container;
      LinearLayout shopCompanyNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopCompanyNameContainer == null) {
        break missingId;
      }

      id = R.id.shop_contact_email;
      TextView shopContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (shopContactEmail == null) {
        break missingId;
      }

      id = R.id.shop_contact_email_container;
      LinearLayout shopContactEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopContactEmailContainer == null) {
        break missingId;
      }

      id = R.id.shop_description;
      TextView shopDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopDescription == null) {
        break missingId;
      }

      id = R.id.shop_headquarter_address;
      TextView shopHeadquarterAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadquarterAddress == null) {
        break missingId;
      }

      id = R.id.shop_headquarter_address_container;
      LinearLayout shopHeadquarterAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadquarterAddressContainer == null) {
        break missingId;
      }

      id = R.id.shop_info_container;
      LinearLayout shopInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoContainer == null) {
        break missingId;
      }

      id = R.id.shop_legal_disclaimer;
      TextView shopLegalDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (shopLegalDisclaimer == null) {
        break missingId;
      }

      id = R.id.shop_logo;
      // Looked up as a plain View because the nested binding does the typed work. The null check
      // comes first, so ShopLogoBinding.bind is only called with a view that was found.
      View shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }
      // The nested binding is created in lookup order, so it is built before shop_map_guideline
      // and the later ids are checked.
      ShopLogoBinding binding_shopLogo = ShopLogoBinding.bind(shopLogo);

      id = R.id.shop_map_guideline;
      Guideline shopMapGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shopMapGuideline == null) {
        break missingId;
      }

      id = R.id.shop_payment_methods_container;
      View shopPaymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopPaymentMethodsContainer == null) {
        break missingId;
      }
      // Same pattern as shop_logo: the holder stores the ShopPaymentsBinding, while the local View
      // only serves the null check.
      ShopPaymentsBinding binding_shopPaymentMethodsContainer = ShopPaymentsBinding.bind(shopPaymentMethodsContainer);

      id = R.id.shop_phone_numbers;
      TextView shopPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.shop_phone_numbers_container;
      LinearLayout shopPhoneNumbersContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneNumbersContainer == null) {
        break missingId;
      }

      id = R.id.shop_phones;
      AppCompatSpinner shopPhones = ViewBindings.findChildViewById(rootView, id);
      if (shopPhones == null) {
        break missingId;
      }

      id = R.id.shop_show_map_button;
      TextView shopShowMapButton = ViewBindings.findChildViewById(rootView, id);
      if (shopShowMapButton == null) {
        break missingId;
      }

      id = R.id.shop_store_pickup;
      TextView shopStorePickup = ViewBindings.findChildViewById(rootView, id);
      if (shopStorePickup == null) {
        break missingId;
      }

      id = R.id.shop_storefront_button;
      Button shopStorefrontButton = ViewBindings.findChildViewById(rootView, id);
      if (shopStorefrontButton == null) {
        break missingId;
      }

      id = R.id.shop_suppliers_register;
      TextView shopSuppliersRegister = ViewBindings.findChildViewById(rootView, id);
      if (shopSuppliersRegister == null) {
        break missingId;
      }

      id = R.id.shop_suppliers_register_container;
      LinearLayout shopSuppliersRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopSuppliersRegisterContainer == null) {
        break missingId;
      }

      id = R.id.shop_suppliers_register_title;
      TextView shopSuppliersRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopSuppliersRegisterTitle == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message. The argument
      // order must match the private constructor. Many parameters share a type, so swapping two of
      // them would still compile.
      return new ShopDetailsBinding((FrameLayout) rootView, cellShopProBadge, constraintContainer,
          mainContainer, shopBackgroundImageView, shopCompanyName, shopCompanyNameContainer,
          shopContactEmail, shopContactEmailContainer, shopDescription, shopHeadquarterAddress,
          shopHeadquarterAddressContainer, shopInfoContainer, shopLegalDisclaimer,
          binding_shopLogo, shopMapGuideline, binding_shopPaymentMethodsContainer, shopPhoneNumbers,
          shopPhoneNumbersContainer, shopPhones, shopShowMapButton, shopStorePickup,
          shopStorefrontButton, shopSuppliersRegister, shopSuppliersRegisterContainer,
          shopSuppliersRegisterTitle, shopTitle);
    }
    // Reached only through a break. id then holds the first missing view's id, and getResourceName
    // renders it as package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
