/*
 * Defers injection of the activity until a Context is available. The constructor registers a
 * listener that casts the activity component to DeferredActionListener and hands it this activity.
 * A volatile, double-checked field builds the ActivityComponentManager at most once. onCreate
 * takes the SavedStateHandleHolder from that manager and fills in default view-model extras when
 * it is invalid, and onDestroy clears it.
 */
package gr.vallarel.common.router;

import activity.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that lazily creates its component manager and injects the
 * {@link DeferredActionActivity} once a context is available.
 */
public abstract class BaseRouterActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock used only by the second null check in getComponentManager.
     */
    private final    Object  componentLock = new Object();
    /**
     * Volatile so that a thread seeing a non-null manager outside the lock also sees it fully
     * built.
     */
    private volatile ActivityComponentManager     componentManager;
    /**
     * Null until onCreate runs, so onDestroy checks for null before clearing it.
     */
    private          SavedStateHandleHolder     savedStateHolder;
    /**
     * Guards deliverDeferredAction so the component receives this activity only once, even if the
     * method is called a second time.
     */
    private          boolean injected      = false;

    BaseRouterActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection waits for a context because UnsafeCasts.unsafeCast(this) and the component need one.
                deliverDeferredAction();
            }
        });
    }

    private void initSavedState() {
        savedStateHolder = getComponentManager().getSavedStateHandleHolder();
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories instead of the plain
        // default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager is set, and the
     * inner check stops two threads that both saw null from each building a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls at most once per instance, while holding the
     * lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void deliverDeferredAction() {
        if (!injected) {
            injected = true;
            DeferredActionListener component = (DeferredActionListener) generatedComponent();
            DeferredActionActivity activity = (DeferredActionActivity) UnsafeCasts.unsafeCast(this);
            component.onDeferredAction(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the component manager that deliverDeferredAction may already have built when the
        // context became available.
        initSavedState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
