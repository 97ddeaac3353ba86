package gr.vallarel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import groceries.header.domain.DynamicHeaderType;

import gr.vallarel.common.router.CatalogSection;
import gr.vallarel.ui.groceries.GroceriesActivity;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity;
import gr.vallarel.utils.analytics.ClickTracker;

import app.sku.variant.VariantSelectionState;
import app.ui.AnalyticsLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import vallarel.sdk.domain.entities.sku.variations.SkuVariant;

import logging.Logger;

import sizes.SkuSizesViewModel;

/**
 * A collection of utility methods, all static.
 */
public final class AppUtils {

    /**
     * Log tag for this class.
     */
    public static final String TAG = "j2";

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
     * Convenience wrapper for {@link #reformatDate(String, String, java.util.Locale)}, using the default locale.
     *
     * @param dateToConvert the original date in the format yyyy-MM-dd'T'HH:mm:ssZ
     * @param format        the format string that will be used to reformat the date
     * @return the reformatted date using the default locale
     */
    public static String convertDate(String dateToConvert, String format) {
        return reformatDate(dateToConvert, format, Locale.getDefault());
    }

    /**
     * Re-formats the date of the format yyyy-MM-dd'T'HH:mm:ssZ,
     * converting it to the format provided as argument.
     *
     * @param dateToConvert the original date in the format yyyy-MM-dd'T'HH:mm:ssZ
     * @param format        the format string that will be used to reformat the date
     * @param locale        the locale to use
     * @return the reformatted date, or an empty string if the date cannot be parsed
     */
    public static String reformatDate(String dateToConvert, String format, Locale locale) {
        // The parse pattern uses HH (0–23 hour), matching the 24-hour server format.
        String parsePattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat(parsePattern, locale);

        try {
            date = sdf.parse(dateToConvert);
            // The same formatter is reused with the new pattern, so output keeps the given locale.
            sdf.applyPattern(format);
            return sdf.format(date);
        } catch (ParseException e) {
            Logger.tag(TAG).debug(e, "Caught ParseException");
            return "";
        }
    }

    /**
     * Generates a random string with letters and digits.
     * Uppercase only.
     *
     * @param length The length of the string, up to 50 chars.
     * @return The random string.
     */
    public static String randomString(int length) {
        // Lengths above 50 are capped; zero or negative gives an empty string.
        if (length > 50) {
            length = 50;
        }
        StringBuilder sb = new StringBuilder();
        String allchars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rand = new Random();
        while (sb.length() < length) {
            // The float is below 1, so the index stays within the 36 characters.
            sb.append(allchars.charAt((int) (rand.nextFloat() * allchars.length())));
        }
        return sb.toString();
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

    public static boolean isDarkMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            default:
                return false;
        }
    }

    /**
     * True only with a ready SIM on a device that has a phone radio.
     */
    public static boolean hasActiveSim(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        if (telephonyManager == null) {
            return false;
        }

        int simState = telephonyManager.getSimState();
        int phoneType = telephonyManager.getPhoneType();

        boolean nonCdmaCase = simState == TelephonyManager.SIM_STATE_READY && phoneType != TelephonyManager.PHONE_TYPE_NONE;

        return nonCdmaCase;
    }
}
