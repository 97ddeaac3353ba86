package gr.vallarel.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import groceries.header.domain.DynamicHeaderType;
import gr.vallarel.common.router.CatalogSection;
import gr.vallarel.ui.groceries.GroceriesActivity;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity;
import gr.vallarel.utils.analytics.ClickTracker;
import app.sku.variant.VariantSelectionState;
import app.ui.AnalyticsLogger;
import java.util.ArrayList;
import java.util.List;
import vallarel.sdk.domain.entities.sku.variations.SkuVariant;
import sizes.SkuSizesViewModel;

/**
 * Opens the sku page of a variation (moved here from {@link AppUtils}, whose other helpers the
 * screen bases need before the sku and groceries screens compile).
 */
public final class SkuActivityLauncher {

    /**
     * Only a SkuVerticalActivity carries size selections; the view model is shared through the
     * activity's scope.
     */
    private static void addSelectedSizes(Intent intent, Activity activity) {
        if (activity instanceof SkuVerticalActivity) {
            FragmentActivity owner = ((FragmentActivity) activity);
            SkuSizesViewModel viewModel = new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory())
                .get(SkuSizesViewModel.class);

            List sizes = (List) viewModel.getSelectedSizes().getValue();
            // Nothing is added when there is no selection, so the receiver sees no extra.
            if (sizes != null && !sizes.isEmpty()) {
                intent.putParcelableArrayListExtra(
                        "selected_sizes", new ArrayList<>(sizes)
                );
            }
        }
    }

    /**
     * Opens the Sku Activity for the variation specified as an argument,
     * unless the variation is already selected, and tracks the click.
     *
     * @param variation         the variation
     * @param variationTitle    the title of the variation
     * @param activity          the activity
     * @param options           the extras added to the intent
     * @param analyticsLogger   the logger used for tracking the click
     */
    public static void openSkuActivity(final SkuVariant variation,
                                       final String variationTitle,
                                       final Activity activity,
                                       final Bundle options,
                                       AnalyticsLogger analyticsLogger) {
        final ClickTracker clickTracker = new ClickTracker(analyticsLogger);
        // An already selected variant is only tracked, never reopened.
        if (variation.getState() != VariantSelectionState.SELECTED) {
            Intent intent;
            // Within groceries the sku opens as another GroceriesActivity with a dynamic sku
            // header.
            if (activity instanceof GroceriesActivity) {
                intent = new Intent(activity, GroceriesActivity.class)
                    .putExtra("has_dynamic_header", true)
                    .putExtra("dynamic_header_screen_type", DynamicHeaderType.SKU)
                    .putExtra("storefront_screen", CatalogSection.SKU);
            } else {
                intent = new Intent(activity, SkuVerticalActivity.class);
            }
            // Caller options are added first, so the sku extras that follow override keys with the
            // same names.
            intent.putExtras(options)
                .putExtra("abstract_sku_id", variation.getId())
                .putExtra("sku_context", variation.getSkuContext())
                .putExtra("selected_variation_title", variationTitle)
                .putExtra("selected_variant", variation);

            addSelectedSizes(intent, activity);

            activity.startActivity(intent);
            clickTracker.trackSkuVariantClick(variation, "clickable");
        } else {
            clickTracker.trackSkuVariantClick(variation, "not_clickable");
        }
    }
}
