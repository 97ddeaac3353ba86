/*
 * Abstract base activity that wires Hilt field injection into PublicListActivity. The constructor
 * registers a context-available listener that calls inject(). inject() takes the component from
 * the lazily built ActivityComponentManager, casts it to PublicListActivityInjector and injects
 * this activity, at most once per instance. After super.onCreate the activity fetches the
 * manager's SavedStateHandleHolder and seeds it with creation extras, and onDestroy clears it
 * again.
 */
package gr.vallarel.ui.publiclists.listing;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base activity that injects {@link PublicListActivity} once a context is available.
 */
public abstract  class HiltPublicListActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {

  /**
   * Set in onCreate; stays null if the activity is destroyed before that point, which onDestroy
   * checks.
   */
  private SavedStateHandleHolder savedStateHolder;

  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses declared in this same package can extend this class.
   */
  HiltPublicListActivity() {
    super();

    // Inject as soon as a context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHolder() {
    savedStateHolder =
        componentManager().getSavedStateHandleHolder();

    // Creation extras are set only on a holder that has none yet (isInvalid); otherwise it is left as it is.
    if (savedStateHolder.isInvalid()) {
      savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in Hilt's activity factory, so this activity's view
    // models are created through it.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the lock is taken only while the field is still null, so
   * createComponentManager runs once even when two threads race.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call is a no-op. A component that does not
      // implement PublicListActivityInjector makes the cast throw ClassCastException.
      injected = true;
      ((PublicListActivityInjector) generatedComponent()).inject(
          (PublicListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
