/*
 * Lazily creates one ActivityComponentManager for the locations screen, which generatedComponent
 * and the view model factory share. The constructor's context listener calls inject, which casts
 * the component to ShopLocationsActivityInjector and fills ShopLocationsActivity's fields before
 * its onCreate runs.
 */
package gr.vallarel.ui.shop;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the shop locations screen: injects its members once, through the activity's component, as soon as
 * a context is available (before onCreate), and hands view models the component's factory.
 */
public abstract class ShopLocationsBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  ShopLocationsBaseActivity() {
    addOnContextAvailableListener(context -> inject());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads that both saw null create only one manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's activity factory so this activity's view models can get
    // injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so injection runs at most once per instance.
      injected = true;
      ((ShopLocationsActivityInjector) generatedComponent()).inject(UnsafeCasts.<ShopLocationsActivity>unsafeCast(this));
    }
  }
}
