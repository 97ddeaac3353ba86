/*
 * Base activity that connects SkuRecommendationsActivity to Hilt while extending
 * BasePresenterActivity. Its constructor registers a context listener, and when the context
 * becomes available that listener calls inject. inject asks the activity component, reached
 * through a single lazily built ActivityComponentManager, to fill the members. onCreate binds the
 * manager's SavedStateHandleHolder and onDestroy clears it. The default ViewModel factory is
 * wrapped so the library can create its view models.
 */
package gr.vallarel.ui.sku.vertical;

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
 * A class extending {@link BasePresenterActivity} which implements
 * {@link GeneratedComponentManager} and injects {@link SkuRecommendationsActivity}.
 */
public abstract class HiltSkuRecommendationsActivity<V extends MvpView, P extends ProfilePresenterBase<V>> extends BasePresenterActivity<V, P> implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so that the unlocked read in getComponentManager sees either null or a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHolder;

  private boolean injected = false;

  /**
   * The listener must exist before the inherited onCreate reports that the context is available,
   * so it is added during construction.
   */
  HiltSkuRecommendationsActivity() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: after the first call no lock is taken, and the locked recheck means
   * createComponentManager runs at most once per activity.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  // Injects this activity's members once.
  protected void inject() {
    // Marking the flag first turns any repeated or re-entrant call into a no-op.
    if (!injected) {
      injected = true;
      ((SkuRecommendationsActivityInjector) generatedComponent()).inject(UnsafeCasts.<SkuRecommendationsActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the component manager, which is created here on first use if no earlier call created
    // it.
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skipped when onCreate never reached initSavedStateHolder, because the holder is then still
    // null.
    if (savedStateHolder != null) { savedStateHolder.clear(); }
  }

  private void initSavedStateHolder() {
    savedStateHolder = getComponentManager().getSavedStateHandleHolder();
    // An invalid holder lacks creation extras; this activity's default extras are supplied so that
    // saved-state handles can be created.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
