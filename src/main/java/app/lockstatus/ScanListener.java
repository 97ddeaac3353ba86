/*
 * Delivers Android BLE scan results to an implementer, one ScanResult per call.
 */
package app.lockstatus;

import android.bluetooth.le.ScanResult;

public interface ScanListener {
    void onScanResult(ScanResult scanResult);
}
