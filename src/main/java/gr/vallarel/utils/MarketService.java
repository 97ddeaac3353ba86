package gr.vallarel.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.niobiumlabs.android.apps.vallarel.R;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.SkzClock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles version checking against a remote version list. If a new
 * version is available on Play Store, show a dialog to update.
 */
public class MarketService extends AsyncTask<URL, Integer, Long> implements View.OnClickListener, Dialog.OnDismissListener {
    public final static String TAG = "MarketService";

    /**
     * Held weakly so the background task does not keep the activity alive; get() may return null
     * once it is collected.
     */
    private final WeakReference<Context> activityRef;
    private ApplicationInfo applicationInfo;
    private final VallarelPreferences preferences;
    private ApplicationVersionInfo latestVersion;
    /**
     * Loaded from preferences in doInBackground before checkSkipLimit reads it; empty means
     * nothing has been stored yet.
     */
    private String skipLimit = "";

    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Stays at -1 until checkForUpdate reads the package info, and isNewerVersion treats -1 as
     * unknown.
     */
    private int installedVersionCode = -1;
    private Dialog updateDialog;
    private final SkzClock clock;
    private final AnalyticsLogger analytics;
    private final EventLogger errorReporter;

    public MarketService(Activity activity,
                         VallarelPreferences prefs,
                         SkzClock clock,
                         AnalyticsLogger analytics,
                         EventLogger errorReporter) {
        this.activityRef = new WeakReference<>(activity);
        this.preferences = prefs;
        this.clock = clock;
        this.analytics = analytics;
        this.errorReporter = errorReporter;
    }

    /**
     * Calculates the number of times an update will be offered to the user.
     * If the stored skip limit belongs to the same installed and remote version
     * codes and its counter is exhausted, it will quit offering updates, otherwise
     * calculate and update the skip limit string
     *
     * @param remoteVersionCode The application's remote version code
     * @return Constant Long values that indicate the result
     */
    private Long checkSkipLimit(int remoteVersionCode) {
        // Format is <installed version code><remote version code>:<remaining offers>
        String tmp = Integer.toString(installedVersionCode) + remoteVersionCode;

        // A missing, malformed or stale entry is reset to three remaining offers, and this run
        // still counts as an offer.
        if (skipLimit.length() == 0) {
            tmp += ":3";
            preferences.putString("market.version.skip.limit", tmp);
        } else {
            // Check if string is of expect format
            String[] limitStr = skipLimit.split(":");
            if (limitStr.length != 2) {
                tmp += ":3";
                preferences.putString("market.version.skip.limit", tmp);
            } else if (!limitStr[0].equalsIgnoreCase(tmp)) { // Stored for other version codes
                tmp += ":3";
                preferences.putString("market.version.skip.limit", tmp);
            } else {
                // For installed 120 and remote 125, a stored "120125:3" becomes "120125:2" and the
                // dialog shows; after "120125:0" it stops. A non-numeric counter throws, and
                // doInBackground turns that into -4.
                int limit = Integer.parseInt(limitStr[1]);
                if (limit > 0) {
                    limit--;
                    tmp += ":" + limit;
                    preferences.putString("market.version.skip.limit", tmp);
                } else {
                    // Counter exhausted: stop offering this update
                    return 0L;
                }
            }
        }

        return 1L;
    }

    /**
     * Determines if application's remote version code is newer than the installed one
     *
     * @param remoteVersionCode The verion code of the app on the remote repository
     * @return True if remote version is newer, false otherwise or if the installed version is unknown
     */
    private boolean isNewerVersion(int remoteVersionCode) {
        // Reading the installed code before comparing is required, or every check would see -1 and
        // return false.
        return (remoteVersionCode > installedVersionCode) && (installedVersionCode != -1);
    }

