package comparison;

/**
 * The compare screen as its layout manager drives it: once a horizontal fling settles, the skus
 * in view are loaded, with the loading state shown while the specs are fetched and the content
 * when they are in.
 */
public interface CompareView {

    void loadVisibleSkus();

    void showContent();

    void showLoading();
}
