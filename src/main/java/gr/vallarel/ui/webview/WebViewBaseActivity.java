/*
 * Hooks the web view activity into Hilt. registerContextListener, called from the constructor,
 * injects the activity through WebViewActivityInjector once a context exists, guarded by a flag.
 * componentManager() builds the manager on first use behind a lock. onCreate then loads the
 * saved-state holder from that manager, and onDestroy clears it.
 */
package gr.vallarel.ui.webview;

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
 * Hilt base of {@link WebViewActivity}: injects it once a context is available.
 */
public abstract  class WebViewBaseActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Assigned in onCreate after super.onCreate and possibly still null at onDestroy, hence the
   * check there.
   */
  private SavedStateHandleHolder savedStateHolder;

  /**
   * Volatile so the unlocked first null check in componentManager() never sees a half-built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(); it is set first, so a repeated callback returns without injecting again.
   */
  private boolean injected = false;

  WebViewBaseActivity() {
    super();

    // Inject as soon as a context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHolder() {
    savedStateHolder =
        componentManager().getSavedStateHandleHolder();

    // When the holder is invalid, it receives the default creation extras so that saved-state view
    // models can be created.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is kept as the fallback for view models that Hilt does not supply.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check, made under componentManagerLock, stops two racing threads from
        // both creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebViewActivityInjector) generatedComponent()).inject(
          (WebViewActivity) UnsafeCasts.unsafeCast(this));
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
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
