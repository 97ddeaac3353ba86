package gr.vallarel.common.router;

import activity.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import e.b_2;
import pt.a_2;
import pt.h_2;
import st.c_2;
import st.e_2;

/**
 * Base activity that lazily creates its component manager and injects the
 * {@link DeferredActionActivity} once a context is available.
 */
public abstract class BaseRouterActivity extends BaseActivity implements c_2 {

    private final    Object  componentLock = new Object();
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built instance.
     */
    private volatile a_2     componentManager;
    /**
     * Null until onCreate runs, so onDestroy must check it before use.
     */
    private          h_2     savedStateHolder;
    /**
     * Guards deliverDeferredAction so injection happens once even if the context callback fires
     * again.
     */
    private          boolean injected      = false;

    BaseRouterActivity() {
        // Registered in the constructor so the listener exists before any context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                // Injection waits for a context because e_2.a(this) and the component need one.
                deliverDeferredAction();
            }
        });
    }

    private void initSavedState() {
        savedStateHolder = getComponentManager().b();
        // Only passes creation extras when the holder reports it needs them.
        if (savedStateHolder.b()) {
            savedStateHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object R3() {
        // Delegates to the lazily created manager, creating it on first call.
        return getComponentManager().R3();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through ot.a_2 instead of the plain
        // default.
        return ot.a_2.a(this,
            super.getDefaultViewModelProviderFactory());
    }

    public final a_2 getComponentManager() {
        // Double-checked locking: the first null test avoids locking on every call after creation,
        // and the second inside the lock stops two threads both creating a manager.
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
     * Subclasses may override this to supply a different manager; it runs at most once per
     * instance.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void deliverDeferredAction() {
        // Not synchronized; it relies on being called on the thread that delivers context
        // callbacks.
        if (!injected) {
            // Set before the casts and the callback, so a throwing callback is not retried.
            injected = true;
            // Throws ClassCastException if the component does not implement
            // DeferredActionListener.
            DeferredActionListener component = (DeferredActionListener) R3();
            DeferredActionActivity activity = (DeferredActionActivity) e_2.a(this);
            component.onDeferredAction(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the saved-state holder is set up after the base activity
        // is created.
        initSavedState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cleanup if onCreate never reached initSavedState.
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }
}
