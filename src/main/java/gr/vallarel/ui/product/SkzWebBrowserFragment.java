/*
 * Shows one URL in an embedded WebView inside a host BasePresenterActivity. onViewCreated finds
 * the WebView and progress bar and configures the WebView, restoring any saved history.
 * onActivityCreated then reads and percent-decodes the "url_to_load" extra, sets a toolbar titled
 * with it, and loads it on a fresh start; when the extra is absent it shows about:blank instead.
 * The url field is shared with the options menu, which offers to open it in an external browser,
 * and with the screen logging in onResume. The inner WebViewClient drives the progress bar and
 * toolbar title and sends links with the app's scheme out as Intents.
 */
package gr.vallarel.ui.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.niobiumlabs.android.apps.vallarel.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import app.screen.base.BasePresenterActivity;

import app.api.ApiException;

import gr.vallarel.widgets.topbar.TopBarConfig;
import gr.vallarel.widgets.topbar.TopBarConfig.TopBarConfigBuilder;

import logging.Logger;

import viewmodel.MarketplaceProductViewModel;

import mvp.MvpView;

public class SkzWebBrowserFragment
        extends SkzWebBrowserFragmentBase<MvpView, MarketplaceProductViewModel> implements MvpView {
    private static final String TAG = "SkzWebBrowserFragment";

    /**
     * Assigned in onViewCreated and null before the view exists, which onSaveInstanceState checks
     * for.
     */
    WebView webView;

    LinearProgressIndicator progressBar;

    /**
     * This field and the two below are package-visible and never assigned in this class. logger
     * must be set before onCreate, which calls it.
     */
    EventLogger logger;

    AnalyticsLogger screenLogger;

    ActivityHandler errorToaster;

    private MenuItem openInBrowserMenuItem;
    /**
     * The decoded "url_to_load" extra, or null when the intent has none; a null value makes
     * onResume skip logging.
     */
    private String url;

    @Override
    public MarketplaceProductViewModel createPresenter() {
        // Returns a new presenter on every call.
        return new MarketplaceProductViewModel();
    }

    /**
     * Handle back button event in webView
     *
     * @return true, if webview history exists
     */
    public boolean handleBackPressed() {
        Logger.tag(TAG).debug("onBackPressed");
        // When this returns false, the back press is left entirely to the caller, because nothing
        // else is done in that case.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Launches an external browser application to handle current URL. */
    public void openInExternalBrowser() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            String errorMessage = getString(R.string.error_browser_not_available);
            errorToaster.handle(getActivity(), ApiException.unexpectedError(errorMessage));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        Intent intent = requireActivity().getIntent();
        url = intent.getStringExtra("url_to_load");

        // With no URL, the toolbar shows about:blank and the method returns before decoding,
        // titling the toolbar or loading anything.
        if (url == null) {
            resetToolbarAndBlankPage();
            return;
        } else {
            try {
                // Percent-decodes the extra: for example, "a%2Fb%3Fq%3D1" becomes "a/b?q=1", and
                // "+" becomes a space. If decoding throws, the raw extra is kept and the exception
                // is only logged.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.logThrowable(e);
            }
        }

        BasePresenterActivity<?, ?> activity = (BasePresenterActivity<?, ?>) requireActivity();
        activity.applyTopBarConfig(
                new TopBarConfigBuilder(requireActivity())
                        .setBehavior(TopBarConfig.TopBarBehavior.TOOLBAR)
                        .setTitleText(url)
                        .setBackActionResource(R.drawable.ic_action_close)
                        .setBackActionListener(view -> closeBrowser(view))
                        .build());
        // Rebuilds the options menu so onPrepareOptionsMenu sees the url just assigned.
        activity.supportInvalidateOptionsMenu();

        // On recreation, configureWebView has already restored the WebView's history, so loading
        // again would replace the restored page.
        if (savedState == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps this fragment instance, and its fields such as url, across configuration changes
        // of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        logger.logActivity(getClass());
        // Without this call, the options-menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_web_browser_webview, menu);

        // The item is kept for onPrepareOptionsMenu, which runs after this method and toggles its
        // visibility.
        openInBrowserMenuItem = menu.findItem(R.id.action_open_in_browser);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_open_in_browser) {
            openInExternalBrowser();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item is shown only when url passes URLUtil.isValidUrl, so a malformed extra hides
        // the external-browser action.
        openInBrowserMenuItem.setVisible(URLUtil.isValidUrl(url));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (url == null) {
            return;
        }
        // The screen name comes from the "screen_to_log" extra and is read again on every resume.
        String screenToLog = getActivity().getIntent().getStringExtra("screen_to_log");
        screenLogger.logScreen(screenToLog, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the WebView's back/forward list into the same bundle that configureWebView
            // later passes to restoreState.
            webView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.webview_progress_bar);

        configureWebView(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(Bundle savedInstanceState) {
        // On recreation, this reads back the state written by onSaveInstanceState, which is why
        // onActivityCreated skips loadUrl when the bundle is present.
        webView.restoreState(savedInstanceState);
        // Overview mode combined with a wide viewport lays pages out at their declared width and
        // zooms out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebBrowserViewClient());
        // This is a static setting, so it applies to every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    private void closeBrowser(View view) {
        Activity activity = getActivity();
        // The close action may fire after the fragment has detached; in that case the method does
        // nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    /** Reset toolbar if url is missing, if 'about:blank' is loaded */
    private void resetToolbarAndBlankPage() {
        BasePresenterActivity<?, ?> activity = (BasePresenterActivity<?, ?>) getActivity();
        // Unlike the toolbar built in onActivityCreated, this one gets no back action listener.
        activity.applyTopBarConfig(
                new TopBarConfigBuilder(requireActivity())
                        .setBehavior(TopBarConfig.TopBarBehavior.TOOLBAR)
                        .setTitleText(WebBrowserViewClient.ABOUT_BLANK)
                        .setBackActionResource(R.drawable.ic_action_close)
                        .build());
        // The indicator is hidden first. The client then shows and hides it around the about:blank
        // load like any other page.
        hideLoading();
        webView.loadUrl(WebBrowserViewClient.ABOUT_BLANK);
    }

    /**
     * Drives the progress bar and toolbar title, and routes links whose scheme starts with
     * "vallarel" to an Intent.
     */
    private class WebBrowserViewClient extends WebViewClient {

        /**
         * The tests below match this prefix with startsWith, so any scheme or URL beginning with
         * these characters counts as the app's.
         */
        private static final String SCHEME_VALLAREL = "vallarel";
        private static final String ABOUT_BLANK = "about:blank";

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.tag(TAG).debug("onPageFinished");
            hideLoadingFromClient(SkzWebBrowserFragment.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.tag(TAG).debug("onPageStarted");
            BasePresenterActivity<?, ?> activity = (BasePresenterActivity<?, ?>) getActivity();
            if (activity != null) {
                // The title follows each page as it starts loading, so it can differ from the
                // initial decoded URL, for example after a redirect. It changes only while a host
                // activity is attached.
                activity.getSupportActionBar().setTitle(url);
                showLoadingFromClient(SkzWebBrowserFragment.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.tag(TAG).debug("onReceivedError");
            // The indicator is hidden on a load error as well as on finish.
            hideLoadingFromClient(SkzWebBrowserFragment.this);
        }

        @Override
        // A callback that can inform your application when the WebView is about to load a new URL
        // together with a
        // WebResourceRequest object.
        // Return here true if the embedder wants to terminate the load.
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleOverrideUrlLoading(view, request.getUrl());
        }

        @Deprecated
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The whole URL is tested as a string: one beginning "vallarel:" launches an
            // ACTION_VIEW Intent and returns true, so the WebView cancels the load. One beginning
            // "https:" returns false and loads in place.
            if (url.startsWith(SCHEME_VALLAREL)) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return false;
        }

        // hands links with the app's scheme to an external activity
        private boolean handleOverrideUrlLoading(WebView view, Uri uri) {
            // Only the parsed scheme is tested here. A match hands the Uri to another activity and
            // returns true, which stops the WebView from loading it.
            if (uri.getScheme().startsWith(SCHEME_VALLAREL)) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            return false;
        }
    }

    private void hideLoading() {
        progressBar.hide();
    }

    private void showLoading() {
        progressBar.show();
    }

    /**
     * These static helpers let the inner client call the fragment's private progress methods
     * through an explicit instance.
     */
    static void hideLoadingFromClient(final SkzWebBrowserFragment fragment) {
        fragment.hideLoading();
    }

    static void showLoadingFromClient(final SkzWebBrowserFragment fragment) {
        fragment.showLoading();
    }

    static String getLogTag() {
        return TAG;
    }
}
