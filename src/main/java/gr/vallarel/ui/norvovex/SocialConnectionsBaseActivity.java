/*
 * Hilt base for SocialConnectionsActivity. Its constructor registers a context-available listener
 * that injects the activity once, through the component cast to SocialConnectionsInjector. The
 * listener fires inside super.onCreate, so subclass fields are set before the subclass's onCreate
 * body runs. The activity component manager is built lazily on first use. onCreate takes the
 * manager's saved-state holder and gives it the default view model creation extras when it is
 * invalid; onDestroy clears it.
 */
package gr.vallarel.ui.norvovex;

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

/**
 * Base for SocialConnectionsActivity that wires injection to the activity lifecycle and provides the
 * component and view model factory.
 */
public abstract class SocialConnectionsBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Guards only the first creation of componentManager.
   */
  private final Object lock = new Object();

  // Will be set from `componentManager()`
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null until onCreate reaches _initSavedState, which is why onDestroy checks for null.
   */
  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  SocialConnectionsBaseActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // May fire again when a new context becomes available; the injected flag turns those calls
        // into no-ops.
        injectActivity();
      }
    });
  }

  private void _initSavedState() {
    savedStateHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder gets this activity's default creation extras; a valid one keeps its own.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never got as far as _initSavedState.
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
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          // Checked again under the lock so concurrent first calls create one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects once only. The unwrapped instance must be a SocialConnectionsActivity, or the cast fails.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((SocialConnectionsInjector) generatedComponent()).injectSocialConnectionsActivity(((SocialConnectionsActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
