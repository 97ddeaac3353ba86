package gr.vallarel.ui.mediabrowser;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BasePresenterActivity;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import pt.h_2;

import st.c_2;

/**
 * Activity base that injects members once, as soon as a context is available, which is before
 * onCreate runs.
 */
public abstract class MediaBrowserActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>>
    extends BasePresenterActivity<V, P>
    implements c_2
{
  /**
   * Volatile for the double-checked creation in componentManager().
   */
  private volatile pt.a_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private h_2 savedStateHandleHolder;

  // Injects this Activity as soon as a context becomes available.
  MediaBrowserActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectIfNecessary();
      }
    });
  }

  /**
   * Runs from onCreate, once view-model creation extras exist; the holder is only fed the extras
   * when its b() check asks for them.
   */
  private void initSavedStateHandle() {
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null.
   */
  public final pt.a_2 componentManager() {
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
   * Set before injecting, so the context listener and any later call inject at most once.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((MediaBrowserActivityComponent) R3())
          .injectActivity((MediaBrowserActivity) st.e_2.a(this));
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return  ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  /**
   * Releases the holder after the superclass teardown; skipped if onCreate never got as far as
   * creating it.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
