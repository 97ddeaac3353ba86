package com.sydatix.infinity.ble.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.devicemodel.DeviceType;

import app.lockdata.AuthChallenge;
import app.lockdata.CommandGroup;
import app.lockdata.DeviceReport;
import app.lockdata.DeviceSettings;
import app.lockdata.PayloadBuilder;
import app.lockdata.PieceRequest;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;

import app.lockstatus.CodeLabelList;

import com.google.gson.Gson;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.zip.GZIPInputStream;

import bleevents.BleListener;
import bleevents.BleWriter;

import lockerble.BleState;
import lockerble.LockerCallback;
import lockerble.LockerManager;

import bleregistry.ActionKey;
import bleregistry.ConnectionState;
import bleregistry.DeviceRegistry;

public class BLELockerWrapper implements LockerCallback, BleListener {
    //<editor-fold desc="Variables">
    private static String firstToken = "";
    @SuppressLint("StaticFieldLeak")
    private static BLELockerWrapper instance;
    public static String pinPadUid = null;
    private final int maxRetries;
    private DeviceType deviceType = DeviceType.SydaTix;
    List<SectionInfo> secondaryLockers = new ArrayList<>();

    private long lastActivityMs;
    String lastUid;

    private SessionInfo device;

    Handler handler2;
    ArrayList<Runnable> pendingRunnables;

    private boolean busy;

    private Boolean ignoreReopen;



    private HashMap<String, BleWriter> commandHandlers;
    private boolean sessionOpen;
    private long lastWriteTimestamp;


    private List<CommandGroup> firmwareTokens;


    private Map<String, ArrayList<Integer>> errorCodes;


    private ArrayList<ServerConfig> commandQueue;
    private ArrayList<ServerConfig.ScheduleStep> commandExecutionLog;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Integer> countsByUid;

    private Context context = null;
    private boolean isTokensFetched;
    private boolean connectionLost;
    private HashMap<String, Boolean> authFlags;
    private boolean forceDisconnect;
    private HashMap<String, Boolean> pendingChallengeStatus;

    private PayloadBuilder sessionData = new PayloadBuilder();

    private ArrayList<String> hardwareC101Tokens;

    private int lastExecutedC101TokenIndex;

    private boolean c101Pending;


    private ArrayList<String> errorList;
    private boolean isHardwareC120TokenExecuted;

    private boolean connectionInitiated;

    private ArrayList<String> hardwareC127Tokens;

    private boolean hasError;

    private boolean busy2 = false;
    private ArrayList<String> c103Chunks;
    private int c103Index;
    private boolean allTokensSynced;

    private HashMap<String, ArrayList<String>> c102Tokens;
    LockerManager bleManager;

    private boolean pinPadC120Synced;
    private HashMap<String, ArrayList<String>> c127Tokens;
    private boolean c127Received;
    private HashMap<String, CodeLabelList> c127Data;

    private boolean disconnecting;

    private String currentConnectionUid = "";

    //</editor-fold>
    boolean authFailed = false;
    private Timer reconnectTimer;
    private Timer pinPadTimer;
    private boolean cancelled;
    private int lastProgressStep;
    private int attemptCount;
    boolean active;
    private HashMap<String, Boolean> autoOpenFlags = new HashMap<>();

