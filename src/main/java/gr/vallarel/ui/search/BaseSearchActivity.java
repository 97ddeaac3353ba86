/*
 * Sets up Hilt dependency injection for a search activity. A listener registered in the
 * constructor calls injectOnce once the activity has a context, and injectOnce hands this activity
 * to the activity component through SearchActivityInjector. componentManager() builds that
 * component's manager once under a lock and is shared by injection, generatedComponent() and the
 * saved-state setup. onCreate takes the manager's SavedStateHandleHolder after super.onCreate, and
 * onDestroy clears it.
 */
package gr.vallarel.ui.search;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseSearchActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so the unlocked first check in componentManager() sees a fully built manager
   * published by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Becomes true before the injector runs, so a second context callback does not inject again, and
   * a failed injection is not retried.
   */
  private boolean injected = false;

  /**
   * Registering here, before onCreate, lets the context-available callback inject fields before
   * subclass code in onCreate reads them.
   */
  BaseSearchActivity() {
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
    // The extras are set only when the holder reports itself invalid, so a holder that is already
    // valid keeps what it has.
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
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each creating one.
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
   * Overridable so a subclass can supply its own manager; componentManager() calls this at most
   * once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The cast that follows assumes this object is a SearchActivity and that the component
      // implements SearchActivityInjector; if either is false it throws ClassCastException.
      injected = true;
      ((SearchActivityInjector) generatedComponent()).injectSearchActivity((SearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is fetched from a component that the context
    // listener has already used for injection.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never reached initSavedStateHandle, and in that case clearing is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
