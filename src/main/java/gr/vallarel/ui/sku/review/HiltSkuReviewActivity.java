/*
 * Base activity that connects AbstractSkuReviewEditorActivity to Hilt. The constructor registers a
 * listener, and when the context becomes available that listener calls inject. inject fills this
 * object's members through the activity component, which is reached through one lazily built
 * ActivityComponentManager. onCreate then binds that manager's SavedStateHandleHolder, which
 * onDestroy clears. The running object must really be an AbstractSkuReviewEditorActivity, because
 * inject casts this to that type.
 */
package gr.vallarel.ui.sku.review;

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
 * {@link GeneratedComponentManager} and injects {@link AbstractSkuReviewEditorActivity}.
 */
public abstract class HiltSkuReviewActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so that once one thread assigns the manager inside the lock, threads that read it
   * without the lock see the fully built object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so that it is already attached when the
   * inherited onCreate reports that the context is available.
   */
  HiltSkuReviewActivity() {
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
   * Double-checked locking. The unlocked null test keeps later calls cheap, and the second test
   * inside the lock stops two racing threads from both building a manager, so
   * createComponentManager runs at most once per activity.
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
    // The flag is set before the component call, so a repeated call, or one made while injection
    // is still under way, returns without injecting twice.
    if (!injected) {
      injected = true;
      ((ReviewEditorActivityComponent) generatedComponent()).injectReviewEditorActivity(UnsafeCasts.<AbstractSkuReviewEditorActivity>unsafeCast(this));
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
    // The holder is still null if initSavedStateHolder never ran, and then the clear is skipped.
    if (savedStateHolder != null) { savedStateHolder.clear(); }
  }

  private void initSavedStateHolder() {
    savedStateHolder = getComponentManager().getSavedStateHandleHolder();
    // An invalid holder has no creation extras yet; giving it this activity's default extras lets
    // SavedStateHandle instances be built for its view models.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
