/*
 * Runs a BLE scan limited to three service UUIDs and forwards each match straight to a
 * ScanListener. The adapter and scanner come from the system Bluetooth service at construction,
 * and startScan fetches them again if the scanner was unavailable. startScan and stopScan check
 * that Bluetooth is on and log and swallow security and other exceptions. Both keep the scanning
 * flag, which callers can also set directly.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import app.lockstatus.ScanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class LeScanner {


    /**
     * Kept so startScan can rebuild the adapter and scanner later.
     */
    private Context context;

    private BluetoothAdapter adapter;
    /**
     * The same callback instance is passed to startScan and stopScan, because Android identifies
     * the scan to stop by its callback.
     */
    private ScanCallback scanCallback;

    private BluetoothLeScanner scanner;
    private boolean scanning;

    public LeScanner(Context context, ScanListener listener) {
        this.context = context;
        initAdapter(context);

        this.scanCallback = new ScanCallback() {

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            // With a report delay of 0, results arrive here one by one; batched results are not
            // forwarded.
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                listener.onScanResult(result);
            }
        };
    }

    /**
     * Android treats a filter list as alternatives, so a device advertising any one of these three
     * service UUIDs matches.
     */
    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> filters = new ArrayList<>();
        ParcelUuid parcelUuid = new ParcelUuid(UUID.fromString("18fa8491-0ac4-8421-0677-329c013f34a0"));
        ScanFilter filter1 = new ScanFilter.Builder().setServiceUuid(parcelUuid).build();
        final ParcelUuid parcelUuid2 = new ParcelUuid(UUID.fromString("18fa8491-0ac4-8421-0677-329c013f34a1"));
        final ScanFilter filter2 = new ScanFilter.Builder().setServiceUuid(parcelUuid2).build();
        final ParcelUuid parcelUuid3 = new ParcelUuid(UUID.fromString("18fa8491-0ac4-8421-0678-329c013f34a1"));
        final ScanFilter filter3 = new ScanFilter.Builder().setServiceUuid(parcelUuid3).build();

        filters.add(filter1);
        filters.add(filter2);
        filters.add(filter3);


        return filters;
    }

    private void initAdapter(Context context) {
        // requireNonNull throws if the Bluetooth service is unavailable, and the scanner stays
        // null when there is no adapter.
        this.adapter = ((BluetoothManager) Objects.requireNonNull(context.getSystemService(Context.BLUETOOTH_SERVICE))).getAdapter();
        if (this.adapter != null) {
            this.scanner = this.adapter.getBluetoothLeScanner();
        }
    }

    public boolean isBluetoothEnabled() {
        // Both checks must pass: the adapter must report enabled and be in STATE_ON.
        if (this.adapter != null && this.adapter.isEnabled() && this.adapter.getState() == BluetoothAdapter.STATE_ON) {
            return true;
        }
        return false;
    }
    public boolean getScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    public void startScan() {

        try {
            // getBluetoothLeScanner can return null while Bluetooth is off, so it is fetched again
            // here.
            if (this.scanner == null) {
                initAdapter(context);
            }

            if (!isBluetoothEnabled()) {
                SdkLogger.log("Sydatix", "startScan - ERROR_BLUETOOTH_DISABLE: -4");
                return;
            }


            // Low latency, every matching advertisement and no report delay, so each match reaches
            // onScanResult at once.
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                .setReportDelay(0L).build();

            final List<ScanFilter> scanFilters = buildScanFilters();

            if (scanner != null) {
                // Start scanning, with filters from buildScanFilters()
                scanner.startScan(scanFilters, scanSettings, scanCallback);
                // Set only after startScan returns without throwing; on an exception the flag
                // keeps its old value.
                this.scanning = true;
            }

        }  catch (SecurityException ex) {
            SdkLogger.log("Sydatix", "startScan - SecurityException: Missing permission, "+ex.getMessage());
        } catch (Exception ex) {
            SdkLogger.log("Sydatix", "startScan - Unexpected Exception, "+ex.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    public void stopScan() {
        try {
            // When Bluetooth is off, the scan is not stopped and the scanning flag is left
            // unchanged.
            if (!isBluetoothEnabled()) {
                SdkLogger.log("Sydatix", "stopScan - ERROR_BLUETOOTH_DISABLE: -4");
                return;
            }

            if (scanner != null && isBluetoothEnabled()) {
                scanner.stopScan(scanCallback);
            }
            this.scanning = false;
        }  catch (SecurityException ex) {
            SdkLogger.log("Sydatix", "stopScan - SecurityException: Missing permission, "+ex.getMessage());
        } catch (Exception ex) {
            SdkLogger.log("Sydatix", "stopScan - Unexpected Exception, "+ex.getMessage());
        }
    }
}
