package gr.vallarel.ui.product;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import mvp.MvpView;
import mvp.ProfilePresenterBase;

import app.screen.base.BasePresenterActivity;

/**
 * Activity base that runs member injection once, when the context becomes available, and owns the
 * holder that is released in onDestroy.
 */
abstract class SkzWebBrowserActivityBase<V extends MvpView, P extends ProfilePresenterBase<V>>
        extends BasePresenterActivity<V, P> implements st.c_2 {

    private volatile pt.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private pt.h_2 hiltHolder;

    SkzWebBrowserActivityBase() {
        // Registered in the constructor so injection happens before onCreate.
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
     * Called from onCreate after super.onCreate so the creation extras are read from the created
     * activity.
     */
    private void initializeComponentManager() {
        hiltHolder = this.componentManagerHolder().b();
        if (hiltHolder.b()) {
            hiltHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked lazy creation; the volatile field makes the one instance visible to every
     * thread.
     */
    public final pt.a_2 componentManagerHolder() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected pt.a_2 createComponentManager() {
        return new pt.a_2(this);
    }

    /** Injects the activity */
    protected void injectActivity() {
        // Injects at most once per instance.
        if (!injected) {
            injected = true;
            ((WebBrowserActivityInjector) R3())
                    .inject(((SkzWebBrowserActivity) st.e_2.a(this)));
        }
    }

    @Override
    public final Object R3() {
        return componentManagerHolder().R3();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ot.a_2.a(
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
        // Null when onCreate did not complete.
        if (hiltHolder != null) hiltHolder.a();
    }
}
