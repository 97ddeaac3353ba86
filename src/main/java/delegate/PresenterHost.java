package delegate;

import presenter.BasePresenter;

/**
 * A screen that owns a presenter: it creates it, keeps it, and is the view that the presenter
 * drives. Its lifecycle delegate calls it.
 */
public interface PresenterHost<V, P extends BasePresenter<V>> {

    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getMvpView();
}
