/*
 * Implements EventLogger by writing app state into Firebase Crashlytics custom keys, so a later
 * crash or recorded exception carries the values last written. The Crashlytics instance is fetched
 * once in the constructor and reused by every log method under the same isCrashlyticsEnabled
 * check. Screen classes become numeric ids through the nested ScreenTag enum, which matches on
 * simple class names. logType marks a new activity and blanks the keys the other methods fill, so
 * it is meant to run before the screen-level calls for that activity. logThrowable attaches
 * request details for ApiException and records the exception.
 */
package gr.vallarel.utils;

import app.api.ApiException;
import app.ui.EventLogger;
import gr.vallarel.login.LoginActivity;
import gr.vallarel.ui.categories.CategoriesActivity;
import gr.vallarel.ui.categories.CategoriesFragment;
import gr.vallarel.ui.categories.CategoriesFragment2;
import gr.vallarel.ui.categories.CategoriesListViewActivity;
import gr.vallarel.ui.compare.CompareActivity;
import gr.vallarel.ui.compare.CompareFragment;
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListActivity;
import gr.vallarel.ui.favorites.FavoriteCustomListsFragment;
import gr.vallarel.ui.home.HomeActivity;
import gr.vallarel.ui.home.HomeFragment;
import gr.vallarel.ui.listing.ListingActivity;
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity;
import gr.vallarel.ui.notifications.NotificationsFragment;
import gr.vallarel.ui.product.SkzWebBrowserActivity;
import gr.vallarel.ui.settings.AccountSettingsFragment;
import gr.vallarel.ui.settings.UserNotificationsSettingsFragment;
import gr.vallarel.ui.settings.UserSettingsActivity;
import gr.vallarel.ui.shop.ShopActivity;
import gr.vallarel.ui.sku.blp.BlpFilterFragment;
import gr.vallarel.ui.sku.prices.SkuProductCardsFragment;
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity;
import gr.vallarel.ui.sku.review.MultipleQuestionsFragment;
import gr.vallarel.ui.sku.review.RatingReviewFragment;
import gr.vallarel.ui.sku.review.ReviewMediaGalleryFragment;
import gr.vallarel.ui.sku.review.ReviewMediaThumbsFragment;
import gr.vallarel.ui.sku.review.ReviewQuestionFragment;
import gr.vallarel.ui.sku.review.SentimentQuestionFragment;
import gr.vallarel.ui.sku.review.SingleChoiceReviewFragment;
import gr.vallarel.ui.sku.review.SkuReviewsFragment;
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity;

import app.fragments2.SkuBaseFragment;
import skus.SkuPriceHistoryFragment;

import app.gallery.MediaBrowserFragment;

import sku.specifications.ObraLixFragment;

import logging.Logger;

import java.util.EnumSet;

/**
 * Sets Crashlytics custom keys describing the current screen and state, and records exceptions.
 **/
public final class CrashlyticsReporter implements EventLogger {

  /**
   * Tag passed to Logger for the debug messages written when Crashlytics is off.
   */
  private static final String logTag = "gr.vallarel.utils.x0";

  /**
   * Assigned only in the constructor and only when isCrashlyticsEnabled returns true; each method
   * reads it under that same check, so the field is never used unset.
   */
  private com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics;

