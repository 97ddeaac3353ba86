package gr.vallarel.ui.categoryvideo;

import android.content.Context;
import android.os.Bundle;

import activity.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import e.b_2;

import pt.h_2;

import st.c_2;
import st.e_2;

/**
 * Hilt base for {@link CategoryVideoActivity}; injects the activity once a context is available.
 */

  public abstract class CategoryVideoActivityBase extends BaseActivity implements c_2 {

    /**
     * Null until onCreate runs, so onDestroy checks it before releasing it.
     */
    private h_2 savedStateHandleHolder;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    private volatile pt.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;

    CategoryVideoActivityBase(
        ) {
      super();
      this.injected = false;

      // Registered in the constructor so injection happens before onCreate, when the context first
      // becomes available.
      this.setupContextListener();
    }

    private void setupContextListener() {
      this.addOnContextAvailableListener(new b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
    }

    private void initSavedStateHandleHolder() {
      this.savedStateHandleHolder = this.getComponentManager().b();
      // Extras are handed over only when the holder reports it needs them.
      if (this.savedStateHandleHolder.b()) {
        this.savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
      }

    }

    @Override
    public final Object R3() {
      return this.getComponentManager().R3();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so injected view models come from the component.
      return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking.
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
     * Guarded by the flag because both the context listener and subclasses may call this, and
     * fields must be set only once.
     */
    protected void inject() {
      if (!this.injected) {
        this.injected = true;
        ((CategoryVideoComponent) this.R3()).inject((CategoryVideoActivity) e_2.a(this));
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // Must run after super.onCreate, which makes the view model creation extras available.
      super.onCreate(savedInstanceState);
      this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Guards against onDestroy running without a completed onCreate.
      if (this.savedStateHandleHolder != null) {
        this.savedStateHandleHolder.a();
      }

    }
  }
