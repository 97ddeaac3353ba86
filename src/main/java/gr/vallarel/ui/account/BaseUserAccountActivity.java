/*
 * Adds Hilt component wiring and single member injection to an activity. Construction registers a
 * listener for the context-available event, which injects the activity as a UserAccountActivity
 * through UserAccountActivityInjector before this class's onCreate body runs. onCreate then links
 * the SavedStateHandleHolder from the lazily created ActivityComponentManager, and onDestroy
 * clears it.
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

public abstract class BaseUserAccountActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private final Object lock = new Object();

  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. Registering in the
   * constructor makes sure the listener is in place before the context becomes available.
   */
  BaseUserAccountActivity() {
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
    // Extras are supplied only when the holder reports itself invalid, using the activity's
    // default ViewModel creation extras.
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
    // Guards against a destroy that happens before onCreate assigned the holder.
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
    // The volatile field plus a recheck under the lock creates the manager once, and later calls
    // read it without locking.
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
    // The flag makes repeated context events harmless. The runtime object must be a
    // UserAccountActivity, or the cast throws.
    if (!injected) {
      injected = true;
      ((UserAccountActivityInjector) generatedComponent()).injectUserAccountActivity(((UserAccountActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
