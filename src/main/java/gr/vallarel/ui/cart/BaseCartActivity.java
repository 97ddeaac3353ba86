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
 * The base for CartActivity. It injects the activity once, when its context first becomes
 * available.
 */
public abstract class BaseCartActivity extends BaseActivity implements
    c_2 {
  private h_2 componentManager;

  private volatile a_2 componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before onCreate.
   */
  BaseCartActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        // This runs on context availability, which happens before any subclass code reads the
        // injected fields.
        injectActivity();
      }
    });
  }

  /**
   * This needs the component manager, so it runs in onCreate, after injection.
   */
  private void initSavedStateComponent() {
    componentManager = getComponentManager().b();
    // The creation extras are passed on only when the holder's b() check is true.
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
   * Double-checked locking. The volatile field means a second thread sees the fully built manager,
   * so at most one manager is created.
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
    // The flag makes a repeat call do nothing, so fields are injected at most once.
    if (!injected) {
      injected = true;
      ((CartActivityInjectable) R3()).inject(
          (CartActivity) e_2.a(this));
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
    // The field is copied into a local before the null check. It stays null if onCreate never
    // reached initSavedStateComponent.
    h_2 holder = componentManager;
    if (holder != null) {
      holder.a();
    }
  }
}
