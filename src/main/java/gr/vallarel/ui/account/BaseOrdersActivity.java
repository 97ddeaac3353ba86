/*
 * Adds Hilt component wiring and one-time member injection to an activity. The constructor
 * registers a context-available listener. ComponentActivity dispatches that event at the start of
 * onCreate, so injection through OrdersActivityInjector happens before this class's onCreate body.
 * After super.onCreate, the saved-state holder is taken from the lazily built
 * ActivityComponentManager, and onDestroy clears it.
 */
package gr.vallarel.ui.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseOrdersActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. The listener is registered
   * here because the context arrives before any onCreate code of the subclass runs.
   */
  BaseOrdersActivity() {
    super();
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedState() {
    savedStateHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder has no creation extras yet, so it receives the activity's default
    // ViewModel creation extras. A valid one is left unchanged.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is only assigned in onCreate, so this check covers a destroy that comes before
    // that assignment.
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field ensures at most one manager per activity, even if
    // called from several threads.
    if (componentManager == null) {
      synchronized (lock) {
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

  protected void injectActivity() {
    // The listener can fire again, and the flag keeps injection to once. The cast requires the
    // object to be an OrdersActivity, or it throws ClassCastException.
    if (!injected) {
      injected = true;
      ((OrdersActivityInjector) generatedComponent()).injectOrdersActivity(((OrdersActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
