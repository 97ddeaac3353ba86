/*
 * Drives the shared BLELockerWrapper through Bluetooth adapter state broadcasts. When the adapter
 * goes down, scanning stops and stale devices are dropped. Once it is off, the receiver either
 * schedules a Bluetooth restart or resets the wrapper's session state. When it comes back on after
 * a restart it reconnects to the last known locker. Which path runs depends on the wrapper's
 * active flag and the DeviceRegistry initialized flag, both set before the broadcast arrives.
 */
package com.sydatix.infinity.ble.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import app.ble.cache.DeviceRegistry;

class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * Wrapper whose flags, timers and manager this receiver reads and resets.
     */
    final BLELockerWrapper wrapper;
    BluetoothStateReceiver(BLELockerWrapper blelockerwrapper) {
    
        super();
        wrapper = blelockerwrapper;
    
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            // The default is Integer.MIN_VALUE, which matches none of the states below, so an
            // intent without the extra does nothing.
            int i1 = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0x80000000);
            // 13 is STATE_TURNING_OFF: scanning stops and connections are cleared before the
            // adapter is fully down.
            if(i1 == 13) {
                SdkLogger.logFrom("Northwind", "bluetoothStateReceiver", "STATE_TURNING_OFF");
                wrapper.bleManager.setScanEnabled(false);
                wrapper.disconnectStaleDevices();
                wrapper.bleManager.clearConnections();
            }
            // 10 is STATE_OFF. Only one of the three branches below runs: a set active flag wins
            // over the registry flag, and the session reset happens only when neither is set.
            if(i1 == 10) {
                SdkLogger.logFrom("Northwind", "bluetoothStateReceiver", "STATE_OFF, isBluetoothRebootAttempted: "+DeviceRegistry.getInstance().isInitialized());
                wrapper.bleManager.setScanEnabled(false);
                wrapper.disconnectStaleDevices();
                if(wrapper.active) {
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        // Clearing active before the restart means the STATE_ON that follows is
                        // handled by the registry check, not by the plain flag reset.
                        wrapper.active = false;
                        wrapper.restartBluetooth();
                    }, 2500L);
                } else
                if(DeviceRegistry.getInstance().isInitialized()) {
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        wrapper.restartBluetoothProgrammatically();
                    }, 2500L);
                } else {
                    // With neither flag set, the pending session is abandoned: the device is
                    // released, auth results and flags are reset, and both timers and writing are
                    // stopped.
                    wrapper.bleManager.releaseDevice(null);
                    wrapper.batchComplete = false;
                    wrapper.authResultMap.clear();
                    wrapper.authFailed = false;
                    wrapper.cancelPrimaryTimer();
                    wrapper.stopWriting();
                    wrapper.cancelSecondaryTimer();
                }
            }
            // 12 is STATE_ON.
            if(i1 == 12) {
                SdkLogger.logFrom("Northwind", "bluetoothStateReceiver", "STATE_ON, isBluetoothRebootAttempted: "+DeviceRegistry.getInstance().isInitialized());
                if(wrapper.active) {
                    wrapper.active = false;
                } else
                if(DeviceRegistry.getInstance().isInitialized()) {
                    // The uid is captured when the adapter comes on, while the reconnect target is
                    // re-read after the 1 s delay and may differ.
                    String uid = wrapper.getCurrentUid();
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    
                        // Resetting the flag first makes a later STATE_ON skip this reconnect
                        // unless something sets the flag again.
                        DeviceRegistry.getInstance().setInitialized(false);
                        String s = uid;
                        if(!TextUtils.isEmpty(s)) {
                            // Code 103 goes to the listener only when the captured uid still
                            // matches the current one and allowUnauthWrite is off.
                            if(wrapper.matchesCurrentUid(s) && !wrapper.allowUnauthWrite) {
                                SdkLogger.logFrom("Northwind", "onInformative callback triggered", (new StringBuilder()).append("103, uid: ").append(s).toString());
                                wrapper.listener.onInformative(s, 103);
                            }
                            String obj;
                            if(!TextUtils.isEmpty(wrapper.bleManager.getLastConnectedUid()))
                                obj = wrapper.bleManager.getLastConnectedUid();
                            else
                                obj = wrapper.getCurrentUid();
                            s = DeviceRegistry.getInstance().getMacAddress(obj);
                            SdkLogger.log("Northwind", (new StringBuilder()).append("bluetoothStateReceiver reconnecting device, macAddress: ").append(s).append(", uid: ").append(obj).toString());
                            // When no MAC address is known for the target, the current uid is
                            // cached in the registry before connecting.
                            if(TextUtils.isEmpty(s))
                                DeviceRegistry.getInstance().cacheByUid(wrapper.getCurrentUid());
                            wrapper.bleManager.connect(obj);
                        }
                    }, 1000L);
                }
            }
        }
    }

}
