package gr.vallarel.ui.sku.blp;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

/**
 * Hilt base of {@link BlpSettingsActivity}: builds the activity component and injects the activity.
 *
 * @param <PresenterT> The type of Presenter corresponding to our activity.
 */
abstract class HiltMvpActivity<V extends pl.e_2, PresenterT extends pl.d_2<V>> extends BasePresenterActivity<V, PresenterT> implements st.c_2 {

  /**
   * Created in onCreate and released in onDestroy.
   */
  private pt.h_2 savedStateHandleHolder;

  /**
   * Registered in the constructor so injection runs before onCreate gets its context.
   */
  HiltMvpActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new e.b_2() {
          @Override
          public void a(Context context) {
            // Inject as soon as the activity has a context.
            inject();
          }
        });
  }

  /**
   * Extras are supplied only when the holder reports it needs them.
   */
  private void initComponentManager() {
    savedStateHandleHolder = getComponentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Double-checked locking on a volatile field so only one component manager is created.
   */
  public final pt.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected pt.a_2 createComponentManager() {
    return new pt.a_2(this);
  }

  /**
   * The flag makes injection run at most once even if called again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BlpSettingsActivity_GeneratedInjector) R3())
              .injectBlpSettingsActivity((BlpSettingsActivity) st.e_2.a(this));
    }
  }


  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The component manager is initialised after super.onCreate.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  private volatile pt.a_2 componentManager;

  private final Object componentLock = new Object();

  // Set once the activity has been injected.
  private boolean injected = false;
}
