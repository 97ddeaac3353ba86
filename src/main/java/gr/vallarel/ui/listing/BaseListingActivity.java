/*
 * Supplies Hilt injection for ListingActivity. A lazily created activity component manager yields
 * the component, and inject runs once when the context becomes available. onCreate and onDestroy
 * set up and clear the saved-state holder that Hilt view models use.
 */
package gr.vallarel.ui.listing;

import android.os.Bundle;

import activity.BaseActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt base of ListingActivity: injects once when the context is available, and gives the
 * activity Hilt's view-model factory and saved-state holder.
 */
public abstract class BaseListingActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards inject, so repeated callbacks or subclass calls inject only once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Package-private, so only subclasses in this package, such as ListingActivity, can extend it.
   */
  BaseListingActivity() {
    addOnContextAvailableListener(context -> inject());
  }

  private void initViewModel() {
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // An invalid holder is given the activity's default creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's, which creates Hilt view models and falls back to the
    // default for others.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call returns at once.
      injected = true;
      ((ListingActivityInjector) generatedComponent())
          .inject(((ListingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected.
    initViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The check covers a destroy that happens before initViewModel ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
