/*
 * Adds Hilt injection to the web-browser activity, a BasePresenterActivity. The constructor
 * registers a context-available listener that calls injectActivity. That method casts the
 * component from generatedComponent() to WebBrowserActivityInjector and passes this instance as
 * SkzWebBrowserActivity, once per instance. The lazily built ActivityComponentManager also
 * supplies the saved-state holder. onCreate binds that holder after super.onCreate, and onDestroy
 * clears it.
 */
package gr.vallarel.ui.product;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import app.screen.base.BasePresenterActivity;

public abstract class SkzWebBrowserActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>>
        extends BasePresenterActivity<V, P> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked read in componentManagerHolder sees a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Prevents a second injection if the context listener runs again.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder hiltHolder;

    SkzWebBrowserActivityBase() {
        // The listener must exist before onCreate, because AndroidX calls such listeners from
        // within ComponentActivity.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        SkzWebBrowserActivityBase.this.injectActivity();
                    }
                });
    }

    /**
     * Despite its name, this method only binds the saved-state holder; the manager itself comes
     * from componentManagerHolder's lazy creation.
     */
    private void initializeComponentManager() {
        hiltHolder = this.componentManagerHolder().getSavedStateHandleHolder();
        // Creation extras are set only when the holder reports itself invalid.
        if (hiltHolder.isInvalid()) {
            hiltHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerHolder() {
        // Double-checked locking: only one manager is created, and calls after the first take no
        // lock.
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
            ((WebBrowserActivityInjector) generatedComponent())
                    .inject(((SkzWebBrowserActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initializeComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hiltHolder is null if onCreate never reached initializeComponentManager, so the check
        // prevents a NullPointerException.
        if (hiltHolder != null) hiltHolder.clear();
    }
}
