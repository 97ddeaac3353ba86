/*
 * Base activity that connects SkuVerticalActivity to Hilt on top of BaseActivity. Construction
 * registers a listener, and once the context becomes available it calls inject. inject fills the
 * members through the activity component, which is obtained from one lazily built
 * ActivityComponentManager. After super.onCreate the manager's SavedStateHandleHolder is bound,
 * and onDestroy later clears it. Because of the cast in inject, the running object must be a
 * SkuVerticalActivity.
 */
package gr.vallarel.ui.sku.vertical;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link BaseActivity} which implements
 * {@link GeneratedComponentManager} and injects {@link SkuVerticalActivity}.
 */
public abstract class HiltSkuVerticalActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the lock-free read in getComponentManager never sees a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * Adding the listener at construction time means it is already in place when the inherited
   * onCreate dispatches context availability.
   */
  HiltSkuVerticalActivity() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The outer null test spares later callers the lock; the inner one, under the lock, keeps racing
   * first callers from creating two managers.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects this activity's members once.
  protected void inject() {
    // Set before injection, so only the first call does any work.
    if (!injected) {
      injected = true;
      ((SkuVerticalActivityInjector) generatedComponent()).inject(UnsafeCasts.<SkuVerticalActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null if initSavedStateHolder did not run, and then there is nothing to clear.
    if (savedStateHolder != null) { savedStateHolder.clear(); }
  }

  private void initSavedStateHolder() {
    savedStateHolder = getComponentManager().getSavedStateHandleHolder();
    // When the holder is invalid, it is given this activity's default creation extras so that
    // ViewModels can obtain a SavedStateHandle.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
