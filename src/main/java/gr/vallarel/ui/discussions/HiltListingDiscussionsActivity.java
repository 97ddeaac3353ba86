/*
 * Base activity that fills the members of a ListingDiscussionsActivity from a lazily built
 * activity component, reached by casting generatedComponent() to
 * ListingDiscussionsActivityInjector. Injection is triggered from the context-available callback
 * registered in the constructor, and a flag keeps it to one run. onCreate then fetches the
 * SavedStateHandleHolder and onDestroy clears it. ViewModels are created through the factory that
 * DefaultViewModelFactories builds around the framework default.
 */
package gr.vallarel.ui.discussions;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

public abstract class HiltListingDiscussionsActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  HiltListingDiscussionsActivity() {
    // Registering in the constructor, before any lifecycle callback, means injectMembers runs as
    // soon as the activity reports its context, without relying on subclasses to call it.
    registerContextListener();
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHandle;

  // Takes the holder from the component manager and, when its flag is set, passes it the default creation extras.
  private void initViewModelFactory() {
    viewModelHandle = getComponentManager().getSavedStateHandleHolder();
    if (viewModelHandle.isInvalid()) {
      viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  private boolean injected = false;

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((ListingDiscussionsActivityInjector) generatedComponent()).inject((ListingDiscussionsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. By then injection has normally already built the component
    // manager through generatedComponent(); otherwise getComponentManager builds it here.
    initViewModelFactory();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // viewModelHandle stays null if onCreate never reached initViewModelFactory, so clear() is
    // only called on a holder that was actually fetched.
    if (viewModelHandle != null) {
      viewModelHandle.clear();
    }
  }
}
