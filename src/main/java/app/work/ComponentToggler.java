/*
 * Enables or disables one of this app's manifest components through PackageManager, skips the
 * write when the current setting already matches, and logs the outcome through WorkManager's
 * Logger. A component left in its default state counts as disabled, so a request to enable it
 * always writes. Any exception thrown inside the try block is caught and logged, never rethrown.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public class ComponentToggler {
    private static final String tag = Logger.tagWithPrefix("PackageManagerHelper");

    private static int getComponentState(Context context, String className) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, className));
    }

    // State 0 means the manifest default applies, 1 means explicitly enabled.
    private static boolean isEnabledState(int state, boolean defaultEnabled) {
        if (state == 0) {
            return defaultEnabled;
        }
        return state == 1;
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String stateLabel;
        String disabledLabel = "disabled";
        try {
            // Passing false as the default makes state 0 count as disabled. With enabled=true and
            // state 0 the check is false != true, so the write goes ahead; with state 1 it is
            // skipped.
            if (enabled == isEnabledState(getComponentState(context, cls.getName()), false)) {
                Logger logger = Logger.get();
                String logTag = tag;
                StringBuilder skipMessage = new StringBuilder();
                skipMessage.append("Skipping component enablement for ");
                skipMessage.append(cls.getName());
                logger.debug(logTag, skipMessage.toString());
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls.getName());
            // 2 and 1 are PackageManager's COMPONENT_ENABLED_STATE_DISABLED and
            // COMPONENT_ENABLED_STATE_ENABLED. The flag 1 passed below is DONT_KILL_APP, so
            // changing the setting does not kill the app process.
            int i = 2;
            if (enabled) {
                i = 1;
            }
            packageManager.setComponentEnabledSetting(componentName, i, 1);
            Logger resultLogger = Logger.get();
            String resultTag = tag;
            StringBuilder resultMessage = new StringBuilder();
            resultMessage.append(cls.getName());
            resultMessage.append(" ");
            if (enabled) {
                stateLabel = "enabled";
            } else {
                stateLabel = disabledLabel;
            }
            resultMessage.append(stateLabel);
            resultLogger.debug(resultTag, resultMessage.toString());
        } catch (Exception e) {
            Logger errorLogger = Logger.get();
            String errorTag = tag;
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append(cls.getName());
            errorMessage.append("could not be ");
            // disabledLabel is reused as the error label here and switches to "enabled" only when
            // enabling was requested.
            if (enabled) {
                disabledLabel = "enabled";
            }
            errorMessage.append(disabledLabel);
            errorLogger.error(errorTag, errorMessage.toString(), e);
        }
    }
}
