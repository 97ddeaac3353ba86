package delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import presenter.BasePresenter;

/**
 * Binds a fragment's presenter to its lifecycle: the host creates the presenter once in onCreate
 * (kept while the host keeps it), the view is attached when it is created and detached when the
 * fragment is destroyed. With keepPresenterInstance the presenter that the host holds is reused;
 * without it a new one is made for each creation. The presenter restores the saved state that its
 * screen wrote. The presenter stays with the fragment on the back stack (keepPresenterOnBackstack
 * asks for what this delegate always does).
 */
public class FragmentLifecycleDelegate<V, P extends BasePresenter<V>> implements LifecycleDelegate<V, P> {

    private final Fragment fragment;
    private final PresenterHost<V, P> host;
    private final boolean keepPresenterInstance;

    public FragmentLifecycleDelegate(Fragment fragment, PresenterHost<V, P> host,
                                     boolean keepPresenterInstance, boolean keepPresenterOnBackstack) {
        this.fragment = fragment;
        this.host = host;
        this.keepPresenterInstance = keepPresenterInstance;
    }

    private P presenter() {
        P presenter = host.getPresenter();
        if (presenter == null) {
            throw new IllegalStateException("No presenter: createPresenter() of " + fragment + " returned null");
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (host.getPresenter() == null || !keepPresenterInstance) {
            host.setPresenter(host.createPresenter());
        }
        if (savedInstanceState != null) {
            presenter().restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter().attach(host.getMvpView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        P presenter = host.getPresenter();
        if (presenter != null && presenter.isViewAttached()) {
            presenter.detach();
        }
    }

    @Override
    public void onDetach() {
    }
}
