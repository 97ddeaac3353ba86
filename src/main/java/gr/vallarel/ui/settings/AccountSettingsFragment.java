/*
 * Shows the user's account settings as a RecyclerView list, logs analytics for each interaction,
 * and sends taps on action rows to sub-screens, web pages or other activities. Loading goes
 * through presenter.loadSettings, which hideEmptyState calls when the activity is created and
 * again each time a user is loaded. setData then builds a fresh UserSettingsAdapter. Gender and
 * birth-year spinner picks come back through onItemSelected and are saved with
 * presenter.saveGenderAndYear. showUser broadcasts non-new users locally, and the receiver
 * registered in onActivityCreated passes broadcast users to onUserLoaded. The package-private
 * fields are filled by the base class on attach, before onCreate uses resultLauncherFactory.
 */
package gr.vallarel.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.adapters.UserSettingsAdapter;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.api.ApiException;
import app.api.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.niobiumlabs.android.apps.vallarel.R;
import sdk.router.ActionDispatcher;
import sdk.router.ActionDispatcherFactory;
import app.engage.EngageManager;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.SpinnerTouchListener;
import kotlin.Unit;
import app.navigation.FragmentNavigationKt;
import coreui.tools.ContentBottomPaddingKt;
import app.request.PrivacyConsentUseCase;
import api.UserApi;
import api.UserStore;
import app.settings.presenter.UserSettingsPresenter;
import app.settings.presenter.UserSettingsView;

import gr.vallarel.designsystem.kit.activity.DSKitActivity;
import gr.vallarel.ui.privacy.PrivacyActivity;
import gr.vallarel.ui.settings.model.UserActionSetting;
import gr.vallarel.ui.settings.model.UserSetting;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import vallarel.sdk.domain.entities.user.User;
import vallarel.sdk.router.GoToZenvaTix;
import vallarel.sdk.router.GoToWebView;

/**
 * The host must be a UserSettingsActivity, because onClick casts getActivity to it. This fragment
 * is the presenter's view, the spinner selection callback and the click listener for action rows.
 */
