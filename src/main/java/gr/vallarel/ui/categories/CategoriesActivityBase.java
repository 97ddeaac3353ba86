/*
 * Sets up Hilt injection for CategoriesActivity through an ActivityComponentManager. The
 * constructor registers a context-available listener that calls inject. inject asks the lazily
 * built component for a CategoriesActivityComponent and passes the activity in, at most once per
 * instance. onCreate then fetches the SavedStateHandleHolder from the same manager, and onDestroy
 * clears it. generatedComponent and the default ViewModel factory also route through that manager.
 */
package gr.vallarel.ui.categories;

import android.content.Context;
import android.os.Bundle;

import activity.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link CategoriesActivity}; injects the activity once a context is available.
 */

  public abstract class CategoriesActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Set in onCreate. It stays null if the activity is destroyed before that, which is why
     * onDestroy checks for null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile so that a thread seeing a non-null value under double-checked locking also sees a
     * fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Never reset, so any repeat call to inject does nothing.
     */
    private boolean injected;

    CategoriesActivityBase(
        ) {
      super();
      this.injected = false;

      this.setupContextListener();
    }

    private void setupContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
    }

    private void initSavedStateHandleHolder() {
      this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
      // Default creation extras are supplied only when the holder reports itself invalid;
      // otherwise it is left as is.
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

    }

    @Override
    public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory in Hilt's activity factory, so ViewModels created through it
      // can receive Hilt bindings.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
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

    protected void inject() {
      if (!this.injected) {
        // The flag is set before injecting, so a nested call returns at once. The explicit cast
        // requires the runtime object to be a CategoriesActivity, or it throws ClassCastException.
        this.injected = true;
        ((CategoriesActivityComponent) this.generatedComponent()).inject((CategoriesActivity) UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      if (this.savedStateHandleHolder != null) {
        this.savedStateHandleHolder.clear();
      }

    }
  }
