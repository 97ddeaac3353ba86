/*
 * Shows a collapsible bottom sheet with one shop's offer at a location: logo, pro badge, rating,
 * review count, price, distance from the user, address info, phones and a navigate action.
 * Injection runs in the superclass constructor, so the injected fields are set before this
 * constructor reads the configuration. View references and the sheet behavior are only set in
 * onFinishInflate. Callers pass data through show, which stores it and binds the views. Taps route
 * through onClick to dial, open the shop screen, show pro seller details or launch navigation,
 * each logged to analytics first.
 */
package gr.vallarel.widgets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.niobiumlabs.android.apps.vallarel.R;

import app.ui.ActivityHandler;
import app.ui.AnalyticsEvent;
import app.ui.AnalyticsLogger;

import app.fragment.BundleBuilder;
import app.fragment.CurrencyFormatter;
import app.fragment.PriceFormatKt;

import app.api.ApiException;

import api.ConfigurationStore;

import gr.vallarel.ui.common.bottomsheet.BottomDetails;
import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet;
import gr.vallarel.ui.shop.ShopActivity;
import gr.vallarel.utils.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

import vallarel.sdk.domain.entities.product.ProductLocation;
import vallarel.sdk.domain.entities.shop.ProSellerInfo;

public class ShopLocationBottomSheet extends InjectableCoordinatorLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Held weakly so the sheet does not keep its context alive; every use calls get(), which
     * returns null once the context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final CurrencyFormatter priceFormatter;
    private final String reviewsFormat;
    private final String distanceKmFormat;
    private final String distanceMFormat;
    private final String distanceFormat;
    /**
     * Read from an integer resource; updateDistance uses it both as the switch point from the
     * metre format to the kilometre format and as the divisor for the kilometre value.
     */
    private final int kilometerThreshold;
    private boolean navigationEnabled;
    private LockBottomSheetBehavior bottomSheetBehavior;
    /**
     * Formatted distance text, or empty when no origin location was given; starting empty means
     * analytics and getCalculatedDistance see no distance before any bind.
     */
    private String calculatedDistance = "";
    private ProductLocation productLocation;
    private ProSellerInfo proSellerInfo;
    /**
     * These package-private view references are filled in onFinishInflate and are null until then.
     */
    ConstraintLayout mainLayout;
    CoordinatorLayout parentLayout;
    ConstraintLayout logoView;
    ImageView proBadgeView;
    RatingBar ratingBar;
    TextView ratingCountView;
    TextView priceView;
    TextView distanceView;
    TextView addressView;
    TextView phonesView;
    TextView navigateView;

    /**
     * These fields have no initializers on purpose: injection happens inside super(), before this
     * class's field initializers run, so an initializer here would overwrite the injected value.
     */
    @Inject AnalyticsLogger analytics;
    @Inject ActivityHandler errorDialogs;
    @Inject ConfigurationStore appComponent;

    public ShopLocationBottomSheet(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Adds the sheet layout's views as children of this view, so onFinishInflate can look them
        // up.
        View.inflate(getContext(), R.layout.shop_location_bottom_sheet, this);

        this.contextRef = new WeakReference<>(context);

        // Reads appComponent, already injected by the superclass constructor, to pick the currency
        // that priceView is formatted with.
        CurrencyFormatter priceFormatter = CurrencyFormatter.forCurrency(appComponent.getApplicationConfiguration().getCurrency());
        this.priceFormatter = priceFormatter;
        this.reviewsFormat = this.contextRef.get().getString(R.string.sku_prices_reviews_format);
        this.distanceKmFormat = this.contextRef.get().getString(R.string.sku_map_distance_from_you_km);
        this.distanceMFormat = this.contextRef.get().getString(R.string.sku_map_distance_from_you_m);
        this.distanceFormat = this.contextRef.get().getString(R.string.sku_map_distance_from_you);
        this.kilometerThreshold = this.contextRef.get().getResources().getInteger(R.integer.kilometer);
    }

    /**
     * Builds an intent for navigation to the shop product location
     *
     * @param latLng      The {@link LatLng} of the shop product location
     * @param productName The name the location is labelled with
     * @return The intent that will be fired to navigate to the desired location
     */
    private Intent buildNavigationIntent(final LatLng latLng, @NonNull final String productName) {
        // Locale.US keeps a dot as the decimal separator for the coordinates whatever the device
        // locale; the template receives the scheme, latitude, longitude and label in that order.
        String navigateUri = String.format(Locale.US, getResources().getString(R.string.shop_location_map_navigation_uri),
                getResources().getString(R.string.geo_protocol_scheme),
                latLng.latitude,
                latLng.longitude,
                productName);

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(navigateUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private void setupListeners() {
        // BottomSheetBehavior.from throws if mainLayout is not a CoordinatorLayout child with a
        // BottomSheetBehavior, and the cast requires that behavior to be a
        // LockBottomSheetBehavior.
        bottomSheetBehavior = ((LockBottomSheetBehavior) BottomSheetBehavior.from(mainLayout));
        bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.shop_location_bottom_sheet_height));
        // Not hideable, so the sheet cannot be dragged to the hidden state; when collapsed it
        // shows the peek height.
        bottomSheetBehavior.setHideable(false);
        parentLayout.setOnTouchListener(this);
        phonesView.setOnClickListener(this);
        logoView.setOnClickListener(this);
        navigateView.setOnClickListener(this);
        proBadgeView.setOnClickListener(this);
    }

    private BundleBuilder addDistanceParams(BundleBuilder builder) {
        // With no distance the value is the Double -1.0, otherwise the formatted string, so the
        // analytics parameter's type depends on whether a location was given.
        return builder.putSerializable("distance_of_store", TextUtils.isEmpty(calculatedDistance) ? -1.0 : calculatedDistance);
    }

    private BundleBuilder addStoreAddress(BundleBuilder builder) {
        return builder.putString("store_address", productLocation.getFullAddress());
    }

    private BundleBuilder addItemName(BundleBuilder builder) {
        return builder.putString("item_name", productLocation.getShop().getName());
    }


    private BundleBuilder addItemId(BundleBuilder builder) {
        return builder.putLong("item_id", productLocation.getShop().getShopId());
    }

    private void onNavigateClick() {
        // Logs the store's distance and full address before attempting navigation.
        analytics.trackEvent("navigation_click", BundleBuilder.build(this::addDistanceParams, this::addStoreAddress));

        // Lat and lng arrive as strings; a non-numeric value throws NumberFormatException here.
        // A missing map app is caught and the tap is silently dropped.
        try {
            contextRef.get().startActivity(buildNavigationIntent(
                    new LatLng(Double.parseDouble(productLocation.getLat()), Double.parseDouble(productLocation.getLng())),
                    productLocation.getShop().getName()));
        } catch (final ActivityNotFoundException e) {
            // No app can handle the navigation intent; nothing to start.
        }
    }

    private void onPhoneClick(final View v) {
        analytics.trackEvent("phone_click");

        try {
            // ACTION_DIAL opens a dialer with the number filled in rather than placing the call;
            // the number is the tag bindProductLocation sets to the first phone, substituted into
            // telephone_format.
            final Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(String.format(contextRef.get().getString(R.string.telephone_format), v.getTag(R.integer.shop_phone_adapter_phone_number_tag))));

            contextRef.get().startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // The error dialog needs an Activity; with any other context the failure passes
            // silently.
            if (contextRef.get() instanceof Activity) {
                errorDialogs.handle((Activity) contextRef.get(), ApiException.unexpectedError(contextRef.get()
                        .getString(R.string.error_phone_functionality_unavailable)));
            }
        }
    }

    private void onShopInfoClick() {
        // Guards against taps before show has supplied a location.
        if(productLocation == null) {
            return;
        }
        analytics.trackEvent("shop_info_click", BundleBuilder.build(this::addItemName,
                this::addItemId));

        // Opens the shop screen, passing the shop id in the shop_id extra.
        contextRef.get().startActivity(new Intent(contextRef.get(), ShopActivity.class)
                .putExtra("shop_id", productLocation.getShop().getShopId()));
    }

    private void onProBadgeClick() {
        // Reads proSellerInfo as stored by show; the badge is only visible when the location
        // reports a pro seller, and the context must be a FragmentActivity for the cast below.
        analytics.trackEvent(
                new AnalyticsEvent("pro_badge_click", "product_map", "pro/click", ""));
        BottomDetailsBottomSheet.show(((FragmentActivity)contextRef.get()).getSupportFragmentManager(),
                new BottomDetails.BottomDetailsBuilder()
                        .setCheckListHeader(proSellerInfo.getHeader())
                        .setCheckList(proSellerInfo.getCheckList())
                        .setHelpCenterArticleId(proSellerInfo.getHelpCenterArticleId())
                        .updateType().build()
        );
    }

    private boolean isReady() {
        // Ready means show has supplied a location and the weakly held context is still alive.
        return productLocation != null && contextRef.get() != null;
    }

    private void updateDistance(Location location) {
        // Cleared first so that a null location leaves no stale distance from an earlier bind.
        calculatedDistance = "";
        if(location != null) {
            distanceView.setVisibility(View.VISIBLE);
            float[] results = new float[1];
            // distanceBetween writes the distance in metres into results[0]; the product
            // coordinates are parsed from strings on each call.
            Location.distanceBetween(location.getLatitude(),
                    location.getLongitude(),
                    Double.parseDouble(productLocation.getLat()),
                    Double.parseDouble(productLocation.getLng()),
                    results);
            float distance = results[0];
            // Strictly greater: for example, with a threshold of 1000 a distance of 2500 is passed
            // as 2.5 to the kilometre format, while exactly 1000 stays in the metre format.
            if(distance > this.kilometerThreshold) {
                calculatedDistance = String.format(this.distanceKmFormat, distance / this.kilometerThreshold);
            } else {
                calculatedDistance = String.format(this.distanceMFormat, distance);
            }
        }
    }

    /**
     * Synchronized on this view; it does nothing until isReady holds, then fills the detail views
     * from productLocation.
     */
    private synchronized void bindProductLocation(Location location) {
        if(!isReady()) {
            return;
        }
        new ImageLoader(getContext())
                .bindShopLogo(productLocation.getShop().getShopLogo(), logoView);

        if(productLocation.isProSellerAvailable()) {
            proBadgeView.setVisibility(View.VISIBLE);
        } else {
            proBadgeView.setVisibility(View.GONE);
        }

        ratingBar.setRating((float) productLocation.getShop().getReviewScore());

        if (productLocation.getShop().getLatestReviewsCount() > 0) {
            ratingCountView.setVisibility(View.VISIBLE);
            ratingCountView.setText(String.format(reviewsFormat, productLocation.getShop().getLatestReviewsCount()));
        } else {
            // INVISIBLE rather than GONE keeps the count's space in the layout when there are no
            // reviews.
            ratingCountView.setVisibility(View.INVISIBLE);
        }

        priceView.setText(PriceFormatKt.priceText(productLocation.getProduct().getPrice(), priceFormatter));

        // Must run before the check below: it recomputes calculatedDistance and, when a location
        // is given, makes distanceView visible again after an earlier GONE.
        updateDistance(location);

        if (TextUtils.isEmpty(calculatedDistance)) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setText(String.format(distanceFormat, calculatedDistance));
        }

        if (TextUtils.isEmpty(productLocation.getInfo())) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(productLocation.getInfo());
        }

        if (productLocation.getPhones().isEmpty()) {
            phonesView.setVisibility(View.GONE);
        } else {
            phonesView.setVisibility(View.VISIBLE);
            // The first phone is stored as the view tag for onPhoneClick to dial, while the text
            // shows all phones joined by " - ".
            phonesView.setTag(R.integer.shop_phone_adapter_phone_number_tag, productLocation.getPhones().get(0));
            phonesView.setText(TextUtils.join(" - ", productLocation.getPhones()));
        }
        navigateView.setVisibility(navigationEnabled ? View.VISIBLE : View.GONE);
    }


    public LockBottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    /**
     * Returns the formatted distance from the last bind, or an empty string when no origin
     * location was available.
     */
    public String getCalculatedDistance() {
        return calculatedDistance;
    }

    public ProductLocation getProductLocation() {
        return productLocation;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view are ignored.
        if(view.getId() == phonesView.getId()) {
            onPhoneClick(view);
        } else if(view.getId() == logoView.getId()) {
            onShopInfoClick();
        } else if(view.getId() == proBadgeView.getId()) {
            onProBadgeClick();
        } else if(view.getId() == navigateView.getId()) {
            onNavigateClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation, so the children added in the constructor can be found;
        // setupListeners needs these references and so must come last.
        mainLayout = findViewById(R.id.shop_location_main_layout);
        parentLayout = findViewById(R.id.shop_location_parent_layout);
        logoView = findViewById(R.id.shop_location_logo);
        proBadgeView =  findViewById(R.id.cell_shop_pro_badge);
        ratingBar = findViewById(R.id.shop_location_rating_bar);
        ratingCountView = findViewById(R.id.shop_location_rating_count);
        priceView = findViewById(R.id.shop_location_price);
        distanceView = findViewById(R.id.shop_location_distance);
        addressView = findViewById(R.id.shop_location_address_info);
        phonesView = findViewById(R.id.shop_location_phones);
        navigateView = findViewById(R.id.shop_location_navigate);

        setupListeners();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only an expanded sheet is collapsed; returning false leaves the touch for the parent
        // layout to handle as usual.
        if(v.getId() == R.id.shop_location_parent_layout) {
            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        return false;
    }

    public void collapse() {
        if(!isReady()) {
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Stores the data before binding; a null originLocation hides the distance, and
     * isNavigationEnabled decides whether the navigate action appears.
     */
    public void show(ProductLocation productLocation, Location originLocation, boolean isNavigationEnabled, ProSellerInfo proSellerInfo) {
        this.proSellerInfo = proSellerInfo;
        this.productLocation = productLocation;
        this.navigationEnabled = isNavigationEnabled;
        bindProductLocation(originLocation);
    }
}
