/*
 * Ties MinimumSupportActivity to its Hilt component; the class is package-private, so only code in
 * this package sees it. The constructor registers a listener that injects once, through
 * MinimumSupportActivityComponent, when a context becomes available. onCreate then fetches the
 * SavedStateHandleHolder from the lazily built component manager. onDestroy clears the holder.
 * View models come from Hilt's activity factory, backed by the superclass factory.
 */
package gr.vallarel.ui.minimusupportedversion;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class MinimumSupportActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>>
    extends BasePresenterActivity<V, P>
    implements GeneratedComponentManagerHolder
{
  /**
   * Volatile so that componentManager's check without the lock reads either null or a fully
   * constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Turns true on the first injection and never resets, so the activity is injected once.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedStateHandleHolder;

  // Injects this Activity as soon as a context becomes available.
  MinimumSupportActivityBase() {
    // The listener fires inside ComponentActivity.onCreate, so MinimumSupportActivity's
    // supportInfoProvider is set before its own onCreate body uses it.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // If the holder reports invalid, it is supplied with this activity's default creation extras
    // for building saved-state handles.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Built under the lock only when still null, so a single manager exists per activity.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set first, so reentrant calls return and a failed injection is not repeated.
      injected = true;
      ((MinimumSupportActivityComponent) generatedComponent())
          .injectActivity((MinimumSupportActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, by which time injection has happened.
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when onCreate did not reach initSavedStateHandle and the holder was never set.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
