/*
 * Base activity for ShortVideoActivity that adds Hilt injection and view-model state on top of
 * BasePresenterActivity. A context listener registered in the constructor calls inject(). inject()
 * casts the lazily created activity component to ShortVideoActivityInjector and passes this
 * activity in. onCreate fetches the SavedStateHandleHolder from the same component manager, and
 * onDestroy clears it.
 */
package gr.vallarel.ui.fullscreenvideo;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import app.screen.base.BasePresenterActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * V and P are only forwarded to BasePresenterActivity; this class uses neither.
 */
public abstract class ShortVideoActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>> extends BasePresenterActivity<V, P> implements GeneratedComponentManagerHolder {

    /**
     * Null until onCreate runs setupViewModelHolder, hence the null check in onDestroy.
     */
    private SavedStateHandleHolder viewModelHolder;

    ShortVideoActivityBase() {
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

    private void setupViewModelHolder() {
        // Needs the component manager and the default creation extras, so it is called after
        // super.onCreate.
        this.viewModelHolder = componentManager().getSavedStateHandleHolder();

        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field: once it is set, reads need no lock, and
        // the re-check under componentLock makes concurrent first calls create one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Guarded by the flag so the component injects this activity only once.
        if (!injected) {
            injected = true;

            ShortVideoActivityInjector injector = (ShortVideoActivityInjector) generatedComponent();
            ShortVideoActivity activity = (ShortVideoActivity) UnsafeCasts.unsafeCast(this);

            injector.injectActivity(activity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory and keeps it as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        setupViewModelHolder();
    }

    /**
     * Clears the view-model holder once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
