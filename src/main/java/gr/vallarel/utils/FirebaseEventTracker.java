/*
 * Sends the app's analytics calls to Firebase Analytics, a Facebook logger and EngageManager.
 * Every event that goes through logFirebaseEvent is sent only while the PERFORMANCE privacy
 * permission is enabled. The Facebook and Engage calls are made without that check. A
 * PrivacyViewModel observer reapplies the Firebase and Crashlytics privacy switches each time it
 * emits. Item bundles for sku, cart and order events are built by shared helpers and nested under
 * an "items" key.
 */
package gr.vallarel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;

import gr.vallarel.utils.analytics.AnalyticsHelperKt;
import gr.vallarel.utils.analytics.CampaignParams;
import gr.vallarel.utils.analytics.FacebookLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.engage.EngageManager;
import app.fragment.BundleBuilder;
import app.ui.AnalyticsEvent;
import app.ui.AnalyticsLogger;
import app.ui.PrivacyManager;
import app.ui.PrivacyViewModel;

import vallarel.sdk.domain.entities.cart.CartLineItem;
import vallarel.sdk.domain.entities.marketplace.LineItem;
import vallarel.sdk.domain.entities.marketplace.Order;
import vallarel.sdk.domain.entities.marketplace.SubOrder;
import vallarel.sdk.domain.entities.privacy.EnabledPermissions;
import vallarel.sdk.domain.entities.privacy.PrivacySegment;
import vallarel.sdk.domain.entities.sku.Sku;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger;

/**
 * A component that sends events to Firebase Analytics.
 */
public final class FirebaseEventTracker implements AnalyticsLogger {

    private static final String TAG = "o0";

    private final FirebaseAnalytics firebaseAnalytics;
    private final PrivacyManager privacyPermissions;
    private FacebookLogger facebookLogger;