    private void writePinPadC103Tokens() {
        reportProgress(BleState.C103_WRITING);
        connectionInitiated = true;
        lastProgressStep = 0;
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens executed, lastExecutedC103TokenIndex = " + c103Index + ", hardwareC103TokenWritingInProgress: " + allTokensSynced);
        lastActivityMs = System.currentTimeMillis();
        // lastActivityMs is already updated when this returns early, so a cancelled run still
        // counts as activity.
        if (cancelled) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - isPINPadStorageLimitReached: " + true);
            return;
        }
        if (c103Chunks == null || c103Chunks.size() == 0) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - hardwareC103Tokens null received, skip to process");
            c103Index = c103Chunks.size();
        }

        // An index of -1 marks a finished run. Writing is refused until the resources are
        // reinitialised.
        if (c103Index == -1) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens wrong lastExecutedC103TokenIndex passed");
            return;
        }
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadC103Tokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadC103Tokens();

            };
            // While the manager reports a write in progress, this method re-posts itself every
            // 1000 ms on the main looper. Each retry runnable is also kept in pendingRunnables.
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        // Once the index passes the last chunk, the list is replaced and the index is set to -1.
        // Further calls then stop at the -1 check until initPinPadResources sets it back to 0.
        // After that, the server is asked for more C103 chunks.
        if (c103Index >= c103Chunks.size()) {
            c103Chunks = new ArrayList<>();
            c103Index = -1;
            allTokensSynced = false;
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens ALL DATA SENT, pinPadUid: " + pinPadUid + ", check from server for more C103's ...");
            schedulePinPadSync();
        } else {
            // The index is post-incremented, so each call writes exactly one chunk. The next chunk
            // goes out on a later call, never in a loop here.
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens - isHardwareC103TokenExecuted: " + writeHardwareToken(pinPadUid, c103Chunks.get(c103Index++)) + ", pinPadUid: " + pinPadUid);
        }
    }


    private void initPinPadResources(boolean maintainPauseState) {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "initPINPadResources executed, maintainPauseState: " + maintainPauseState);
        forceDisconnect = false;
        isTokensFetched = false;
        connectionLost = false;

        // With maintainPauseState set, lastWriteTimestamp and sessionOpen keep their values.
        // Everything else below is reset either way.
        if (!maintainPauseState) {
            lastWriteTimestamp = -1;
            sessionOpen = false;
        }

        attemptCount = 0;
        pendingChallengeStatus = new HashMap<>();
        hardwareC101Tokens = new ArrayList<>();
        lastExecutedC101TokenIndex = 0;
        errorList = new ArrayList<>();
        isHardwareC120TokenExecuted = false;
        hardwareC127Tokens = new ArrayList<>();
        hasError = false;
        // clear() empties the map for any other holder of the old reference, and the field then
        // gets a fresh map. The same applies to c127Tokens below.
        c102Tokens.clear();
        c102Tokens = new HashMap<>();
        c127Tokens.clear();
        c127Tokens = new HashMap<>();
        c103Chunks = new ArrayList<>();
        c103Index = 0;
        allTokensSynced = false;

        // Both timers are cancelled and purged so that no queued task fires after the reset, and
        // are then dropped.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();

        }
        reconnectTimer = null;
        cancelled = false;
        if (pinPadTimer != null) {
            pinPadTimer.cancel();
            pinPadTimer.purge();

        }
        pinPadTimer = null;
    }

    private void removeDataEntry(String hardwareUid, String name) {
        // Every config with a matching uid is visited, but only the first command with that name
        // is removed from each.
        if (commandQueue == null || commandQueue.size() == 0 || TextUtils.isEmpty(hardwareUid) || TextUtils.isEmpty(name))
            return;

        ArrayList<ServerConfig> syncPayload = commandQueue;
        for (int i = 0; i < syncPayload.size(); i++) {

            if (Objects.equals(hardwareUid, syncPayload.get(i).getUid())) {

                List<ServerConfig.RemoteCommand> piece = syncPayload.get(i).getCommands();

                for (int k = 0; k < piece.size(); k++) {
                    if (Objects.equals(name, piece.get(k).getName())) {
                        syncPayload.get(i).getCommands().remove(k);
                        break;
                    }
                }


            }
        }
        commandQueue = syncPayload;
    }

    private void writePinPadC127Tokens() {
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadC127Tokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadC127Tokens();

            };
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }

        try {
            // hasError holds the result of the last write. Once it is true, this method writes
            // nothing more until initPinPadResources resets it.
            if (!hasError) {
                String firstC127Token = firstToken;
                hasError = writeHardwareToken(pinPadUid, firstC127Token);
                reportProgress(BleState.C127_WRITING);
                SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC127Tokens - isHardwareC127TokenExecuted: " + hasError + ", pinPadUid: " + pinPadUid);
            }
        } catch (Exception exception) {
            SdkLogger.log("BleLockerWrapper", "writePINPadC127Tokens exception: " + firstToken);
        }
    }

    private boolean hasEntryForUid(String uid) {
        if (TextUtils.isEmpty(uid) || getSettingsList().size() == 0)
            return false;
        if (matchesCurrentUid(uid)) return false;
        List<DeviceReport> reportSet = getSettingsList();
        for (int i = 0; i < reportSet.size(); i++) {
            if (!TextUtils.isEmpty(reportSet.get(i).getUid()) && uid.equalsIgnoreCase(reportSet.get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Challenges are matched with equals(). Only the first matching challenge in each group for
     * the uid is removed.
     */
    private void removeItem(String uid, AuthChallenge token) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(uid) || token == null)
            return;
        List<CommandGroup> tokenList = firmwareTokens;
        for (int i = 0; i < tokenList.size(); i++) {
            CommandGroup chunk = tokenList.get(i);

            if (chunk != null && uid.equalsIgnoreCase(chunk.getUid())) {

                List<AuthChallenge> tokens = chunk.getChallenges();
                if (tokens != null && tokens.size() > 0) {
                    for (int j = 0; j < tokens.size(); j++) {
                        if (token.equals(tokens.get(j))) {
                            tokenList.get(i).getChallenges().remove(j);
                            break;
                        }
                    }
                }
            }
        }
        firmwareTokens = tokenList;
    }

    private void writePinPadTokens() {
        SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens executed");
        lastActivityMs = System.currentTimeMillis();
        if (cancelled) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isPINPadStorageLimitReached: " + true);
            return;
        }

        if (hardwareC101Tokens == null || hardwareC101Tokens.size() == 0) {

            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - hardwareC101Tokens empty received, skip to write c101 tokens");
            // An empty C101 list sets the index to size + 1. For example, size 0 gives index 1,
            // which is past the end and not -1, so the flow falls through to the C120 and C103
            // stages.
            lastExecutedC101TokenIndex = hardwareC101Tokens.size() + 1;
        }
        // Tokens are written only to an authenticated pin pad. If it is connected but not
        // authenticated, it is authenticated first; if not connected, the state is synced. Both
        // paths return without writing.
        if (lastExecutedC101TokenIndex != -1) {
            if (!bleManager.getAuthenticatedUids().contains(pinPadUid)) {

                if (bleManager.getConnectedUids().contains(pinPadUid)) {
                    authenticatePINPad(pinPadUid);
                    return;
                }
                syncPinPadState();
                return;
            }
        } else {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens wrong lastExecutedC101TokenIndex passed");
            return;
        }
        if (bleManager.isWriting(pinPadUid)) {
            SdkLogger.log("Sydatix", "writePINPadTokens: Bluetooth writing is in progress, waiting for its completion, pinPadUid: " + pinPadUid);
            if (handler2 == null) {
                handler2 = new Handler(Looper.getMainLooper());
            }
            BLELockerWrapper wrapper = this;
            Runnable runnable = () -> {
                wrapper.writePinPadTokens();

            };
            pendingRunnables.add(runnable);
            handler2.postDelayed(runnable, 1000);
            return;
        }
        // When allTokensSynced is set, the C103 stage runs before any remaining C101 work.
        if (allTokensSynced) {
            writePinPadC103Tokens();
        } else if (lastExecutedC101TokenIndex >= hardwareC101Tokens.size()) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - hardwareC101Tokens writing completed, pinPadUid: " + pinPadUid);
            // The C120 step runs once. Only after isHardwareC120TokenExecuted is true does the
            // flow clear c101Pending and sync the C102 tokens to the server.
            if (!isHardwareC120TokenExecuted) {
                if (errorList != null && !errorList.isEmpty()) {
                    // The first error token is removed before it is written, so a retry never
                    // sends the same token twice.
                    String firstErrorToken = errorList.get(0);
                    errorList.remove(0);  // This line ensures the list is updated and prevents re-execution of the same token

                    isHardwareC120TokenExecuted = writeHardwareToken(pinPadUid, firstErrorToken);
                }
                reportProgress(BleState.C120_WRITING);
                SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isHardwareC120TokenExecuted: " + isHardwareC120TokenExecuted + ", pinPadUid: " + pinPadUid);

            } else {
                c101Pending = false;
                syncPINPadC102TokensToServer();
            }
        } else {
            // One C101 token is written per call, and the index advances even when the write
            // returns false.
            boolean success = writeHardwareToken(pinPadUid, hardwareC101Tokens.get(lastExecutedC101TokenIndex++));
            reportProgress(BleState.C101_WRITING);
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - isHardwareC101TokenExecuted: " + success + ", pinPadUid: " + pinPadUid);
        }
    }

    private void openFirstCompartment() {
        if (getLockerInfo() != null && getLockerInfo().getReports() != null && getLockerInfo().getReports().size() != 0) {

            openCompartmentsFrom(getLockerInfo().getReports(), 0);
        }
    }

    /**
     * A missing settings object or a null flag counts as enabled. Only an explicit FALSE disables.
     */
    private boolean isDeviceEnabled() {
        DeviceSettings info = getLockerInfo();
        if (info == null) return true;
        return !Boolean.FALSE.equals(info.getEnabled());
    }

    /**
     * This stops at the first group for the uid that has tokens. Other groups with the same uid
     * keep theirs.
     */
    private void clearTokensForUid(String lockerUid) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(lockerUid))
            return;
        List<CommandGroup> tokenList = firmwareTokens;
        for (int i = 0; i < tokenList.size(); i++) {

            CommandGroup chunk = tokenList.get(i);
            if (chunk != null && lockerUid.equalsIgnoreCase(chunk.getUid())) {
                if (chunk.getTokens() != null && chunk.getTokens().size() > 0) {
                    tokenList.get(i).getTokens().clear();
                    break;
                }

            }
        }
        firmwareTokens = tokenList;
    }

    private boolean writeHardwareToken(String uid, String token) {
        return (bleManager).writeToken(uid, token);
    }

    /**
     * Only status code 19 leads to the pin pad feature check. Every other code gives false.
     */
    private boolean checkStatusCode(int statusCode) {
        if (statusCode == 19) {
            return isPinPadFeatureEnabled();
        }
        return false;
    }

    /**
     * tokenIndex must be within the first matching group's token list, or remove() throws
     * IndexOutOfBoundsException.
     */
    private void removeTokenAt(String uid, int tokenIndex) {
        if (firmwareTokens == null || firmwareTokens.size() == 0 || TextUtils.isEmpty(uid))
            return;
        List<CommandGroup> chunks = firmwareTokens;
        for (int i = 0; i < chunks.size(); i++) {

            CommandGroup chunk = chunks.get(i);
            if (chunk != null && uid.equalsIgnoreCase(chunk.getUid())) {
                if (chunk.getTokens() != null && chunk.getTokens().size() > 0) {
                    chunks.get(i).getTokens().remove(tokenIndex);
                    break;
                }
            }
        }
        firmwareTokens = chunks;
    }

    /**
     * This walks the reports recursively from position. Reports for the current uid or already
     * connected ones are skipped. The first one that needs a connection gets a StepCallback and a
     * connect, which ends this call. Recursion depth equals the number of reports skipped in a
     * row.
     */
    final void openCompartmentsFrom(List<DeviceReport> reports, int position) {
        if (position >= reports.size()) return;

        String targetUid = reports.get(position).getUid();

        if (!matchesCurrentUid(targetUid) && !bleManager.getConnectedUids().contains(targetUid)) {
            addCallback(targetUid, new StepCallback(this, reports, position));
            // The connecting and authenticated state and the retry count are cleared so that
            // connect starts from scratch for this uid.
            bleManager.getConnectingUids().remove(targetUid);
            bleManager.getAuthenticatedUids().remove(targetUid);
            bleManager.setRetryCount(targetUid, 0);
            bleManager.connect(targetUid);
        } else {
            openCompartmentsFrom(reports, position + 1);
        }
    }

    private boolean isDeviceReady() {
        DeviceSettings settings = getLockerInfo();
        return settings != null && settings.isReady();
    }

    private void removeIntegerListEntry(String key) {
        if (errorCodes == null) {
            errorCodes = new HashMap<>();
        }

        if (errorCodes.containsKey(key)) {
            errorCodes.remove(key);
        }
    }

    private String toJson(PieceRequest data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    private boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The input is decoded with Base64.NO_PADDING and then gunzipped as UTF-8. readLine drops line
     * terminators, so multi-line content comes back joined with no newlines. Data that is not gzip
     * throws IOException.
     */
    public static String decompressGzipBase64(String base64Data) throws IOException {
        byte[] gzipBytes = Base64.decode(base64Data, Base64.NO_PADDING);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(gzipBytes);
        GZIPInputStream gzipIn = new GZIPInputStream(byteIn);
        BufferedReader br = new BufferedReader(new InputStreamReader(gzipIn, StandardCharsets.UTF_8));

        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        br.close();
        gzipIn.close();
        byteIn.close();

        return sb.toString();
    }

    private boolean isActive() {
        return active;
    }

    /**
     * Iterator.remove() lets items be removed during the loop without a
     * ConcurrentModificationException, and every entry with the uid is removed.
     */
    private void removeSecondaryLocker(String uid) {
        if (!containsParcel(uid)) return;
        try {
            for (Iterator<SectionInfo> iterator = this.secondaryLockers.iterator(); iterator.hasNext(); ) {
                SectionInfo item = iterator.next();
                if (item.getUid().equals(uid)) {
                    iterator.remove();
                }
            }
            return;
        } catch (Exception e) {
            SdkLogger.log("BLELockerWrapper", "secondaryLocker ExistsInArray check onConnectionStatusChanged: " + e.getMessage() + ", uid: " + uid);
        }
    }

    /**
     * This returns true when any required permission is not granted. API 31 and above checks
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions check BLUETOOTH and BLUETOOTH_ADMIN.
     */
    private boolean hasBluetoothPermissions(Context context) {
        boolean scanMissing;
        boolean connectMissing;
        boolean locationMissing;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scanMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED;
            connectMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED;
            return scanMissing || connectMissing;
        } else {
            locationMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED;
            connectMissing = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED;
            return locationMissing || connectMissing;
        }
    }

    /**
     * The call is ignored unless uid is the current uid. The hardware version is uppercased in
     * both the session data and the report, so later comparisons see one form.
     */
    private void openCompartmentInternal(boolean authFirst, String uid) {
        if (!Objects.equals(uid, getCurrentUid())) return;
        ignoreReopen = false;
        SdkLogger.log("Sydatix", "Internal openCompartment executed, forConnection: " + authFirst + ", uid: " + uid);
        bleManager.getConnectingUids().remove(uid);
        bleManager.setRetryCount(uid, 0);
        authFailed = authFirst;
        sessionData.setLockerUid(device.getReport().getHardwareVersion().toUpperCase());
        device.getReport().setHardwareVersion(device.getReport().getHardwareVersion().toUpperCase());
        // If connected and authenticated, the open timer starts. If connected only, it
        // authenticates first. If not connected, scanning stops and a fresh connect begins.
        if (bleManager.getConnectedUids().contains(uid)) {
            storeLockFlag(uid, true);

            if (bleManager.getAuthenticatedUids().contains(uid)) {
                startOpenCompartmentTimer(uid);

            } else {
                authenticate(uid);
            }
        } else {
            bleManager.stopScan();
            bleManager.getConnectingUids().remove(uid);
            bleManager.getAuthenticatedUids().remove(uid);
            bleManager.connect(uid);
        }
    }

    private boolean isBusy() {
        return busy;
    }

    /**
     * This runs only when newUid differs from the last uid, so a repeated call for the same uid
     * does nothing. It clears pending writes, callbacks, queues and session data, then records
     * newUid.
     */
    private void disconnectPreviousConnections(String newUid) {
        SdkLogger.log("Sydatix", "disconnectAllPreviousConnection ");
        if (!TextUtils.equals(currentConnectionUid, newUid)) {

            bleManager.cancelPendingWrites();
            connectionInitiated = false;
            disconnecting = false;
            bleManager.clearCallbacks();
            disconnectStaleDevices();
            bleManager.clearQueues();
            bleManager.getConnectingUids().remove(pinPadUid);
            bleManager.getAuthenticatedUids().remove(pinPadUid);
            bleManager.getQueuedUids().clear();
            currentConnectionUid = newUid;
            sessionData.reset(true);
            sessionData.clearPendingLogs();
            authResponses.clear();
            authFlags.clear();
            c127Received = false;
            pinPadC120Synced = false;
            if (c127Data != null) {
                c127Data.clear();
            }

        }
    }

    /**
     * A uid with no stored flag reads as false.
     */
    private Boolean getFlagForUid(String uid) {
        return autoOpenFlags.getOrDefault(uid, false);
    }

    @SuppressLint("MissingPermission")
    private boolean disconnectGatt(String address) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        boolean success = false;
        for (BluetoothDevice device : connectedDevices) {
            // The registry maps the system device address to a stored MAC, and that MAC is the key
            // for the gatt object.
            String deviceAddress = (String) DeviceRegistry.getInstance().getValue(device.getAddress(), ActionKey.MAC_ADDRESS);
            if (TextUtils.isEmpty(address)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(deviceAddress, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().setValue(deviceAddress, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    // disconnect comes before close. Exceptions from either are swallowed, and
                    // success stays false for that device.
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        success = true;
                    } catch (Exception ignored) {
                    }
                }
            } else if (!TextUtils.isEmpty(address) && address.equalsIgnoreCase(deviceAddress)) {
                BluetoothGatt bluetoothGatt = (BluetoothGatt) DeviceRegistry.getInstance().getValue(deviceAddress, ActionKey.BLUETOOTH_GATT);
                if (bluetoothGatt != null) {
                    DeviceRegistry.getInstance().setValue(deviceAddress, ConnectionState.DISCONNECTING, ActionKey.LAST_ACTION_TYPE);
                    try {
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();
                        success = true;
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
        }
        return success;
    }

    /**
     * The uid comparison ignores case by uppercasing both sides, and the code must match exactly.
     */
    private boolean containsEntry(String uid, int code) {
        for (int i = 0; i < commandExecutionLog.size(); i++) {
            ServerConfig.ScheduleStep item = commandExecutionLog.get(i);
            if (item != null && Objects.equals(item.getUid().toUpperCase(), uid.toUpperCase()) && Integer.valueOf(item.getCode()).equals(code))
                return true;
        }
        return false;
    }


    /**
     * fetch103Tokens runs once, 3000 ms later, on the main looper.
     */
    private void scheduleReconnect() {
        BLELockerWrapper wrapper = this;
        new Handler(Looper.getMainLooper()).postDelayed(() -> wrapper.fetch103Tokens(), 3000);
    }

    /**
     * Only an explicit TRUE counts as secured. Null settings or a null flag give false.
     */
    public boolean isSecured() {
        DeviceSettings settings = getLockerInfo();
        if (settings != null && Boolean.TRUE.equals(settings.getSecured())) {
            return true;
        }
        if (settings != null && Boolean.FALSE.equals(settings.getSecured())) {
            return false;
        }
        return false;
    }

    /**
     * For Sesam devices the locker payload is built and the data is kept. For all other devices
     * the upload or tokens request is built and the data is cleared afterwards.
     */
    public Object readHardwareData(boolean selection) {
        SdkLogger.log("Sydatix", "getHardwareData invoked, uid: " + getCurrentUid());
        Object payload;
        if (deviceType != null && deviceType == DeviceType.Sesam) {
            payload = sessionData.buildLockerPayload("2.2.1");
        } else {
            if (selection) {
                payload = sessionData.buildUploadRequest("2.2.1");
            } else {
                payload = sessionData.buildTokensRequest("2.2.1");
            }
            clearHardwareData();
        }
        return payload;
    }

    /**
     * This builds the same payloads as readHardwareData but never clears the data, so it can be
     * called repeatedly.
     */
    public Object readHardwareDataSilently(boolean selection) {
        if (deviceType != null && deviceType == DeviceType.Sesam) {
            return sessionData.buildLockerPayload("2.2.1");
        }
        if (selection) {
            return sessionData.buildUploadRequest("2.2.1");
        }
        return sessionData.buildTokensRequest("2.2.1");
    }
}
