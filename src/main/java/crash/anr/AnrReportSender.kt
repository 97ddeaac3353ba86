/*
 * Uploads saved ANR reports and starts live ANR detection. initialize runs its body only on the
 * first call, guarded by the atomic flag and synchronization: it sends pending reports when
 * FacebookSdk.p() is true, then calls AnrDetector.start. sendReports loads report files, drops
 * invalid ones, sorts them with compareReports and uploads at most five; handleUploadResponse
 * clears reports only after a success reply.
 */
package crash.anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import crash.shield.CrashShield
import org.json.JSONArray
import org.json.JSONException
import reports.ReportData
import reports.ReportUtils
import utility.UriUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReportSender {
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // getAndSet returns the previous value, so every call after the first returns here.
            if (initialized.getAndSet(true)) {
                return
            }
            if (FacebookSdk.p()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (UriUtils.isReportingRestricted()) {
                return
            }
            // Invalid reports are filtered out before sorting, so only valid ones are sent or
            // later cleared.
            val reports = ReportUtils
                .listAnrReportFiles()
                .map { ReportData.Builder.load(it) }
                .filter { it.isValid() }
                .sortedWith { file1, file2 -> compareReports(file1, file2) }
            val filteredReports = JSONArray()
            // min caps the upload: with 8 valid reports, indices 0 to 4 are sent.
            for (i in 0 until min(reports.size, MAX_ANR_REPORTS_NUMBER)) {
                filteredReports.put(reports[i])
            }
            // The callback receives the full sorted list, not only the entries put into the JSON
            // array.
            ReportUtils.sendReports("anr_reports", filteredReports) { response ->
                handleUploadResponse(reports, response)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(file1: ReportData, file2: ReportData): Int {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return 0
        }
        try {
            return file1.compareTo(file2)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
        return 0
    }

    @JvmStatic
    private fun handleUploadResponse(validReports: List<ReportData>, response: GraphResponse) {
        if (CrashShield.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            try {
                // Reports are cleared only when b() is null and d() holds a success flag set to
                // true; otherwise they stay for a later send.
                if (response.b() == null) {
                    val success = response.d()
                    if (success != null && success.getBoolean("success")) {
                        for (reportFile in validReports) {
                            reportFile.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
                // malformed response: the reports are kept
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReportSender::class.java)
        }
    }

    private const val MAX_ANR_REPORTS_NUMBER = 5
}
