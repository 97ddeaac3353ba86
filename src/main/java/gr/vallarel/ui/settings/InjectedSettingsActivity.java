/*
 * Injects UserSettingsActivity through Hilt and manages the SavedStateHandle holder of its
 * component. The constructor registers a context-available listener, so injection happens during
 * super.onCreate: before initPresenterState and before any subclass code that follows
 * super.onCreate. initPresenterState then fetches the holder and gives it the default creation
 * extras when it is invalid; onDestroy clears it. The component manager is built lazily once and
 * cast to UserSettingsActivityInjector for injection.
 */
package gr.vallarel.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link UserSettingsActivity} once its context is available.
 */
public abstract class InjectedSettingsActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked creation publishes the manager safely.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Set before inject, so a repeated call to injectIfNecessary skips injection.
   */
  private boolean injectionDone = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  InjectedSettingsActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private SavedStateHandleHolder savedStateComponent;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, guarded by {@code componentLock}.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injectionDone) {
      injectionDone = true;
      ((UserSettingsActivityInjector) generatedComponent()).inject(
        (UserSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPresenterState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that happens without initPresenterState having run.
    if (savedStateComponent != null) {
      savedStateComponent.clear();
    }
  }

  private void initPresenterState() {
    savedStateComponent = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder receives extras; a valid one keeps its current state.
    if (savedStateComponent.isInvalid()) {
      savedStateComponent.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
