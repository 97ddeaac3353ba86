package gr.vallarel.ui.sku.prices;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

/**
 * Base activity that builds its component manager lazily and injects itself once, as soon as a
 * context is available.
 */
abstract class InjectableActivity<V extends pl.e_2, P extends pl.d_2<V>>
        extends BasePresenterActivity<V, P>
        implements st.c_2 {

  /**
   * Guards only the first creation of componentManager.
   */
  private final Object componentManagerLock = new Object();
  private volatile pt.a_2 componentManager;

  private boolean componentInjected = false;

  /**
   * The listener is registered in the constructor, so injection runs before onCreate and before
   * subclasses read injected fields.
   */
  InjectableActivity() {
    super();
    registerContextListener();
  }

  private pt.h_2 stateHolder;

  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Must run after super.onCreate, because it reads the default view model creation extras.
   */
  private void initSavedStateHandle() {
    stateHolder = getComponentManager().b();
    if (stateHolder.b()) {
      stateHolder.c(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * Double-checked locking; it relies on componentManager being volatile so other threads see a
   * fully built instance.
   */
  public final pt.a_2 getComponentManager() {
    if (this.componentManager == null) {
      synchronized(this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  /**
   * The flag makes repeated context callbacks inject only once. The cast fails unless the runtime
   * class is ProductCardsActivity.
   */
  protected void injectActivity() {
    if (!this.componentInjected) {
      this.componentInjected = true;
      ((ProductCardsComponent)this.R3())
              .injectProductCardsActivity((ProductCardsActivity)st.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  /**
   * stateHolder is null if onCreate never reached initSavedStateHandle.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (stateHolder != null) {
      stateHolder.a();
    }
  }
}
