/*
 * Injects a HelpDeskActivity from a lazily built Hilt activity component and ties that component's
 * saved-state holder to the activity's lifecycle. The constructor adds a context-available
 * listener that calls injectActivity; androidx dispatches such listeners inside super.onCreate, so
 * members are set before initHiltComponent runs. onCreate then stores the holder, and onDestroy
 * clears it. Injection, holder setup and generatedComponent all go through the one manager that
 * getComponentManager creates.
 */
package gr.vallarel.ui.helpdesk;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link HelpDeskActivity}: creates the component manager and injects the activity
 * once a context is available.
 */
public abstract class HelpDeskBaseActivity<V extends MvpView, P extends ProfilePresenterBase<V>>
    extends BasePresenterActivity<V, P> implements GeneratedComponentManager {
  /**
   * Set in onCreate and cleared in onDestroy; stays null until initHiltComponent has run.
   */
  private SavedStateHandleHolder componentHelper;
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Flipped before the inject call, so a repeated callback, or a retry after inject throws, does
   * nothing.
   */
  private boolean injected = false;

  HelpDeskBaseActivity() {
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

  private void initHiltComponent() {
    componentHelper =
        getComponentManager().getSavedStateHandleHolder();

    // An invalid holder has no creation extras yet; giving it this activity's defaults lets view
    // models that need a SavedStateHandle be built.
    if (componentHelper.isInvalid()) {
      componentHelper.setExtras(
          getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // recheck under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply its own manager; getComponentManager calls it at most once
   * per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((HelpDeskActivityInjector) generatedComponent()).inject((HelpDeskActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt factory builds Hilt view models and hands every other class to the superclass
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initHiltComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached initHiltComponent, for example if super.onCreate threw.
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }
}
