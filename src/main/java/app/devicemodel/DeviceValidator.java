/*
 * Checks parsed locker data in a fixed order and stops at the first gap it finds. The gaps are a
 * missing session or report, an empty hardware version (reported as "no locker uid"), a null or
 * empty entry list, and an empty region (reported as "no parcel id"). A failed result carries that
 * reason; a passing one carries a null reason. The string overload parses the JSON first and then
 * runs the same checks.
 */
package app.devicemodel;

import android.text.TextUtils;

import app.lockdata.DeviceReport;
import app.lockdata.SessionInfo;

/**
 * Checks that locker data names a locker, at least one auth entry and a parcel before a session
 * is started with it.
 */
public final class DeviceValidator {

    private DeviceValidator() {
    }

    public static final class ValidationResult {
        private final boolean valid;
        private final String reason;

        private ValidationResult(boolean valid, String reason) {
            this.valid = valid;
            this.reason = reason;
        }

        public boolean isValid() {
            return valid;
        }

        public String getReason() {
            return reason;
        }
    }

    public static ValidationResult validate(String data) {
        // If the parser returns null for the payload, the session overload reports it as "no
        // locker data", the same as a parsed payload without a report.
        return validate(SydaTixJsonParser.convertFromJson(data));
    }

    public static ValidationResult validate(SessionInfo session) {
        if (session == null || session.getReport() == null) {
            return new ValidationResult(false, "no locker data");
        }
        DeviceReport report = session.getReport();
        if (TextUtils.isEmpty(report.getHardwareVersion())) {
            return new ValidationResult(false, "no locker uid");
        }
        if (report.getEntries() == null || report.getEntries().isEmpty()) {
            return new ValidationResult(false, "no auth entries");
        }
        if (TextUtils.isEmpty(report.getRegion())) {
            return new ValidationResult(false, "no parcel id");
        }
        return new ValidationResult(true, null);
    }
}