public final class AccountSettingsFragment extends BaseInjectedMvpFragment<UserSettingsView, UserSettingsPresenter>
  implements UserSettingsView, SpinnerTouchListener.OnItemSelectedCallback, View.OnClickListener {

  EventLogger errorLogger;

  LocalBroadcastManager localBroadcastManager;

  AuthSession presenterDependency;

  /**
   * Resolved with get() each time setData builds an adapter, so each adapter receives whatever the
   * provider returns at that moment.
   */
  javax.inject.Provider<VallarelPreferences> adapterFactory;

  /**
   * This provider and configProvider are resolved only in createPresenter, which hands their
   * instances and presenterDependency to UserSettingsPresenter.
   */
  javax.inject.Provider<UserStore> settingsProvider;

  javax.inject.Provider<UserApi> configProvider;

  /**
   * Kept so that onDestroyView unregisters the same instance onActivityCreated registered. It
   * stays null if the view is torn down before onActivityCreated ran, which the null check in
   * onDestroyView allows for.
   */
  BroadcastReceiver profileReceiver;

  AnalyticsLogger analytics;

  ActionDispatcherFactory resultLauncherFactory;

  /**
   * Created once in onCreate and shared by every FragmentNavigationKt.dispatch call in
   * handleSettingClick.
   */
  private ActionDispatcher resultLauncher;

  /**
   * Assigned in onViewCreated. setData dereferences it, so data must not arrive before the view
   * exists.
   */
  RecyclerView recyclerView;

  public static Fragment newInstance() {
    return new AccountSettingsFragment();
  }

  /**
   * Saves the year with an empty gender string, then logs it in the event path. For example, year
   * "1990" logs "settings/birth/1990/click".
   */
  private void trackBirthYearClick(String year) {
    presenter.saveGenderAndYear("", year);
    analytics.logEventWithParams("user_profile", String.format(Locale.US, "settings/birth/%s/click", year), null);
  }

  /**
   * Maps the localized spinner label back to a fixed value by comparing it, ignoring case, with
   * the two string resources; any other label becomes "no_selection". For example, a label equal
   * to user_settings_male_gender in any letter case logs "settings/gender/male/click" and then
   * saves gender "male" with a null year.
   */
  private void trackGenderClick(String gender) {
    Resources resources = getResources();
    String selection;
    if (gender.equalsIgnoreCase(resources.getString(R.string.user_settings_female_gender))) {
      selection = "female";
    } else if (gender.equalsIgnoreCase(resources.getString(R.string.user_settings_male_gender))) {
      selection = "male";
    } else {
      selection = "no_selection";
    }
    analytics.logEventWithParams("user_profile", String.format(Locale.US, "settings/gender/%s/click", selection), null);
    presenter.saveGenderAndYear(selection, null);
  }

  @Override
  public UserSettingsPresenter createPresenter() {
    // Resolves both providers at call time.
    return new UserSettingsPresenter(settingsProvider.get(), configProvider.get(), presenterDependency);
  }

  @Override
  public void hideEmptyState() {
    // Only calls presenter.loadSettings. onUserLoaded also reaches this, so each loaded user
    // triggers another load.
    presenter.loadSettings();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Presenter state is restored before the receiver is registered and loading starts, so
    // loadSettings runs on the restored state.
    if (savedInstanceState != null) {
      presenter.restoreState(savedInstanceState);
    }
    // Registered here and unregistered in onDestroyView, so updates sent while a sub-screen is open
    // are still received.
    profileReceiver = profileUpdateReceiver();
    localBroadcastManager.registerReceiver(profileReceiver,
      new IntentFilter("gr.vallarel.action.USER_PROFILE_UPDATED"));
    hideEmptyState();
  }

  @Override
  public void onClick(View view) {
    UserSettingsActivity activity = ((UserSettingsActivity) getActivity());
    // Clicks on other view ids, and clicks while getActivity is null, are ignored. The row's tag
    // must hold a UserActionSetting, as the unchecked cast expects.
    if (activity != null && view.getId() == R.id.user_setting_action_container) {
      handleSettingClick(activity, (UserActionSetting) view.getTag());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Relies on resultLauncherFactory, which the base class injects in onAttach before onCreate
    // runs.
    this.resultLauncher = resultLauncherFactory.createDispatcher();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_account_settings, container, false);
  }

  @Override
  public void onDone() {
  }

  @Override
  public void onEmpty() {
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The two spinners are told apart by a keyed tag on the selected item view, and a view with
    // neither tag is ignored. The selected adapter item must be a String.
    if (view.getTag(R.integer.user_gender_selection_adapter_convert_view_tag) != null) {
      analytics.logEvent("sex_click");
      trackGenderClick((String) parent.getAdapter().getItem(position));
    } else if (view.getTag(R.integer.user_birth_year_selection_adapter_convert_view_tag) != null) {
      analytics.logEvent("birthdate_click");
      trackBirthYearClick((String) parent.getAdapter().getItem(position));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // An exception from unregistering is logged through errorLogger and does not propagate out of
    // onDestroyView.
    try {
      if (profileReceiver != null) {
        localBroadcastManager.unregisterReceiver(profileReceiver);
      }
    } catch (Exception e) {
      errorLogger.logThrowable(e);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logged on every resume, whereas profile_settings_loaded is logged on every start.
    analytics.logScreen("user/settings", requireActivity());
  }

  @Override
  public void onStart() {
    super.onStart();
    analytics.logEvent("profile_settings_loaded");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = (RecyclerView) view.findViewById(R.id.user_settings_list);
    // Only the layout and padding are set here; setData attaches the adapter later.
    setupRecyclerView();
  }

  private BroadcastReceiver profileUpdateReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("gr.vallarel.action.USER_PROFILE_UPDATED".equals(action)) {
          handleProfileUpdate(intent);
        }
      }

      private void handleProfileUpdate(Intent intent) {
        // Reads the User from the "user" extra, the key showUser writes. New users are skipped,
        // the same check showUser makes.
        User user = intent.getParcelableExtra("user");
        if (!user.isNew()) {
          onUserLoaded(user);
        }
      }
    };
  }

  private void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    ContentBottomPaddingKt.addContentPadding(recyclerView, false);
  }

  /**
   * Returns Unit so it can serve as the Kotlin callback passed to FragmentNavigationKt.dispatch.
   * The four start helpers have identical bodies, so which one a branch passes changes nothing.
   */
  private Unit startWebIntent(Intent intent) {
    startActivity(intent);
    return Unit.INSTANCE;
  }

  private Unit startPrivacyWebIntent(Intent intent) {
    startActivity(intent);
    return Unit.INSTANCE;
  }

  private Unit startTermsWebIntent(Intent intent) {
    startActivity(intent);
    return Unit.INSTANCE;
  }

  private Unit startStagingWebIntent(Intent intent) {
    startActivity(intent);
    return Unit.INSTANCE;
  }

  // Each action setting is identified by a raw resource id.
  private void handleSettingClick(UserSettingsActivity activity, UserActionSetting setting) {
    // The ids are compared top to bottom and the first match wins; an id that matches none does
    // nothing. Seven branches navigate to fragments by tag through the activity, four go through
    // dispatch with resultLauncher, and two start activities directly. Three branches log no
    // analytics event.
    if (setting.getId3() == 2131952818L) {
      analytics.logEvent("address_click");
      activity.navigateToFragment(
        "vallarel.tag.user.addresses.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952856L) {
      analytics.logEvent("notification_settings_click");
      activity.navigateToFragment(
        "vallarel.tag.user.email.notifications.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952862L) {
      analytics.logEvent("preferences_settings_theme_click");
      activity.navigateToFragment(
        "vallarel.tag.user.preferences.theme.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952860L) {
      analytics.logEvent("privacy_policy_settings_click");
      FragmentNavigationKt.dispatch(
        this,
        resultLauncher,
        GoToWebView.getPrivacy(),
        intent -> startWebIntent(intent)
      );
    } else if (setting.getId3() == 2131952859L) {
      analytics.logEvent("privacy_settings_click");
      // Starts the privacy screen directly, with the profile-settings entry point, and not through
      // the dispatcher.
      startActivity(PrivacyActivity.Companion.createIntent(requireActivity(),
          PrivacyConsentUseCase.PrivacyEntryPoint.PRIVACY_SETTINGS_FROM_PROFILE));
    } else if (setting.getId3() == 2131952861L) {
      analytics.logEvent("privacy_terms_settings_click");
      FragmentNavigationKt.dispatch(
        this,
        resultLauncher,
        GoToWebView.getTerms(),
        intent -> startPrivacyWebIntent(intent)
      );
    } else if (setting.getId3() == 2131952850L) {
      analytics.logEvent("digital_service_acts_terms_click");
      FragmentNavigationKt.dispatch(
        this,
        resultLauncher,
        GoToWebView.getDigitalServicesAct(),
        intent -> startTermsWebIntent(intent)
      );
    } else if (setting.getId3() == 2131952843L) {
      analytics.logEvent("user_account_deactivation_click");
      activity.navigateToFragment(
        "vallarel.tag.user.account.deactivation.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952832L) {
      FragmentNavigationKt.dispatch(
        this,
        resultLauncher,
        GoToZenvaTix.INSTANCE,
        intent -> startStagingWebIntent(intent)
      );
    } else if (setting.getId3() == 2131952858L) {
      analytics.logEvent("preferences_settings_click");
      activity.navigateToFragment(
        "vallarel.tag.user.preferences.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952864L) {
      analytics.logEvent("video_playback_options_click");
      activity.navigateToFragment(
        "vallarel.tag.user.video.playback.options.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952863L) {
      activity.navigateToFragment(
        "vallarel.tag.user.video.consent.fragment",
        true,
        null
      );
    } else if (setting.getId3() == 2131952849L) {
      startActivity(new Intent(requireContext(), DSKitActivity.class));
    }
  }

  @Override
  public void onUserLoaded(User user) {
    // Sets the engagement identity from the uuid and email, then starts another settings load.
    EngageManager.INSTANCE.setUserIdentity(user.getUuid(), user.getEmail(), requireContext());
    hideEmptyState();
  }

  @Override
  public List<String> getSettingNames() {
    // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
    // entries.
    return Arrays.asList(getResources().getStringArray(R.array.gender_options));
  }

  @Override
  public void setData(List<? extends UserSetting> userSettings) {
    // Each call builds a new adapter and replaces the previous one. This fragment handles row
    // clicks and also receives spinner selections through the SpinnerTouchListener.
    recyclerView.setAdapter(new UserSettingsAdapter(requireContext(), getLayoutInflater(), adapterFactory.get(),
      userSettings, this, new SpinnerTouchListener(this), true));
  }

  @Override
  public void showError(ApiException error) {
    super.showError(error);
  }

  @Override
  public void showLoadMore() {
  }

  @Override
  public void showUser(User user) {
    // New users are neither applied nor broadcast. For any other user, the broadcast delivers the
    // user under "user" to every receiver registered for the action, including this fragment's own
    // profileReceiver while it is registered.
    if (!user.isNew()) {
      onUserLoaded(user);
      Intent intent = new Intent("gr.vallarel.action.USER_PROFILE_UPDATED");
      intent.putExtra("user", user);
      localBroadcastManager.sendBroadcast(intent);
    }
  }
}