    private Long checkForUpdate(URL url) throws Exception {
        final Request request = new Request.Builder().url(url).build();
        final Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
        final List<ApplicationVersionInfo> versions;

        // The body is closed on every return path so the connection is released.
        if (!response.isSuccessful()) {
            response.body().close();
            return -2L;
        }

        try {
            versions = LoganSquare.parseList(response.body().byteStream(), ApplicationVersionInfo.class);
        } catch (Exception e) {
            response.body().close();
            return -1L;
        }

        String packageName = getApplicationInfo().packageName;
        // Throws if the activity has already been collected, and doInBackground maps that to -4.
        PackageInfo packageInfo = activityRef.get().getPackageManager().getPackageInfo(packageName, 0);
        installedVersionCode = packageInfo.versionCode;

        // Takes the first entry whose package name matches, ignoring case. If none matches,
        // latestVersion stays null and the next line throws, which doInBackground also maps to -4.
        for (ApplicationVersionInfo version : versions) {
            if (version.packageName.equalsIgnoreCase(packageName)) {
                latestVersion = version;
                break;
            }
        }

        response.body().close();

        // The skip counter is consumed only when the remote version really is newer.
        return isNewerVersion(latestVersion.versionCode)
                ? checkSkipLimit(latestVersion.versionCode)
                : 0L;
    }

    /**
     * Gets the ApplicationInfo for the package associated with this Activity
     *
     * @return ApplicationInfo for the package associated with this Activity
     */
    private ApplicationInfo getApplicationInfo() {
        if (applicationInfo == null) {
            applicationInfo = activityRef.get().getApplicationInfo();
        }

        return applicationInfo;
    }

    /**
     * Opens the given market URI
     */
    private void openMarket(String query) {
        try {
            Uri marketUri = Uri.parse(query);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            activityRef.get().startActivity(marketIntent);
        } catch (Exception e) {
            Logger.tag(TAG).debug(e, "Caught Exception");
        }
    }

    /**
     * Shows a dialog to the user, telling
     * him that a new version is available at Play Store
     */
    private void showUpdateDialog() {
        // Dismissing an earlier dialog first keeps a single update dialog on screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }

        updateDialog = ViewUtils.createUpdateDialog(activityRef.get(),
                latestVersion.title,
                latestVersion.body,
                this,
                this);
        updateDialog.show();
    }

    /**
     * Starts an update check against the given URL, unless one is already running
     */
    public void startUpdateCheck(String path) {
        // An AsyncTask can be executed only once, so this guard only stops a second start while
        // running. A finished task still throws on execute, so each check needs a new instance.
        if (getStatus() == Status.RUNNING) {
            return;
        }

        URL[] urlToCheck;

        try {
            urlToCheck = new URL[]{new URL(path)};
        } catch (MalformedURLException e) {
            Logger.tag(TAG).debug(e, "Caught MalformedURLException");
            return;
        }

        execute(urlToCheck);
    }

    @Override
    protected Long doInBackground(URL... params) {
        if (params.length == 0) {
            return -3L;
        }

        skipLimit = preferences.getString("market.version.skip.limit", "");
        long timestamp = preferences.getLong("market.version.check.timestamp", 0L);

        // Checks run at most once every two days. The timestamp is saved only after checkForUpdate
        // returns without throwing, so a failed fetch is retried on the next run.
        if (clock.elapsed(timestamp, TimeUnit.DAYS) < 2) {
            return 2L;
        }

        Long status;
        try {
            status = checkForUpdate(params[0]);
        } catch (Exception e) {
            return -4L;
        }

        preferences.putLong("market.version.check.timestamp", clock.now());

        return status;
    }

    @Override
    protected void onPostExecute(Long status) {
        super.onPostExecute(status);

        // Runs on the main thread, so the dialog is created here rather than in the background.
        if (status.equals(1L)) {
            analytics.logEvent("update", "update_dialog/show", String.valueOf(latestVersion.versionCode));
            showUpdateDialog();
        } else if (status < 0) {
            errorReporter.logThrowable(new Exception("Update checker error with code:"
                    + status));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_update_button_ok) {
            analytics.logEvent("update", "update_dialog/click", Boolean.toString(true));
            String packageName = getApplicationInfo().packageName;
            openMarket("market://details?id=" + packageName);
        } else {
            analytics.logEvent("update", "update_dialog/click", Boolean.toString(false));
            updateDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the reference so showUpdateDialog does not dismiss a dialog that is already gone.
        updateDialog = null;
    }

    /**
     * Maps one element of the remote JSON version list; version_code and package_name are the keys
     * used.
     */
    @JsonObject
    static class ApplicationVersionInfo {
        @JsonField
        public String title;

        @JsonField
        public String body;

        @JsonField
        public String version;

        @JsonField(name = "version_code")
        public int versionCode;

        @JsonField(name = "package_name")
        public String packageName;

    }
}
