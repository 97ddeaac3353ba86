/*
 * Hilt base for BlpSettingsActivity. The constructor ties injection to the moment the activity
 * gets a context, and a lazily built ActivityComponentManager provides the component. onCreate
 * fetches the SavedStateHandleHolder used for ViewModel saved state, and onDestroy clears it.
 */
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
abstract class HiltMvpActivity<V extends com.hannesdorfmann.mosby3.mvp.MvpView, PresenterT extends com.hannesdorfmann.mosby3.mvp.MvpPresenter<V>> extends BasePresenterActivity<V, PresenterT> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  HiltMvpActivity() {
    // Registered in the constructor so the listener is in place before any context is delivered.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            // Inject as soon as the activity has a context.
            inject();
          }
        });
  }

  private void initComponentManager() {
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // Extras are filled in only when the holder reports itself invalid; a valid holder is left
    // untouched.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag limits injection to one run even if the listener fires again. The cast requires the
    // instance to be a BlpSettingsActivity.
    if (!injected) {
      injected = true;
      ((BlpSettingsActivityInjector) generatedComponent())
              .injectBlpSettingsActivity((BlpSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelProvider(activity), as used for BlpFiltersViewModel and LocationViewModel, picks up
    // this factory, so those models are created through Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate never reached initComponentManager; the clear is skipped in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  // Set once the activity has been injected.
  private boolean injected = false;
}
