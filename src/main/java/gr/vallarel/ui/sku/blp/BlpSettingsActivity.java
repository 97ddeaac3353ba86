/*
 * Single host activity for the BLP filters, location and payment-methods screens. The "blp_screen"
 * extra, set by the create*Intent helpers, picks the first screen. A FragmentSwitcher holds one
 * factory per screen name and shows the requested screen on first creation. Fragments can ask for
 * further screens through the shared BlpFiltersViewModel's screen events, and the same model
 * carries the apply button's visibility in and the apply click out. A LocationViewModel feeds the
 * picked location into later location fragments. A back stack listener keeps the title, back icon
 * and apply button in step with the top fragment.
 */
package gr.vallarel.ui.sku.blp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.AnalyticsLogger;

import app.screen.base.BaseFragment;
import app.screen.base.BasePresenterActivity;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.widgets.topbar.TopBarComponent;
import gr.vallarel.widgets.topbar.TopBarConfig;

import app.fragment.FragmentSwitcher;

import vallarel.sdk.data.rest.model.Filters;
import vallarel.sdk.domain.entities.map.Location;
import vallarel.sdk.domain.entities.personalization.Personalization;

public class BlpSettingsActivity extends HiltMvpActivity<mvp.MvpView, viewmodel.MarketplaceProductViewModel> implements mvp.MvpView {

    View applyButtonContainer;
    Button applyButton;
    TopBarComponent topBar;

    AnalyticsLogger tracker;

    private FragmentSwitcher fragmentNavigator;
    private BlpFiltersViewModel filtersViewModel;
    private LocationViewModel locationViewModel;
    /**
     * Null until LocationViewModel reports a picked location.
     */
    private Location location;

    /**
     * The factories are lambdas, so the intent extras and this.location are read each time one is
     * invoked, not when it is registered here.
     */
    private void registerScreens(Intent intent, String screen) {
        fragmentNavigator.register("blp_filters", () ->
                BlpFiltersFragment.newInstance(intent.getParcelableExtra("blp_personalization"),
                        intent.getParcelableExtra("applied_filters")));
        fragmentNavigator.register("blp_location", () ->  createScreenFragment(intent, screen));
        fragmentNavigator.register("blp_payment_methods", () ->
                BlpPaymentMethodsFragment.newInstance(intent.getParcelableExtra("blp_personalization")));
        fragmentNavigator.register("filters_screen", BlpFilterFragment.Companion::newInstance);
    }

    /**
     * ViewModelProvider scopes the model to the given activity, so the activity and every fragment
     * passing getActivity() share one instance.
     */
    public static BlpFiltersViewModel getFiltersViewModel(FragmentActivity owner) {
        return new ViewModelProvider(owner).get(BlpFiltersViewModel.class);
    }

    public static LocationViewModel getLocationViewModel(FragmentActivity owner) {
        return new ViewModelProvider(owner).get(LocationViewModel.class);
    }

    /**
     * Returns "" when the back stack is empty. Otherwise it finds the top fragment by a tag equal
     * to the entry's name, which requires the tag to match the name and the fragment to be a
     * BaseFragment.
     */
    private String getTopFragmentTitle(FragmentManager manager) {
        final int backStackCount = manager.getBackStackEntryCount();
        if (backStackCount == 0) {
            return "";
        }
        final FragmentManager.BackStackEntry top = manager.getBackStackEntryAt(backStackCount - 1);
        return ((BaseFragment) manager.findFragmentByTag(top.getName())).getScreenTitle();
    }

    /**
     * True only with two or more entries. With one or none, back finishes the activity instead of
     * popping, and the top bar shows a close icon.
     */
    private static boolean hasBackStack(FragmentManager fragmentManager) {
        return fragmentManager.getBackStackEntryCount() > 1;
    }

    public static Intent createFiltersIntent(Context context, Personalization personalization, Filters filters) {
        return new Intent(context, BlpSettingsActivity.class)
                .putExtra("blp_personalization", personalization)
                .putExtra("applied_filters", filters)
                .putExtra("blp_screen", "blp_filters");
    }

    public static Intent createLocationIntent(Context context, Personalization personalization) {
        return new Intent(context, BlpSettingsActivity.class)
                .putExtra("blp_personalization", personalization)
                .putExtra("blp_screen", "blp_location");
    }

    public static Intent createPaymentMethodsIntent(Context context, Personalization personalization) {
        return new Intent(context, BlpSettingsActivity.class)
                .putExtra("blp_personalization", personalization)
                .putExtra("blp_screen", "blp_payment_methods");
    }