  /**
   * Reporter constructor.
   */
  public CrashlyticsReporter() {
    // getInstance is called once here, and every later call writes through the same instance.
    if (isCrashlyticsEnabled()) {
      Logger.tag(logTag).debug("initialize Crashlytics..");
      crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * Checks if Crashlytics is enabled.
   *
   * @return true if is enabled, otherwise false.
   */
  private boolean isCrashlyticsEnabled() {
    return true;
  }

  /**
   * The key_phrase value stays in place until logType blanks it.
   */
  @Override
  public void logScreen(final String sentence) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("key_phrase", sentence);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  @Override
  public void logActivity(final Class clazz) {
    if (isCrashlyticsEnabled()) {
      // Example: HomeFragment.class maps to HOME_FRAGMENT, so "71" is stored under frag; a class
      // missing from ScreenTag stores "-1".
      int id = ScreenTag.screenIdOf(clazz);
      crashlytics.setCustomKey("frag", String.valueOf(id));
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * The shop_id value stays in place until logType blanks it.
   */
  @Override
  public void logStartTime(final long starTimeMillis) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("shop_id", (int) starTimeMillis);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * The sku_id value stays in place until logType blanks it.
   */
  @Override
  public void logEndTime(final long endTimeMillis) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("sku_id", (int) endTimeMillis);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * The dev_locale key is not in logType's reset list, so its value carries across activities.
   */
  @Override
  public void logError(final String errorMsg) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("dev_locale", errorMsg);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  // Stores the screen id of the given class while it is shown, or "-" when it is not.
  @Override
  public void logFlag(final Class clazz, final boolean isShown) {
    if (isCrashlyticsEnabled()) {
      if (isShown) {
        String id = String.valueOf(ScreenTag.screenIdOf(clazz));
        crashlytics.setCustomKey("abstract_sku_visib_fragm", id);
      } else {
        crashlytics.setCustomKey("abstract_sku_visib_fragm", "-");
      }
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * The maps_version key is not in logType's reset list, so its value carries across activities.
   */
  @Override
  public void logMessage(final String message) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("maps_version", message);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * The filt_group_id value stays in place until logType blanks it.
   */
  @Override
  public void logDuration(final long duration) {
    if (isCrashlyticsEnabled()) {
      crashlytics.setCustomKey("filt_group_id", (int) duration);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  @Override
  public void logCount(final Long count) {
    if (isCrashlyticsEnabled()) {
      // A null count writes nothing, so cat_id keeps whatever value it had before.
      if (count == null) {
        return;
      }
      // The Long is unboxed, so the long overload of setCustomKey is used and the key holds a
      // number rather than a string.
      crashlytics.setCustomKey("cat_id", count);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  @Override
  public void logType(final Class clazz) {
    if (isCrashlyticsEnabled()) {
      int id = ScreenTag.screenIdOf(clazz);
      // activ is written before the reset and is not in the reset list, so it survives; a key
      // written by another method earlier for the same activity would be blanked by the lines
      // below.
      crashlytics.setCustomKey("activ", String.valueOf(id));

      // Reset names to clear any potentially present values from previous usage
      crashlytics.setCustomKey("frag", "");
      crashlytics.setCustomKey("cat_id", "");
      crashlytics.setCustomKey("sku_id", "");
      crashlytics.setCustomKey("shop_id", "");
      crashlytics.setCustomKey("key_phrase", "");
      crashlytics.setCustomKey("user_avatar_url", "");
      crashlytics.setCustomKey("abstract_sku_visib_fragm", "");
      crashlytics.setCustomKey("filt_group_id", "");
      crashlytics.setCustomKey("filt_id", "");
      crashlytics.setCustomKey("filter_click_error", "");
      crashlytics.setCustomKey("filter_group_click_error", "");
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  @Override
  public void logThrowable(final Throwable throwable) {
    if (isCrashlyticsEnabled()) {
      // The request details go under api_request_id before recordException, so this report carries
      // them; logType does not clear this key, so it stays until the next ApiException.
      if (throwable instanceof ApiException) {
        ApiException ex = (ApiException) throwable;
        crashlytics.setCustomKey("api_request_id", ex.getDetails());
      }
      // Records a non-fatal report for any throwable, whether or not it is an ApiException.
      crashlytics.recordException(throwable);
    } else {
      Logger.tag(logTag).debug("Crashlytics disabled");
    }
  }

  /**
   * Various screen tags for fragments and activities
   */
  public enum ScreenTag {
    /**
     * Each constant pairs a class's simple name with an id. The ids are not contiguous, and
     * lookups compare names, not Class objects.
     */
    CATEGORIES_ACTIVITY(
        CategoriesActivity.class.getSimpleName(),
        1 /* 0x1 */),
    CATEGORIES_LISTVIEW_ACTIVITY(
        CategoriesListViewActivity.class.getSimpleName(),
        2 /* 0x2 */),
    FAVORITES_ACTIVITY(
        FavoriteCustomListActivity.class.getSimpleName(),
        4 /* 0x4 */),
    HOME_ACTIVITY(
        HomeActivity.class.getSimpleName(),
        5 /* 0x5 */),
    LISTING_ACTIVITY(
        ListingActivity.class.getSimpleName(),
        6 /* 0x6 */),
    LOGIN_ACTIVITY(
        LoginActivity.class.getSimpleName(),
        7 /* 0x7 */),
    PHOTOBROWSER_ACTIVITY(
        MediaBrowserActivity.class.getSimpleName(),
        9 /* 0x9 */),
    PRODUCT_WEBVIEW_ACTIVITY(
        SkzWebBrowserActivity.class.getSimpleName(),
        10 /* 0xa */),
    SHOP_ACTIVITY(
        ShopActivity.class.getSimpleName(),
        11 /* 0xb */),
    SKU_VERTICAL_ACTIVITY(
        SkuVerticalActivity.class.getSimpleName(),
        14 /* 0xe */),

    SKU_BASELIST_FRAGMENT(
        SkuBaseFragment.class.getSimpleName(),
        33 /* 0x21 */),
    SKU_PRICES_FRAGMENT(
        SkuProductCardsFragment.class.getSimpleName(),
        34 /* 0x22 */),
    SKU_REVIEWS_FRAGMENT(
        SkuReviewsFragment.class.getSimpleName(),
        35 /* 0x23 */),
    SKU_SPECIFICATIONS_FRAGMENT(
        ObraLixFragment.class.getSimpleName(),
        37 /* 0x25 */),
    USER_ACCOUNT_FAVORITES_FRAGMENT(
        FavoriteCustomListsFragment.class.getSimpleName(),
        38 /* 0x26 */),
    USER_ACCOUNT_NOTIFICATIONS_FRAGMENT(
        NotificationsFragment.class.getSimpleName(),
        39 /* 0x27 */),
    SKU_PRICE_HISTORY_FRAGMENT(
        SkuPriceHistoryFragment.class.getSimpleName(),
        40 /* 0x28 */),

    USER_SETTINGS_ACTIVITY(
        UserSettingsActivity.class.getSimpleName(),
        50 /* 0x32 */),
    USER_SETTINGS_FRAGMENT(
        AccountSettingsFragment.class.getSimpleName(),
        51 /* 0x33 */),
    USER_EMAIL_NOTIFICATIONS_FRAGMENT(
        UserNotificationsSettingsFragment.class.getSimpleName(),
        52 /* 0x34 */),
    USER_ADDRESSES_FRAGMENT(
        AbstractSkuReviewEditorActivity.class.getSimpleName(),
        54 /* 0x36 */),
    USER_ABSTRACT_SKU_REVIEW_EDITOR_ACTIVITY(
        AbstractSkuReviewEditorActivity.class.getSimpleName(),
        55 /* 0x37 */),
    USER_PROFILING_MULTIPLE_QUESTIONS_FRAGMENT(
        MultipleQuestionsFragment.class.getSimpleName(),
        56 /* 0x38 */),
    USER_PROFILING_SINGLE_SELECTION_QUESTION_LIST_FRAGMENT(
        SingleChoiceReviewFragment.class.getSimpleName(),
        57 /* 0x39 */),
    USER_REVIEW_RATING_FRAGMENT(
        RatingReviewFragment.class.getSimpleName(),
        58 /* 0x3a */),
    USER_SENTIMENT_QUESTION_FRAGMENT(
        SentimentQuestionFragment.class.getSimpleName(),
        59 /* 0x3b */),

    CATEGORIES_FRAGMENT(
        CategoriesFragment.class.getSimpleName(),
        61 /* 0x3d */),
    MEDIA_BROWSER_FRAGMENT(
        MediaBrowserFragment.class.getSimpleName(),
        62 /* 0x3e */),
    BLP_FILTER_FRAGMENT(
        BlpFilterFragment.class.getSimpleName(),
        64 /* 0x40 */),
    CATEGORIES_LISTVIEW_FRAGMENT(
        CategoriesFragment2.class.getSimpleName(),
        66 /* 0x42 */),
    BASE_REVIEW_EDITOR_FRAGMENT(
        ReviewQuestionFragment.class.getSimpleName(),
        68 /* 0x44 */),
    COMPARE_FRAGMENT(
        CompareFragment.class.getSimpleName(),
        69 /* 0x45 */),
    COMPARE_ACTIVITY(
        CompareActivity.class.getSimpleName(),
        70 /* 0x46 */),
    HOME_FRAGMENT(
        HomeFragment.class.getSimpleName(),
        71 /* 0x47 */),
    REVIEW_MEDIA_GALLERY_FRAGMENT(
        ReviewMediaGalleryFragment.class.getSimpleName(),
        72 /* 0x48 */),
    REVIEW_MEDIA_THUMBS_FRAGMENT(
        ReviewMediaThumbsFragment.class.getSimpleName(),
        73 /* 0x49 */);

    /**
     * EnumSet iterates in declaration order, so idForClass returns the id of the first constant
     * whose name matches.
     */
    private static final EnumSet<ScreenTag> allScreens = EnumSet.allOf(ScreenTag.class);

    /**
     * Simple class name that idForClass compares against.
     */
    private String simpleName;
    /**
     * Numeric id that logActivity, logFlag and logType write as a string.
     */
    private int id;

    /**
     * Class constructor.
     */
    ScreenTag(final String simpleName, final int id) {
      // Each constant stores the name and id given in its declaration above.
      this.simpleName = simpleName;
      this.id = id;
    }

    /**
     * Returns the screen id of the given fragment/activity class.
     *
     * @param name - Fragment/Activity class.
     * @return the screen id number.
     */
    static int screenIdOf(final Class name) {
      // Package-private entry point for the reporter's methods; the lookup logic lives in
      // idForClass.
      return idForClass(name);
    }

    /**
     * Getter for screen id.
     *
     * @return the id.
     */
    private int getId() {
      return id;
    }

    /**
     * Helper method to return the ID of the given class.
     *
     * @param clazz - The class that we want its id.
     * @return the id of the given class.
     */
    private static int idForClass(final Class clazz) {
      // Linear scan over every constant on each call.
      for (ScreenTag screen : allScreens) {
        // The comparison ignores case and package, so two classes with the same simple name in
        // different packages get the same id.
        if (screen.getName().equalsIgnoreCase(clazz.getSimpleName())) {
          return screen.getId();
        }
      }
      // Classes that are not listed get an invalid ID.
      return -1;
    }

    /**
     * Getter for the simple name.
     *
     * @return the simple name.
     */
    private String getName() {
      return simpleName;
    }

  }

}
