/*
 * Injects a CartThankYouActivity through Dagger Hilt. A listener added in the constructor calls
 * injectActivity when the context becomes available, which casts the lazily built
 * ActivityComponentManager's component to ThankYouInjectable. onCreate links the manager's
 * SavedStateHandleHolder to the default ViewModel creation extras, and onDestroy clears it.
 * ViewModels come from a Hilt factory wrapping the superclass one.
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

public abstract class BaseThankYouActivity extends BaseActivity implements
    GeneratedComponentManager<Object> {
  /**
   * This field is the SavedStateHandleHolder, not the manager, which is kept in
   * componentManagerCache. It is null before onCreate, so onDestroy guards against that.
   */
  private SavedStateHandleHolder componentManager;

  private volatile ActivityComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses live in this package. Registering the listener here
   * puts it in place before onCreate fires context availability.
   */
  BaseThankYouActivity() {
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
    // The holder receives extras only when it reports itself invalid.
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
    // With the volatile field and the second check under componentLock, at most one manager is
    // created per instance.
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
    // The flag set first means any later call does nothing, and a failing inject is not retried.
    // The cast requires a CartThankYouActivity.
    if (!injected) {
      injected = true;
      ((ThankYouInjectable) generatedComponent()).inject(
          (CartThankYouActivity) UnsafeCasts.unsafeCast(this));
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
