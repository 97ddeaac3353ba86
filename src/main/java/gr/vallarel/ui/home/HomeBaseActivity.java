/*
 * Injects a HomeActivity from a Hilt activity component that is built lazily on first use, and
 * manages that component's saved-state holder over the activity's life. Injection starts from a
 * context-available listener added in the constructor; androidx dispatches that listener within
 * super.onCreate, so members are set before initHiltComponent runs. onCreate stores the holder in
 * componentHelper and onDestroy clears it, while generatedComponent, injection and the holder
 * setup all use the one manager from getComponentManager.
 */
package gr.vallarel.ui.home;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link HomeActivity}: creates the component manager and injects the activity
 * once a context is available.
 */
public abstract class HomeBaseActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Taken in onCreate and cleared in onDestroy; stays null until initHiltComponent runs.
     */
    private SavedStateHandleHolder componentHelper;
    /**
     * volatile so that a manager published by one thread is seen fully built by other threads
     * without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so injection happens at most once per instance, even if
     * inject throws and the listener fires again.
     */
    private boolean injected = false;

    HomeBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initHiltComponent() {
        componentHelper = getComponentManager().getSavedStateHandleHolder();

        // An invalid holder has no creation extras yet; supplying the activity's defaults lets
        // view models that use a SavedStateHandle be created.
        if (componentHelper.isInvalid()) {
            componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock because another thread may have created the manager
                // between the first check and entering the block.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply its own manager; getComponentManager calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((HomeActivityInjector) generatedComponent()).inject((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the Hilt factory serve Hilt view models and pass any other class to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHiltComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never reached initHiltComponent, which leaves the holder null.
        if (componentHelper != null) {
            componentHelper.clear();
        }
    }
}