    /**
     * The flag is true only when the activity was launched for "blp_location". If it was launched
     * with "blp_filters" and the location screen opens later through a screen event, screen is
     * still "blp_filters", so the flag is false.
     */
    private Fragment createScreenFragment(Intent intent, String screen) {
        return BlpLocationSelectionFragment.newInstance(intent.getParcelableExtra("blp_personalization"),
                this.location, screen.equals("blp_location"));
    }

    private void showScreen(String screen) {
        fragmentNavigator.show(screen, null, true);
    }

    /**
     * Returns false, leaving the event unhandled, when the container holds no fragment. Otherwise
     * it logs the click, then pops one screen or finishes, and returns true.
     */
    public static BasePresenterActivity.BackPressedDelegate createBackHandler(final FragmentManager fragmentManager, AnalyticsLogger tracker) {
        return activity -> {
            final Fragment container = fragmentManager.findFragmentById(R.id.fragment_container);
            if (container == null) {
                return false;
            }

            tracker.logEvent("back_click");

            if (BlpSettingsActivity.hasBackStack(fragmentManager)) {
                fragmentManager.popBackStack();
            } else {
                activity.finish();
            }
            return true;
        };
    }

    /**
     * An empty title leaves the current one in place. The apply button is re-evaluated with the
     * flag forced to true, so after a pop back to one entry it reappears even if a fragment had
     * hidden it.
     */
    public static FragmentManager.OnBackStackChangedListener createBackStackListener(BlpSettingsActivity blpSettingsActivity) {
        return () -> {
            final String topTitle = blpSettingsActivity.getTopFragmentTitle(blpSettingsActivity.getSupportFragmentManager());
            if (!TextUtils.isEmpty(topTitle)) {
                blpSettingsActivity.setTopBarTitle(topTitle);
            }
            blpSettingsActivity.showApplyButton();
            blpSettingsActivity.updateBackButton();
        };
    }

    /**
     * Visible only when the flag is true and exactly one back stack entry exists. Pushing a second
     * screen gives a count of 2, so the button hides even with the flag set.
     */
    private void updateApplyButtonVisibility(Boolean isDataFilter) {
        applyButtonContainer.setVisibility(isDataFilter && getSupportFragmentManager().getBackStackEntryCount() == 1
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public viewmodel.MarketplaceProductViewModel createPresenter() {
        return new viewmodel.MarketplaceProductViewModel();
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void showApplyButton() {
        updateApplyButtonVisibility(true);
    }

    /**
     * Slides the screen out as it closes, matching the slide-in started in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_no_op, R.anim.activity_close_translate_bottom_top);
    }

    public void updateBackButton() {
        final int backButton = hasBackStack(getSupportFragmentManager())
                ? R.drawable.global_back_action
                : R.drawable.ic_action_close;
        topBar.setBackButton(backButton);
    }

    public void setTopBarTitle(String title) {
        topBar.setTitle(title);
    }

    /**
     * The apply click only fires the shared refresh trigger. BaseBlpListFragment observers respond
     * to it by saving their settings.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.blp_settings_apply_btn) {
            filtersViewModel.triggerRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blp_settings);
        applyButtonContainer = findViewById(R.id.blp_settings_apply_btn_container);
        applyButton = findViewById(R.id.blp_settings_apply_btn);
        topBar = findViewById(R.id.topbar);
        overridePendingTransition(R.anim.activity_open_translate_bottom_top, R.anim.activity_no_op);
        applyTopBarConfig(TopBarConfig.create(this, ""));

        // Registered before the initial screen is shown, so any back stack change made by showing
        // it reaches the listener.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(createBackStackListener(this));

        fragmentNavigator = new FragmentSwitcher(fragmentManager, R.id.fragment_container);

        final String screen = getIntent().getStringExtra("blp_screen");
        registerScreens(getIntent(), screen);

        filtersViewModel = getFiltersViewModel(this);
        filtersViewModel.getVisibility().observe(this, this::updateApplyButtonVisibility);
        filtersViewModel.getScreenEvents().observe(this, this::showScreen);

        locationViewModel = getLocationViewModel(this);
        locationViewModel.observePickedLocation(this, this::setLocation);

        applyButton.setOnClickListener(this);
        setBackPressedDelegate(createBackHandler(fragmentManager, tracker));

        // Only a fresh start shows the initial screen. After recreation the fragment manager
        // restores the fragments and back stack, so the icon and title are recomputed from it
        // instead.
        if (savedInstanceState == null) {
            fragmentNavigator.show(screen, null, true);
        } else {
            updateBackButton();
            setTopBarTitle(getTopFragmentTitle(getSupportFragmentManager()));
        }
    }

}
