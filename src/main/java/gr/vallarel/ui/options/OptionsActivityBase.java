/*
 * Adds dependency injection for the options screen on top of BaseActivity, using Hilt's
 * ActivityComponentManager. The constructor registers a context-available listener, so
 * injectActivity runs once the activity has a context. It casts the component from
 * generatedComponent() to OptionsActivityInjector and passes this instance in as OptionsActivity.
 * One lazily created component manager serves injection, generatedComponent() and the saved-state
 * holder. onCreate binds that holder after super.onCreate, and onDestroy clears it.
 */
package gr.vallarel.ui.options;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class OptionsActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread reading this field outside the lock sees a fully built manager
     * once another thread has published it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Lets injectActivity write the members only once per instance, even if the context listener
     * fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder hiltHolder;

    OptionsActivityBase() {
        // The listener has to be registered before onCreate, because AndroidX dispatches
        // context-available callbacks from inside ComponentActivity.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        OptionsActivityBase.this.injectActivity();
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
        // Extras are supplied only while the holder reports isInvalid(); otherwise the holder is
        // used as returned.
        if (hiltHolder.isInvalid()) {
            hiltHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerHolder() {
        // Double-checked locking: the unlocked test avoids synchronizing once the manager exists,
        // and the locked test stops two threads that both saw null from creating two managers.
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
            ((OptionsActivityInjector) generatedComponent())
                    .injectOptionsActivity(((OptionsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
        // hiltHolder is still null if onCreate never reached initializeHolder, for example when
        // super.onCreate threw.
        if (hiltHolder != null) hiltHolder.clear();
    }
}
