package gr.vallarel.ui.common;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.screen.base.BasePresenterActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import gr.vallarel.ui.common.mvp.DefaultPresenter;

/**
 * Base of the screens that host their content in fragments and show a plain toolbar: a
 * {@link BasePresenterActivity} on a {@link DefaultPresenter}, injected through the app's
 * activity component as soon as it has a context.
 */
public abstract class BaseActivity extends BasePresenterActivity<MvpView, DefaultPresenter>
    implements MvpView, GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    protected BaseActivity() {
        addOnContextAvailableListener(this::onContextAvailable);
    }

    private void onContextAvailable(Context context) {
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).injectBaseActivity(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager;
    }

    /** Shows the toolbar as the screen's action bar, its navigation going back. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /** Component contract that injects the base's members. */
    public interface Injector {
        void injectBaseActivity(BaseActivity activity);
    }
}