    /**
     * Privacy settings are not applied here; they are applied only when the view model emits. The
     * observer is tied to the process-wide lifecycle owner, not to a screen.
     */
    public FirebaseEventTracker(Context context, PrivacyManager permissions,
                                PrivacyViewModel privacyViewModel, FacebookLogger facebookLogger) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        privacyPermissions = permissions;
        this.facebookLogger = facebookLogger;
        privacyViewModel.observe(ProcessLifecycleOwner.get(), permissions1 -> onPermissionsChanged(permissions1));
    }

    /**
     * Reads all three permissions fresh from PrivacyManager on every call, so it reflects the
     * manager's current state rather than any emitted value.
     */
    private void applyPrivacySettings() {
        Logger.tag(TAG)
                .debug("Privacy permission PERFORMANCE present: " +
                        privacyPermissions.isEnabled(PrivacySegment.Permission.PERFORMANCE),
                        "Privacy permission PREFERENCE present: " +
                                privacyPermissions.isEnabled(PrivacySegment.Permission.PREFERENCE),
                        "Privacy permission TARGETING present: " +
                                privacyPermissions.isEnabled(PrivacySegment.Permission.TARGETING)
                );

        // Firebase
        firebaseAnalytics.setUserProperty("allow_personalized_ads", String.valueOf(isTargetingAllowed()));
        // Collection follows the same PERFORMANCE flag that logFirebaseEvent checks, so Firebase
        // collection and event sending are switched by one permission.
        firebaseAnalytics.setAnalyticsCollectionEnabled(isPerformanceAllowed());

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isPerformanceAllowed());

        AnalyticsHelperKt.updateConsent(firebaseAnalytics, privacyPermissions);
    }

    private boolean isPerformanceAllowed() {
        return privacyPermissions.isEnabled(PrivacySegment.Permission.PERFORMANCE);
    }

    private boolean isTargetingAllowed() {
        return privacyPermissions.isEnabled(PrivacySegment.Permission.TARGETING);
    }

    /**
     * The emitted permissions argument is not read; applyPrivacySettings queries PrivacyManager
     * itself.
     */
    private void onPermissionsChanged(EnabledPermissions permissions) {
        applyPrivacySettings();
    }

    /**
     * Firebase events are sent only through this method; without PERFORMANCE the event is dropped
     * and only a debug line is logged.
     */
    private void logFirebaseEvent(String event, Bundle params) {
        if (isPerformanceAllowed()) {
            Logger.tag(TAG).debug("Allowed to send Firebase event: " + event);
            firebaseAnalytics.logEvent(event, params);
        } else {
            Logger.tag(TAG).debug("Not allowed to send Firebase event: " + event
                    + ". Missing Privacy permission: PERFORMANCE");
        }
    }

    /**
     * Engage gets the screen view and in-app setup whatever the privacy state, while both Firebase
     * calls here need PERFORMANCE.
     */
    @Override
    public void trackScreen(String screenName, Activity screenClass) {
        if (isPerformanceAllowed()) {
            firebaseAnalytics.setCurrentScreen(screenClass, screenName, null);
        }

        Map<String, Object> screenNameMap = new HashMap<>();
        screenNameMap.put("name", screenName);
        EngageManager engage = EngageManager.INSTANCE;
        engage.trackFilteredEvent("screen_view", screenNameMap, screenClass);
        engage.initInApp(screenClass);

        logFirebaseEvent("screen_shown", BundleBuilder.build(
                bundle -> bundle.putString("screen_name", screenName)));
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        // Produces two Firebase events: one named by eventName with no parameters, then a generic
        // analytics_event carrying category, action, label and value.
        trackSimpleEvent(event.eventName);
        trackAnalyticsEvent(event.category, event.action, event.label, event.value);
    }

    /**
     * The cart item bundle already holds an int "quantity"; putLong under the same key replaces it
     * with the quantity removed, sent as a long.
     */
    @Override
    public void trackRemoveFromCart(String currency, int quantity, CartLineItem cartLineItem) {
        Bundle firebaseItem = buildCartItemBundle(currency, cartLineItem);
        firebaseItem.putLong("quantity", quantity);
        Bundle params = new Bundle();
        params.putBundle("items", firebaseItem);
        logFirebaseEvent("remove_from_cart", params);
    }

    /**
     * Written straight to Firebase without the PERFORMANCE check used for events.
     */
    @Override
    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }

    /**
     * Shallow copy: values, including nested bundles, are placed in the map as they are; the
     * bundle must not be null.
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /**
     * The Firebase view_item is gated by PERFORMANCE, but the Facebook content view below is
     * logged with no permission check, using the sku's base price value.
     */
    @Override
    public void trackViewItem(String currency, Sku sku) {
        Bundle bundle = buildSkuBundle(currency, sku);
        Bundle params = new Bundle();
        params.putBundle("items", bundle);

        logFirebaseEvent("view_item", params);

        facebookLogger.logEvent(
                "fb_mobile_content_view",
                BundleBuilder.build(
                        b -> b.putString("fb_content_type", "sku"),
                        b -> b.putString("fb_content_id", String.valueOf(sku.getBaseObjectId())),
                        b -> b.putString("fb_currency", currency)),
                sku.getBasePrice().getValue());
    }

    /**
     * Passes null parameters, so the Firebase event carries its name only.
     */
    @Override
    public void trackSimpleEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    /**
     * Builds one bundle per cart line item; an empty list still logs begin_checkout with an empty
     * "items" list.
     */
    @Override
    public void trackBeginCheckout(String currency, List<CartLineItem> lineItems) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (CartLineItem cartLineItem : lineItems) {
            bundles.add(buildCartItemBundle(currency, cartLineItem));
        }

        Bundle params = new Bundle();
        params.putParcelableArrayList("items", bundles);
        logFirebaseEvent("begin_checkout", params);
    }


    @Override
    public void trackEventWithParams(String eventName, Bundle params) {
        logFirebaseEvent(eventName, params);
    }

    /**
     * The product string is turned into event parameters by CampaignParams.fromQuery.
     */
    @Override
    public void trackCampaignAttribution(String product) {
        Logger.tag(TAG).debug("\tProduct: " + product);
        logFirebaseEvent("campaign_attribution", CampaignParams.fromQuery(product));
    }

    /**
     * A null order returns early, so neither Firebase nor Facebook receives anything. Otherwise
     * the suborders are walked twice: once to build item bundles for Firebase, once to collect
     * line item ids for Facebook.
     */
    @Override
    public void trackPurchase(String transactionId, String currency, Order order) {
        if (order == null) {
            Logger.tag(TAG).debug("Firebase ecommerce event ignored (order null).");
            return;
        }

        ArrayList<Bundle> newItems = new ArrayList<>();
        for (SubOrder subOrder : order.getSuborders()) {
            List<LineItem> lineItems = subOrder.getLineItems();
            for (LineItem lineItem : lineItems) {
                Bundle oneItem = BundleBuilder.build(
                        b -> b.putString("item_id", Long.toString(lineItem.getId3())),
                        b -> b.putString("item_name", lineItem.getName()),
                        b -> b.putDouble("price", lineItem.getUnitPrice()),
                        b -> b.putString("currency", currency),
                        b -> b.putInt("quantity", lineItem.getQuantity()));
                newItems.add(oneItem);
            }
        }

        // value and the Facebook purchase amount both come from getAmountDue; tax is always sent
        // as 0.0.
        Bundle params = BundleBuilder.build(
                b -> b.putString("transaction_id", transactionId),
                b -> b.putString("affiliation", "Vallarel"),
                b -> b.putDouble("value", order.getAmountDue()),
                b -> b.putDouble("tax", 0.0),
                b -> b.putDouble("shipping", order.getAmountPaid()),
                b -> b.putString("currency", currency),
                b -> b.putParcelableArrayList("items", newItems));

        // Logged before the Facebook call below, so if Currency.getInstance rejects the currency
        // code, the Firebase purchase has already been sent.
        logFirebaseEvent("purchase", params);

        // Ids are joined through List.toString, so two line items with ids 12 and 34 give
        // fb_content_id "[12, 34]".
        List<String> listIds = new ArrayList<>();
        for (SubOrder subOrder : order.getSuborders()) {
            List<LineItem> lineItems = subOrder.getLineItems();
            for (LineItem lineItem : lineItems) {
                listIds.add(String.valueOf(lineItem.getId3()));
            }
        }

        // fb_num_items counts line items, not quantities: two lines of three units each give 2.
        facebookLogger.logPurchase(
                BigDecimal.valueOf(order.getAmountDue()),
                Currency.getInstance(currency),
                BundleBuilder.build(
                        b -> b.putInt("fb_num_items", newItems.size()),
                        b -> b.putString("fb_content_type", "order"),
                        b -> b.putString("fb_content_id", listIds.toString()),
                        b -> b.putString("fb_currency", currency)));
    }

    /**
     * Shared by trackEvent, trackEventWithExtras and trackAnalyticsAction; the last always passes
     * 0 as value.
     */
    @Override
    public void trackAnalyticsEvent(String category, String action, String label, long value) {
        Logger.tag(TAG).debug("Event recorded:",
                "\tCategory: " + category,
                "\tAction: " + action,
                "\tLabel: " + label,
                "\tValue: " + value);

        logFirebaseEvent("analytics_event", BundleBuilder.build(
                b -> b.putString("analytics_category", category),
                b -> b.putString("analytics_action", action),
                b -> b.putString("analytics_label", label),
                b -> b.putLong("analytics_value", value)));
    }

    /**
     * Uses Engage's filtered tracking, unlike trackStageEvent, which calls trackEvent; neither
     * checks privacy permissions.
     */
    @Override
    public void trackFilteredStageEvent(String stageName, Bundle params, Context context) {
        EngageManager.INSTANCE.trackFilteredEvent(stageName, bundleToMap(params), context);
    }

    @Override
    public void trackSelectItem(String currency, Sku sku) {
        Bundle bundle = buildSkuBundle(currency, sku);
        logSelectContent(bundle);
    }

    @Override
    public void trackAnalyticsAction(String category, String action, String label) {
        trackAnalyticsEvent(category, action, label, 0L);
    }

    /**
     * Like trackEvent, except the named event carries extraParams instead of no parameters.
     */
    @Override
    public void trackEventWithExtras(AnalyticsEvent firebaseEvent, Bundle extraParams) {
        trackEventWithParams(firebaseEvent.eventName, extraParams);
        trackAnalyticsEvent(firebaseEvent.category, firebaseEvent.action, firebaseEvent.label, firebaseEvent.value);
    }

    @Override
    public void trackStageEvent(String stageName, Bundle params, Context context) {
        EngageManager.INSTANCE.trackEvent(stageName, bundleToMap(params), context);
    }

    /**
     * Changes the bundle it is given by adding index 1, then nests it under "items" with the fixed
     * list name "Search Results".
     */
    private void logSelectContent(Bundle bundle) {
        bundle.putInt("index", 1);
        Bundle e_share = new Bundle();
        e_share.putBundle("items", bundle);
        e_share.putString("item_list_name", "Search Results");
        logFirebaseEvent("select_content", e_share);
    }

    /**
     * The brand modifier stays null when the sku has no manufacturer. item_id is put as a long
     * here, while trackPurchase puts it as a string, and price is put as a Parcelable from
     * getMinPrice, not as a double.
     */
    private Bundle buildSkuBundle(String currency, Sku sku) {
        BundleBuilder.BundleModifier brandBundleModifier = null;
        if (sku.getManufacturer() != null) {
            String brand = sku.getManufacturer().getName();
            brandBundleModifier = b -> b.putString("item_brand", brand);
        }
        return BundleBuilder.build(
                b -> b.putLong("item_id", sku.getBaseObjectId()),
                b -> b.putString("item_name", sku.getName()),
                b -> b.putString("item_category", sku.getCategory().getName()),
                b -> b.putString("item_variant", ""),
                brandBundleModifier,
                b -> b.putParcelable("price", sku.getMinPrice()),
                b -> b.putString("currency", currency));
    }

    /**
     * price is the unit price, total cost divided by the current quantity; a line totalling 30.0
     * with quantity 3 gives 10.0.
     */
    private Bundle buildCartItemBundle(String currency, CartLineItem cartLineItem) {
        return BundleBuilder.build(
                b -> b.putLong("item_id", cartLineItem.getReferredItem().getId3()),
                b -> b.putString("item_name", cartLineItem.getName()),
                b -> b.putString("item_variant", ""),
                b -> b.putDouble("price", cartLineItem.getTotalCost().getTotalCost() / cartLineItem.getQuantity().getCurrent()),
                b -> b.putString("currency", currency),
                b -> b.putInt("quantity", cartLineItem.getQuantity().getCurrent()));
    }
}
