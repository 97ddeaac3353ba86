/*
 * Provides Hilt injection for the privacy activity on top of BaseActivity. The constructor adds a
 * context-available listener that calls injectActivity. That method casts the component from
 * generatedComponent() to PrivacyActivityInjector and injects this instance as PrivacyActivity, at
 * most once. The ActivityComponentManager is created lazily and shared with the saved-state
 * holder, which onCreate binds after super.onCreate and onDestroy clears.
 */
package gr.vallarel.ui.privacy;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

public abstract class PrivacyActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so a manager assigned under the lock is seen fully built by unlocked readers.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Becomes true before injection runs, so later listener calls return without injecting again.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder hiltHolder;

    PrivacyActivityBase() {
        // The listener is registered in the constructor because ComponentActivity.onCreate is
        // where the context-available listeners fire.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        PrivacyActivityBase.this.injectActivity();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerHolder().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeHolder() {
        hiltHolder = this.componentManagerHolder().getSavedStateHandleHolder();
        // Extras are set only when the holder reports isInvalid(); a valid holder is left
        // unchanged.
        if (hiltHolder.isInvalid()) {
            hiltHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerHolder() {
        // The unlocked check keeps later calls lock-free. The check under componentLock prevents a
        // second manager when two threads both see null.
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

    /** Injects the activity */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((PrivacyActivityInjector) generatedComponent())
                    .injectPrivacyActivity(((PrivacyActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        initializeHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard covers the case where onCreate never assigned hiltHolder.
        if (hiltHolder != null) hiltHolder.clear();
    }
}
