/*
 * Base presenter activity that injects a ProductCardsActivity from its component. The constructor
 * registers a listener that injects once a context is available. getComponentManager lazily builds
 * the one ActivityComponentManager, and generatedComponent reads the component from it. onCreate
 * takes a SavedStateHandleHolder from that same manager, and onDestroy clears it.
 */
package gr.vallarel.ui.sku.prices;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

abstract class InjectableActivity<V extends com.hannesdorfmann.mosby3.mvp.MvpView, P extends com.hannesdorfmann.mosby3.mvp.MvpPresenter<V>>
        extends BasePresenterActivity<V, P>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private final Object componentManagerLock = new Object();
  /**
   * Read without the lock in getComponentManager, so it is volatile; the unlocked first check then
   * sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * Guards injectActivity so injection happens at most once, even if the context listener fires
   * again.
   */
  private boolean componentInjected = false;

  InjectableActivity() {
    super();
    // Registered in the constructor so the listener is in place before any context becomes
    // available.
    registerContextListener();
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder stateHolder;

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedStateHandle() {
    stateHolder = getComponentManager().getSavedStateHandleHolder();
    // Extras are only set when the holder reports itself invalid; a valid holder keeps what it
    // already has.
    if (stateHolder.isInvalid()) {
      stateHolder.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      // The second null check under the lock stops two threads that both saw null from building
      // two managers.
      synchronized(this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!this.componentInjected) {
      // The flag is set before the call, so a re-entrant call returns early. The casts throw
      // ClassCastException unless this object is a ProductCardsActivity and the component
      // implements ProductCardsComponent.
      this.componentInjected = true;
      ((ProductCardsComponent)this.generatedComponent())
              .injectProductCardsActivity((ProductCardsActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // stateHolder is still null if onCreate never reached initSavedStateHandle, hence the check.
    if (stateHolder != null) {
      stateHolder.clear();
    }
  }
}
