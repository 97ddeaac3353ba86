package com.sydatix.infinity.ble.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydatix.infinity.ble.sdk.utils.LogDatabase;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;
import app.devicemodel.ByteUtils;
import devicemodel.DeviceType;
import app.devicemodel.DeviceVariant;
import app.lockdata.AdditionalCommand;
import app.lockdata.CommandGroup;
import app.lockdata.DataRecord;
import app.lockdata.PayloadBuilder;
import app.lockdata.PieceRequest;
import app.lockdata.SectionInfo;
import app.lockdata.ServerConfig;
import app.lockdata.SessionInfo;
import app.lockstatus.CodeLabelList;
import app.lockstatus.CommunicationManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import transport.BleListener;
import transport.BleWriter;
import lockerservice.LockerCallback;
import lockerservice.LockerManager;
import registry.DeviceRegistry;

public class BLELockerWrapper implements LockerCallback, BleListener {

    private Context context = null;
    private DeviceType deviceType = DeviceType.SydaTix;
    private DeviceVariant deviceVariant = DeviceVariant.VARIANT_SYDATIX;
    public static String pinPadUid = null;
    private static String clockSyncToken = "";
    private static String firstToken = "";
    private PayloadBuilder sessionData = new PayloadBuilder();
    private HashMap<String, Boolean> booleanFlags = new HashMap<>();
    HashMap<String, Boolean> authResultMap = new HashMap<>();
    boolean authFailed = false;
    List<SectionInfo> secondaryLockers = new ArrayList<>();
    private boolean busy2 = false;
    private int retryCount = 0;
    private boolean additionalPending = false;
    private List<AdditionalCommand> additionalCommands;
    private final int maxRetries;
    boolean allowUnauthWrite;
    private Boolean ignoreReopen;
    Handler handler2;
    ArrayList<Runnable> pendingRunnables;
    private SessionInfo device;
    String lastValue;
    private BroadcastReceiver bluetoothReceiver;
    private Map<String, ActionCallback> callbacks;
    private boolean commandPending;
    private boolean c127Received;
    private HashMap<String, CodeLabelList> c127Data;
    private String c127Uid;
    private boolean pinPadC120Synced;
    private boolean c101Pending;
    private ArrayList<String> c103Chunks;
    private int c103Index;
    private boolean allTokensSynced;
    private boolean c127InProgress;
    private boolean hasError;
    private CommandGroup currentFirmwareToken;
    private AdditionalCommand additionalCommand;
    private boolean additionalSent;
    private boolean isHardwareDataSyncInProgress;
    private ServerConfig currentCommand;
    private HashSet<String> syncedUids;
    private HashMap<String, BleWriter> commandHandlers;
    LockerManager bleManager;
    LockerEventListener listener;
    boolean batchComplete;
    private HashMap<String, Boolean> authResponses;
    private HashMap<String, Boolean> authFlags;

