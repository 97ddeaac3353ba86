package app.di4;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import app.api.AuthSession;
import app.api.Base64Encoder;
import app.api.Identifiable;
import app.api.SdkConfig;
import app.database2.NetworkModule;
import app.di3.DeviceInfoModule;
import app.di3.LanguageModule;
import app.di3.StagingServerModule;
import app.di3.UtilsModule;
import app.ui.PrivacyManager;
import app.ui.PrivacyManagerImpl;
import app.ui.PrivacyViewModel;
import applanguage.AppLocale;
import appshortcuts.StartupViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import gr.vallarel.ui.account.AppLanguagePreferenceFragment;
import gr.vallarel.ui.account.PreferenceFragmentInjector;
import gr.vallarel.ui.account.PreferenceFragmentMembersInjector;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.widgets.textarea.SkzTextAreaActivity;
import gr.vallarel.widgets.textarea.TextAreaInjector;
import okhttp3.Cache;
import utils.Clock;

/**
 * The app's component, written by hand in the form that Dagger generates for a Hilt application: the tree holds the
 * generated component classes of each level (app/di4) with their injector interfaces, members injectors and
 * factories, but no @Component sources to generate it from. {@link BaseApplication} builds it. Each level that Hilt's
 * component managers ask for is a nested class made by its builder. The levels whose app/di4 class builds extend it:
 * activity-retained ({@link CoreComponent}), view model ({@link app.di4.ActivityComponent}) and view with fragment
 * ({@link ShellComponent}). The others implement Hilt's own entry points here and take their app/di4 class
 * (application: ListingComponent with MainInjector; activity: ScreenComponent; fragment: FeatureComponent; view:
 * WidgetComponent; service: NotificationComponent) and its injectors as those build. The view-model maps hold the
 * {@code @HiltViewModel} classes that build; Hilt's factory hands every other view model to the default factory.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder contextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Object build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class SingletonCImpl implements GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    private final ApplicationContextModule applicationContextModule;
    private final NetworkModule networkModule = new NetworkModule();
    // the application's singletons, each made once on first use
    private VallarelPreferences vallarelPreferences;
    private PrivacyViewModel privacyViewModel;
    private PrivacyManager privacyManager;
    private SdkConfig sdkConfig;
    private AuthSession authSession;
    private Identifiable identifiable;
    private Cache cache;
    private AppLocale appLocale;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    synchronized VallarelPreferences vallarelPreferences() {
      if (vallarelPreferences == null) {
        vallarelPreferences = new VallarelPreferences(context());
      }
      return vallarelPreferences;
    }

    synchronized PrivacyViewModel privacyViewModel() {
      if (privacyViewModel == null) {
        privacyViewModel = new PrivacyViewModel();
      }
      return privacyViewModel;
    }

    synchronized PrivacyManager privacyManager() {
      if (privacyManager == null) {
        privacyManager = new PrivacyManagerImpl(vallarelPreferences(), privacyViewModel(), Clock.INSTANCE);
      }
      return privacyManager;
    }

    // the API's settings (string resources sk_*), a staging server chosen in the app's preferences first
    synchronized SdkConfig sdkConfig() {
      if (sdkConfig == null) {
        sdkConfig = networkModule.createSettings(context(), new DeviceInfoModule().provideStringTransformer(context()),
            new StagingServerModule().provideStagingServerStore(vallarelPreferences()));
      }
      return sdkConfig;
    }

    synchronized AuthSession authSession() {
      if (authSession == null) {
        authSession = networkModule.createAuthManager(networkModule.createSessionStore(context(), sdkConfig()),
            networkModule.createTokenStore(sdkConfig(), new Base64Encoder()));
      }
      return authSession;
    }

    synchronized Identifiable identifiable() {
      if (identifiable == null) {
        identifiable = new UtilsModule().provideLogger();
      }
      return identifiable;
    }

    synchronized Cache cache() {
      if (cache == null) {
        cache = networkModule.createHttpCache(context());
      }
      return cache;
    }

    // the app's language: the user's choice in the preferences, else the system's locales
    synchronized AppLocale appLocale() {
      if (appLocale == null) {
        LanguageModule languageModule = new LanguageModule();
        appLocale = languageModule.provideLanguageManager(languageModule.provideLanguageStore(vallarelPreferences()),
            context());
      }
      return appLocale;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }

    // the multibinding of @DisableFragmentGetContextFix values: no module contributes one
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  private static final class ActivityRetainedCImpl extends CoreComponent {
    private final SingletonCImpl singletonC;
    private final SavedStateHandleHolder savedStateHandleHolder;
    // one lifecycle for the retained component, cleared with the activity's retained view model
    private final ActivityRetainedLifecycle activityRetainedLifecycle = new RetainedLifecycleImpl();

    private ActivityRetainedCImpl(SingletonCImpl singletonC, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedC, activity);
    }
  }

  private static final class ActivityCImpl implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      TextAreaInjector {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    // the classes of the @HiltViewModel view models that the view-model level creates
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return Collections.singletonMap(StartupViewModel.class, true);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC);
    }

    // the text-area screen has no injected members
    @Override
    public void inject(SkzTextAreaActivity widget) {
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  private static final class ViewModelCImpl extends app.di4.ActivityComponent {
    private final SingletonCImpl singletonC;
    private final SavedStateHandle savedStateHandle;

    private ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    // each @HiltViewModel class with the provider that creates it from this level's bindings
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.singletonMap(StartupViewModel.class,
          () -> new StartupViewModel(singletonC.vallarelPreferences()));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityCImpl activityC;
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityC, fragment);
    }
  }

  private static final class FragmentCImpl implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      PreferenceFragmentInjector {
    private final SingletonCImpl singletonC;
    private final ActivityCImpl activityC;
    private final Fragment fragment;

    private FragmentCImpl(SingletonCImpl singletonC, ActivityCImpl activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    @Override
    public void injectPreferenceFragment(AppLanguagePreferenceFragment fragment) {
      PreferenceFragmentMembersInjector.injectAnalytics(fragment, singletonC.appLocale());
    }
  }

  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonC;
    private View view;

    private ViewCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, view);
    }
  }

  private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
    private final SingletonCImpl singletonC;
    private final View view;

    private ViewCImpl(SingletonCImpl singletonC, View view) {
      this.singletonC = singletonC;
      this.view = view;
    }
  }

  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl extends ShellComponent {
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonC;
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
    private final SingletonCImpl singletonC;
    private final Service service;

    private ServiceCImpl(SingletonCImpl singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }
  }
}
