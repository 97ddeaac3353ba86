/*
 * Injects a CartActivity through Dagger Hilt. The constructor registers a context-available
 * listener that calls injectActivity, which takes the component from a lazily built
 * ActivityComponentManager. onCreate then gives that manager's SavedStateHandleHolder the default
 * ViewModel creation extras, and onDestroy clears it. ViewModels are resolved through a Hilt
 * factory layered over the superclass factory.
 */
package gr.vallarel.ui.cart;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCartActivity extends BaseActivity implements
    GeneratedComponentManager<Object> {
  /**
   * Despite its name, this holds the SavedStateHandleHolder; the manager itself lives in
   * componentManagerCache. It stays null until onCreate reaches initSavedStateComponent, which is
   * why onDestroy checks it.
   */
  private SavedStateHandleHolder componentManager;

  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass it. The listener is registered here so it
   * is in place before onCreate dispatches context availability.
   */
  BaseCartActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedStateComponent() {
    componentManager = getComponentManager().getSavedStateHandleHolder();
    // Extras are supplied only when the holder reports itself invalid; a valid holder is left as
    // it is.
    if (componentManager.isInvalid()) {
      componentManager.setExtras(getDefaultViewModelCreationExtras());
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

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field means createComponentManager runs at most once
    // per instance, even if two threads race.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is set before injecting, so repeat calls return at once and a failed inject is not
    // retried. The unchecked cast fails at runtime unless this object is a CartActivity.
    if (!injected) {
      injected = true;
      ((CartActivityInjectable) generatedComponent()).inject(
          (CartActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = componentManager;
    if (holder != null) {
      holder.clear();
    }
  }
}