    @Override
    public void onInternalEvent(String uid, int id) {

        // Event id -7 is acted on only for the current uid: its lock flag is cleared and the
        // device is disconnected. Empty uids never match.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(getCurrentUid())
                && uid.equalsIgnoreCase(getCurrentUid()) && id == -7) {

            storeLockFlag(uid, false);
            SdkLogger.log("Sydatix", "onInternalEvent: SDK disconnecting device, uid: "+uid);
            disconnectDevice(uid);
        }
    }

    public void handleExecutionTimeout(String data, ServerConfig.ErrorType errorType) {

        if (errorType == ServerConfig.ErrorType.EXECUTION_TIMEOUT) {
            // A timed-out command's writer is cancelled and removed so it cannot fire later.
            // Unlike onRequestTimeout, this does not move on to the next hardware command.
            if (commandHandlers.size() > 0 && commandHandlers.containsKey(data)) {
                commandHandlers.get(data).cancel();
                commandHandlers.remove(data);
            }
        }
    }

    @Override
    public void onStatusAvailable(String uid, byte[] data) {

        String type = DeviceRegistry.getInstance().getTypeName(uid);
        int[] intArray = new int[data.length];

        for (int i = 0; i < data.length; i++) {
            intArray[i] = (data[i] & 0xFF); // Convert to unsigned
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            stringBuilder.append(data[i] & 0xFF).append(" "); // Add space between numbers
        }

        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);

        // A four-byte 02 02 00 01 reply drops the connection at once, and nothing below runs for
        // it.
        if (data.length == 4 && data[0] == (byte) 0x02 && data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x01) {
            disconnectDevice(uid);
            return;
        }

        // Both 203/120 checks need exactly five bytes. The last byte tells a C120 write that has
        // just started (0) apart from one that has finished (1).
        if ((data.length) == 5 && intArray[0] == 203 && intArray[3] == 120 && intArray[4] == 0) {
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens C120 has started writing, uid: " + uid);
            c127InProgress = false;
        }

        if ((data.length) == 5 && intArray[0] == 203 && intArray[3] == 120 && intArray[4] == 1) {

            c101Pending = false;
            SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadTokens - sync pinpad token 102'2 to server, uid: " + uid);

            pinPadC120Synced = true;
            hasError = false;

            // c127InProgress is set before the C127 write and the C102 server sync start, so
            // status replies that arrive meanwhile see the sync as running.
            c127InProgress = true;
            writePinPadC127Tokens();
            syncPINPadC102TokensToServer();
        }

        //Time to write C103 after here
        if ((data.length) == 4 && intArray[0] == 203 && intArray[3] == 103) {

            // allTokensSynced is set only by the 0x67 reply further down. Until then a 203/103
            // acknowledgement does not move the C103 chunk queue forward.
            boolean hasMoreC103s = allTokensSynced;

            if (hasMoreC103s) {
                if (c103Index < c103Chunks.size()) {
                    writePinPadC103Tokens();
                } else {
                    // After the last chunk the queue is reset, with index -1 and the flag cleared,
                    // and a new server check is scheduled for more C103 data.
                    c103Chunks = new ArrayList<>();
                    c103Index = -1;
                    allTokensSynced = false;
                    SdkLogger.logFrom("Sydatix", "PINPadHandler", "writePINPadC103Tokens ALL DATA SENT, pinPadUid: " + pinPadUid + ", check from server for more C103's ...");
                    schedulePinPadSync();
                }
            }

        }

        if (deviceType == CommunicationManager.DeviceType.LOCKER) {
            // A 0x07 0x00 reply means the previous report command was accepted. retryCount is the
            // index of the next command. Progress is a whole percentage: with 4 commands and
            // retryCount 1 it reports 25. The flag passed on is true only for the last command.
            if (data.length == 2 && data[0] == (byte) 0x07 && data[1] == (byte) 0x00 && retryCount < device.getReport().getCommands().size()) {
                listener.onProgress(uid, (retryCount * 100) / device.getReport().getCommands().size());
                writeNextCommand(retryCount == device.getReport().getCommands().size() - 1);
            } else if (data.length == 4 && data[0] == (byte) 0x03 && data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x12) {
                listener.onProgress(uid, 100);
                startOpenCompartmentTimer(uid);
            }

            if (data.length == 4 && data[0] == (byte) 0x03 && (data[1] == (byte) 0x02 && data[2] == (byte) 0x00 && data[3] == (byte) 0x01)) {

                String currentFirmwareTokenName = null;
                if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                    currentFirmwareTokenName = currentFirmwareToken.getName();

                // The clock-sync token is written at most once per stored value. It is cleared
                // below even when the pin pad skips it, so a later open-door response does not
                // retry the write.
                if (!clockSyncToken.isEmpty() && uid.equalsIgnoreCase(getCurrentUid()) && !uid.equals(currentFirmwareTokenName)) {
                    SdkLogger.log("Sydatix", "onStatusAvailable - (writeTokenV2) writing RTC token for clock sync, uid: " + uid);

                    // Skip clock sync for pin pad device
                    if (!isPinPadFlagSet(getCurrentLockerCode())) {
                        // If the manager reports the uid busy, the write waits 1500 ms instead of
                        // 500 ms so it does not land on top of an in-flight write.
                        int delay = bleManager.isBusy(uid) ? 1500 : 500;
                        if (handler2 == null) {
                            handler2 = new Handler(Looper.getMainLooper());
                        }

                        // The token is copied into a local before the lambda captures it, because
                        // the static field is cleared on the next line, before the delayed write
                        // runs.
                        String token = clockSyncToken;
                        Runnable runnable = () -> bleManager.writeToken(uid, token);

                        // Each delayed runnable is also kept in pendingRunnables, so whoever owns
                        // that list can remove them from handler2 before they fire.
                        pendingRunnables.add(runnable);

                        handler2.postDelayed(runnable, delay);
                    }
                    clockSyncToken = "";
                }
            }

        } else if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {

            //tokens 101 and 120 - indicate tokens written
            if ((data.length == 6 && data[3] == (byte) 0x65) || (data.length == 4 && data[3] == (byte) 0x78)) {
                writePinPadTokens();
            }

            if ((data.length == 6 && data[3] == (byte) 0x67)) {
                allTokensSynced = true;
                writePinPadTokens();
            }
        }

        // Four-byte replies starting 01 02 stop here, before any firmware or additional-command
        // handling and before they are logged or stored as plain data.
        if (data.length == 4 && intArray[0] == 1 && intArray[1] == 2)
            return;

        String currentUid = getCurrentUid();
        String currentFirmwareTokenName = null;
        if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
            currentFirmwareTokenName = currentFirmwareToken.getName();

        // The firmware-token branch is active only when the token's name equals the connected uid;
        // two nulls do not count, which is why currentUid must also be non-null.
        final boolean isFirmwareTokenResponse = Objects.equals(currentFirmwareTokenName, currentUid) && currentUid != null;
        SdkLogger.log("Sydatix", "plainDataResponse: " + stringBuilder + ", uid: " + uid);


        int[] pattern = {0x03, 0x02, 0x00, 0x01};

        if (matchesBytes(data, pattern) && isFirmwareTokenResponse) {
            SdkLogger.log("Sydatix", "open door response: " + stringBuilder + " - continue firmware token writing after 5 seconds, uid: " + uid);
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 10000);
        }

        int[] pattern1 = {0x03, 0x07, 0x00, 0x26};
        int[] pattern2 = {0x03, 0x03, 0x00, 0x27, 0x01};

        // A firmware-token acknowledgement (exact 03 03 00 27 01, or any reply whose first four
        // bytes are 03 07 00 26) queues the next firmware token after 3000 ms.
        if (matchesBytes(data, pattern2) || startsWithBytes(data, pattern1, 4)) {
            SdkLogger.log("Sydatix", "firmware token response: " + stringBuilder + ", uid: " + uid);
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 3000);
        }

        // The open-door reply continues the additional commands only while no firmware token is
        // being rolled out. pattern and pattern2 differ in length, so the immediate branch below
        // is only reached if both match the same data.
        if (matchesBytes(data, pattern) && !isFirmwareTokenChanged()) {
            SdkLogger.log("Sydatix", "open door response: " + stringBuilder + " - continue additional command writing after 5 seconds, uid: " + uid);

            if (matchesBytes(data, pattern2)) {
                writeAdditionalCommands();
                return;
            } else {
                Runnable runnable = () -> writeAdditionalCommands();
                pendingRunnables.add(runnable);
                if (handler2 == null)
                    handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(runnable, 5000);
            }
        }

        if (additionalCommand != null) {

            // The expected acknowledgement ends in the pending command's id. The id must be a
            // decimal string, or parseInt throws and the rest of this method is skipped.
            int[] pattern3 = {0x03, 0x02, 0x00, Integer.parseInt(additionalCommand.getCommandId())};

            // A matching reply marks the pending additional command as sent, then moves on to both
            // the firmware token and the next additional command.
            if (matchesBytes(data, pattern3)) {
                additionalSent = true;
                additionalPending = false;
                writeFirmwareToken();
                SdkLogger.log("Sydatix", "additional commands token response: " + stringBuilder + ", uid: " + uid);
                writeAdditionalCommands();
            }
        }

        // These are the reply codes treated as hardware errors after 02 02 00. They count only
        // while a firmware token targets this uid, and the status handling carries on with the
        // next token after 3000 ms.
        List<Integer> errorCodes = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 32));
        int[] pattern4 = {0x02, 0x02, 0x00};

        if (startsWithBytes(data, pattern4, 3) && errorCodes.contains(data[3] & 0xFF) && isFirmwareTokenResponse) {
            SdkLogger.log("Sydatix", "hardware error response: " + stringBuilder + ", writing next firmware token, uid: " + uid);

            // Code 21 for the token's own uid drops the current firmware token, so the delayed
            // write below does not retry it.
            if ((data[3] & 0xFF) == 21 && currentFirmwareToken != null && uid != null &&
                    uid.equals(currentFirmwareToken.getName())) {
                currentFirmwareToken = null;
            }

            writeAdditionalCommands();
            Runnable runnable = () -> writeFirmwareToken();
            pendingRunnables.add(runnable);
            if (handler2 == null)
                handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(runnable, 3000);
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        // Replies from parcel uids, or received during a hardware data sync, get a fresh
        // "UnsyncPiece_" id so they are not tied to the current piece.
        String uid2 = containsParcel(uid) || isHardwareDataSyncInProgress ? "UnsyncPiece_" + System.currentTimeMillis() : getUidOrUnknown2();
        boolean isPinPad = !TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(pinPadUid);
        PieceRequest pieceRequest = new PieceRequest(timestamp, uid2, uid, ByteUtils.toHexString(data));
        String jsonResult = toJson(pieceRequest);

        // Pin pad replies are only logged. They are never added to the session's plain-data list.
        if (!isPinPad) {

            if (device != null)
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getData(), pieceRequest.getTimestamp(), pieceRequest.getUid(), type, pieceRequest.getPieceId()));
            else
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getData(), pieceRequest.getTimestamp(), pieceRequest.getUid(), type));

        } else {
            SdkLogger.log("Sydatix", "onStatusAvailablePINPad - uid: " + uid + ", data: " + pieceRequest.getData());
        }

        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonResult, "PLAIN");

        // Raw bytes are passed on as unsigned ints (0..255), converted in the loop above.
        processPlainResponse(uid, intArray);
    }

    public void registerStateReceiver() {

        // The receiver is registered only once. Calling this again does nothing while
        // bluetoothReceiver is set.
        if (bluetoothReceiver == null) {
            BluetoothStateReceiver receiver = new BluetoothStateReceiver(this);
            bluetoothReceiver = receiver;
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void clearHardwareData() {

        String uid = getCurrentUid();
        SdkLogger.log("Sydatix", "clearHardwareData invoked, uid: "+uid);

        // The session is reset and rebound to the uid current at call time; a null uid is stored
        // as is.
        sessionData.reset(true);
        sessionData.setLockerUid(uid);
    }

    @Override
    public void onC127TokenAvailable(String uid, HashMap<String, CodeLabelList> data) {

        SdkLogger.log("Sydatix", "onC127TokenAvailable: UID: " + uid +", data: "+", C127Data: " + data);
        c127Received = true;
        c127Data = data;
        c127Uid = uid;

        syncPINPadC127TokensToServer(uid, data);

        // Once its C127 data has arrived, the uid is taken off the manager's C127 pending list.
        if (bleManager.getC127PendingUids() != null && bleManager.getC127PendingUids().contains(uid)) {
            bleManager.getC127PendingUids().remove(uid);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestTimeout(String data, ServerConfig.ErrorType errorType) {

        if (errorType == ServerConfig.ErrorType.EXECUTION_TIMEOUT) {

            SdkLogger.log("Sydatix", "onRequestTimeout - hardware command execution timed out, commandId: " + data);

            if (commandHandlers.size() > 0 && commandHandlers.containsKey(data)) {
                commandHandlers.get(data).cancel();
                commandHandlers.remove(data);
            }

            // The sequence moves on even when no writer was registered under this id.
            moveToNextHardwareCommand(data);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAuthenticationStatusChanged(String uid, boolean isAuthenticated) {

        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);
        boolean containsUid = containsParcel(uid);

        SdkLogger.logFrom("Sydatix", "BLELockerWrapper", "onAuthenticationStatusChanged, uid:  "+uid+", isAuthenticated: "+isAuthenticated);

        boolean isCurrentUid = matchesCurrentUid(uid);

        // For uids that are not parcels, another uid, or the current uid when unauthenticated
        // writes are allowed, goes straight on to hardware sync or token writing. Only a pin pad
        // falls through to the general handling below.
        if (!containsUid && (!isCurrentUid || allowUnauthWrite)) {

            if (isAuthenticated) {
                bleManager.getAuthenticatedUids().add(uid);
                bleManager.getPendingUids().remove(uid);
                bleManager.getAuthorizedUids().add(uid);
            }

            if (isHardwareDataSyncInProgress) {
                writeHardwareCommand();
                return;
            }

                String currentFirmwareTokenName = null;
                if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                    currentFirmwareTokenName = currentFirmwareToken.getName();

                if (Objects.equals(uid, currentFirmwareTokenName)) {
                    SdkLogger.log("Sydatix", "hardware authenticated - start firmware token writing 2nd, uid: " + uid);
                    writeFirmwareToken();
                    return;

                } else if (additionalPending && !isFirmwareTokenChanged() && (additionalCommands != null && !additionalCommands.isEmpty()) && additionalCommand != null) {
                    SdkLogger.log("Sydatix", "hardware authenticated - start additional command writing, uid: " + uid);
                    writeFirmwareToken();
                    return;
                }


            // Devices other than the pin pad go on with firmware token writing
            if (deviceType != CommunicationManager.DeviceType.PIN_PAD) {
                writeFirmwareToken();
                return;
            }
        }


        if (isAuthenticated) {

            // Status 704 is reported only for the current uid, and not during a hardware data
            // sync.
            if (isCurrentUid && !isHardwareDataSyncInProgress) {
                listener.onStatus(uid, 704);
            }
            boolean isPinPad = false;

            if (containsUid) {

                for (SectionInfo data : secondaryLockers) {

                    String currentFirmwareTokenName = null;
                    if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                        currentFirmwareTokenName = currentFirmwareToken.getName();

                    if (uid.equals(data.getName()) && !uid.equals(currentFirmwareTokenName)) {
                        SdkLogger.log("Sydatix", "(writeTokenV2) Secondary Hardware authenticated - writing C20 token, uid: " + uid);
                        // If the secondary locker is busy, its C20 token and status update wait
                        // 3000 ms. Otherwise they happen at once.
                        if (bleManager.isBusy(uid)) {

                            if (handler2 == null) {
                                handler2 = new Handler(Looper.getMainLooper());
                            }

                            Runnable runnable = () -> {
                                bleManager.writeToken(uid, data.getDescription());
                                setLockerStatus(uid, true);
                            };

                            pendingRunnables.add(runnable);
                            handler2.postDelayed(runnable, 3000);

                        } else {
                            bleManager.writeToken(uid, data.getDescription());
                            setLockerStatus(uid, true);
                        }
                    }
                }
            }

            bleManager.getAuthenticatedUids().add(uid);
            bleManager.getPendingUids().remove(uid);
            bleManager.getAuthorizedUids().add(uid);

            String code = getCurrentLockerCode();
            isPinPad = isPinPadFlagSet(code);

            // A pin pad on the current uid first receives the server public key. When a key is
            // present, nothing else in this method runs for this event.
            if (isCurrentUid && device != null && device.getReport() != null && isPinPad) {
                //Write the server public key
                String key = device.getReport().getPublicKey();

                if (!TextUtils.isEmpty(key)) {
                    SdkLogger.log("Sydatix", "onAuthenticationStatusChanged - writing server public key, uid: " + uid);
                    bleManager.writePublicKey(uid, key);
                    return;
                }
            }

            if (isHardwareDataSyncInProgress) {
                writeHardwareCommand();
                return;
            }

            boolean openComp = true;

            // A locker with report commands still to send restarts the batch at index 0. openComp
            // is false, so the compartment timer is not started yet.
            if (device != null && device.getReport().getCommands() != null && ((device.getReport().getCommands() != null) && device.getReport().getCommands().size() > 0) && (retryCount < device.getReport().getCommands().size()) && deviceType == CommunicationManager.DeviceType.LOCKER) {
                retryCount = 0;
                batchComplete = true;
                listener.onProgress(uid, (0 * 100) / device.getReport().getCommands().size());
                writeNextCommand(true);
                openComp = false;
            } else {

                boolean isPieceSynced = isPieceSynced(uid);
                boolean isAssigned = getDeviceFlag(uid);

                // The compartment timer runs only for a non-parcel locker that is synced,
                // assigned, or flagged by busy2. busy2 is consumed here.
                if (deviceType == CommunicationManager.DeviceType.LOCKER && !containsUid && (isPieceSynced || isAssigned || busy2)) {
                    startOpenCompartmentTimer(uid);
                    busy2 = false;
                } else {
                    if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                        new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                    }
                    openComp = false;
                }
            }

            String currentFirmwareTokenName = null;
            if (currentFirmwareToken != null && !TextUtils.isEmpty(currentFirmwareToken.getName()))
                currentFirmwareTokenName = currentFirmwareToken.getName();

            // The firmware rollout starts only when the compartment was not opened on this event.
            // The 1000 ms delay lets the authentication settle first.
            if (Objects.equals(uid, currentFirmwareTokenName) && !openComp) {
                SdkLogger.log("Sydatix", "hardware authenticated - start firmware token writing 1st, uid: " + uid);
                new Handler(Looper.getMainLooper()).postDelayed(this::writeFirmwareToken, 1000);
                return;
            }

            if (!isFirmwareTokenChanged() && (additionalCommands != null && !additionalCommands.isEmpty()) && additionalCommand != null) {
                SdkLogger.log("Sydatix", "hardware authenticated - start additional command writing, uid: " + uid);
                new Handler(Looper.getMainLooper()).postDelayed(this::writeFirmwareToken, 1000);
            }

        } else {

            // A false entry in authResponses means another auth token may still work: lockers
            // reopen unless ignoreReopen is set, and pin pads retry their tokens. ignoreReopen is
            // a Boolean object, so it must be non-null here.
            if (authResponses.containsValue(false)) {
                SdkLogger.logFrom("Sydatix", "Services", "Failed to get auth response, connection attempt executing using next auth token, uid: "+uid);

                if (deviceType == CommunicationManager.DeviceType.LOCKER) {

                    if (ignoreReopen) {
                        SdkLogger.log("Sydatix", "onAuthenticationStatusChanged: ignore Reopen from connect and auth, uid: "+uid);
                        return;
                    }
                    openCompartmentInternal(true, uid);
                }
                else if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                }
                else return;

            } else if (!authResponses.containsValue(false)) {
                // With no failed responses recorded, the attempt ends: a locker on the current uid
                // reports error -11 and the device is disconnected.
                SdkLogger.logFrom("Sydatix", "Services", "Failed to get auth response, , errorCode: -11, uid: "+uid);

                if (deviceType == CommunicationManager.DeviceType.PIN_PAD) {
                    new Handler(Looper.getMainLooper()).postDelayed(this::writePinPadTokens, 1000);
                    return;
                }

                if (deviceType == CommunicationManager.DeviceType.LOCKER) {
                    SdkLogger.log("BLELockerWrapper", "onAuthenticationStatusChanged: uid: " + uid + " response:" + -11);
                    if (isCurrentUid && !isHardwareDataSyncInProgress)
                        listener.onConnectionResult(uid, false, -11);
                }

                disconnectDevice(uid);
            }
        }
    }

    @Override
    public void onHardwareDataReceived(String uid, byte[] data) {

        // Data is accepted only from uids that are pending or authorized; any other uid is logged
        // and ignored.
        boolean isUidSynced = bleManager.getPendingUids().contains(uid) || bleManager.getAuthorizedUids().contains(uid);

        if (!isUidSynced) {
            SdkLogger.logFrom("Sydatix", "data received on hardware channel without authentication", uid);
            return;
        }

        String type = DeviceRegistry.getInstance().getTypeName(uid);
        CommunicationManager.DeviceType deviceType = getDeviceTypeForUid(uid);

        // Pin pad data on this channel is dropped before it is logged or stored.
        if (deviceType == CommunicationManager.DeviceType.PIN_PAD)
            return;

        String hexString = ByteUtils.toHexString(data);
        PieceRequest pieceRequest = new PieceRequest(String.valueOf(System.currentTimeMillis()), getUidOrUnknown2(), uid, hexString);
        String jsonResult = toJson(pieceRequest);

        if (!TextUtils.isEmpty(uid) && uid.equalsIgnoreCase(pinPadUid)) {
            SdkLogger.log("Sydatix", "onOpenCompartmentDetected, uid: "+uid+"data: "+pieceRequest.getData());
        }

        else {

            if (device != null)
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getData(), pieceRequest.getTimestamp(), pieceRequest.getUid(), type, getCurrentLockerCode()));
            else
                sessionData.getPlainDataReceived().add(new DataRecord(pieceRequest.getData(), pieceRequest.getTimestamp(), pieceRequest.getUid(), type));
        }

        LogDatabase.getInstance().insertLog(getUidOrUnknown(), getUserDisplayName(), jsonResult, "PLAIN");

        // Parcel uids are stored and logged, but their data is never passed to the listener.
        if (containsParcel(uid)) {
            SdkLogger.log("BLELockerWrapper", "onOpenCompartmentDetected: uid: " + uid + " bytes:" + data);
            return;
        }

        listener.onCompartmentData(uid, ByteUtils.toValues(data));
    }
}
