/*
 * Injects the dependencies of ProductLocationsMapActivity through Hilt and links its view models
 * to the activity component. A listener registered in the constructor calls inject() once the
 * activity reports a context, which ComponentActivity does during its onCreate. Fields are
 * therefore set before the subclass code that follows super.onCreate runs. The component manager
 * is built lazily and shared by inject(), generatedComponent() and initViewModelHolder(). onCreate
 * ties the saved-state holder to that manager, and onDestroy clears the holder.
 */
package gr.vallarel.ui.sku.map;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base activity that injects the dependencies of {@link ProductLocationsMapActivity}. */
abstract class MapActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>>
    extends BasePresenterActivity<V, P>
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked creation in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private boolean injected = false;
  private SavedStateHandleHolder viewModelHolder;
  private final Object componentLock = new Object();

  /**
   * The listener has to be registered here, before onCreate dispatches context availability.
   */
  MapActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initViewModelHolder() {
    this.viewModelHolder = getComponentManager().getSavedStateHandleHolder();
    // Creation extras are passed only to a holder that has none yet (isInvalid).
    if (this.viewModelHolder.isInvalid()) {
      this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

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

  /** Creates the manager that holds the component of this activity. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback injects nothing.
      injected = true;
      ((ProductLocationsMapActivityInjector) generatedComponent())
          .inject((ProductLocationsMapActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can supply view models, falling back to that factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the component manager, so it runs after super.onCreate, by which point injection has
    // happened.
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never reached initViewModelHolder.
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }
}
