package gr.vallarel.ui.cart;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import e.b_2;

import pt.a_2;
import pt.h_2;

import st.c_2;
import st.e_2;

/**
 * The base for CartThankYouActivity. It injects once, when its context becomes available.
 */
public abstract class BaseThankYouActivity extends BaseActivity implements
    c_2 {
  private h_2 componentManager;

  private volatile a_2 componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered at construction so injection happens before onCreate.
   */
  BaseThankYouActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * This runs in onCreate and reads the component manager created lazily below.
   */
  private void initSavedStateComponent() {
    componentManager = getComponentManager().b();
    // The creation extras are forwarded only when the holder's b() returns true.
    if (componentManager.b()) {
      componentManager.c(getDefaultViewModelCreationExtras());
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
   * Double-checked locking; the volatile field ensures a single, fully published manager.
   */
  public final a_2 getComponentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void injectActivity() {
    // The flag ensures a single injection.
    if (!injected) {
      injected = true;
      ((ThankYouInjectable) R3()).inject(
          (CartThankYouActivity) e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null if onCreate never ran initSavedStateComponent, so the release step is skipped.
    h_2 holder = componentManager;
    if (holder != null) {
      holder.a();
    }
  }
}
