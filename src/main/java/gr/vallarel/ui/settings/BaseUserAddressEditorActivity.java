/*
 * Sets up Hilt injection for the address-editor activity. The constructor registers a
 * context-available listener that calls injectOnce, and injectOnce casts the activity component to
 * UserAddressEditorActivityInjector and injects this object as a UserAddressEditorActivity.
 * componentManager() creates the manager once under a lock and is shared by injection,
 * generatedComponent and the saved-state setup. onCreate fetches the SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it.
 */
package gr.vallarel.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseUserAddressEditorActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so a thread that skips the lock in componentManager() still sees a fully constructed
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so repeated context callbacks never inject twice, and a failed injection
   * is not retried.
   */
  private boolean injected = false;

  /**
   * Registering the listener here means injection happens as soon as a context exists, ahead of
   * subclass onCreate code.
   */
  BaseUserAddressEditorActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  private void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are given only to a holder that reports itself invalid; a valid holder is left as it
    // is.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: one manager per activity, with the lock taken only while it is still
    // null.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory that componentManager() calls at most once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The cast after this line requires the component to implement
      // UserAddressEditorActivityInjector and this object to be a UserAddressEditorActivity,
      // otherwise ClassCastException.
      injected = true;
      ((UserAddressEditorActivityInjector) generatedComponent()).injectUserAddressEditorActivity((UserAddressEditorActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate, so the holder is read from the component after the context listener
    // has already injected.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when onCreate did not reach initSavedStateHandle and the holder is still null.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
