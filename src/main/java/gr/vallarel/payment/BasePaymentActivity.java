/*
 * Base payment activity that builds a Hilt activity component manager on first use. Its
 * constructor registers a listener that injects PaymentActivity once the context is available.
 * After super.onCreate it takes the manager's saved-state holder and supplies default view-model
 * creation extras when the holder is invalid. onDestroy clears that holder, and view models come
 * from Hilt's activity factory wrapped around the default one.
 */
package gr.vallarel.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import activity.BaseActivity;

public abstract class BasePaymentActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check sees a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards against running injection again if the context callback fires more than once.
     */
    private boolean injected = false;

    BasePaymentActivity() {
        super();
        // Registering in the constructor ensures the listener exists before the context is
        // dispatched.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(
            new androidx.activity.contextaware.OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    injectActivityOnce();
                }
            });
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandle() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps its
        // state.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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

    // Injects the activity's dependencies once, when its context becomes available.
    protected void injectActivityOnce() {
        if (!injected) {
            injected = true;
            PaymentActivityInjector injector =
                    ((PaymentActivityInjector) generatedComponent());
            Object activity = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            // The cast throws ClassCastException for any subclass that is not a PaymentActivity.
            injector.injectActivity((PaymentActivity) activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is set only in initSavedStateHandle, so this covers a destroy before that
        // ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
