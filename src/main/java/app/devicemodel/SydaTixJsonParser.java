/*
 * Parses a locker-service JSON text into a SessionInfo and tags it with the device type.
 * convertFromJson accepts either an object or an array, using the array's first element. It picks
 * a branch by top-level key and hands the re-serialised object to toSesam or toParcelLocker, which
 * each parse it again. Both builders fill a DeviceSettings through extractSdkConfig. The Sesam
 * builder fills the DeviceReport inline, while the SydaTix builder uses extractLocker and also
 * adds firmware token groups. extractLocker and extractSdkConfig catch their own JSONException and
 * return what they filled so far, while the two token extractors let it escape to their caller.
 */
package app.devicemodel;

import android.text.TextUtils;
import android.util.Base64;

import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lockdata.AdditionalCommand;
import app.lockdata.AuthChallenge;
import app.lockdata.CommandGroup;
import app.lockdata.DeviceReport;
import app.lockdata.DeviceSettings;
import app.lockdata.ExtraInfo;
import app.lockdata.LockerSettings;
import app.lockdata.SessionInfo;

/**
 * Turns a locker-service JSON payload into a SessionInfo. The payload layout decides the device
 * type: a "locker" object means Sesam, while a "lockers" array or a "pieces" object means SydaTix.
 * Every parse failure ends in null, never in an exception.
 */
public class SydaTixJsonParser {
    /**
     * The text is parsed up to three times: once in each is-check that runs and again for real.
     * The array test comes first, so "[{...}]" uses its first element and "[]" leaves obj null.
     * The method returns null for empty input, for text that is neither an array nor an object,
     * and when no branch below matches.
     */
    public static SessionInfo convertFromJson(String data) {
        try {
            if (TextUtils.isEmpty(data)) return null;

            JSONObject obj = null;
            if (isJsonArray(data)) {
                JSONArray array = new JSONArray(data);
                if (array.length() > 0) obj = array.getJSONObject(0);
            } else if (isJsonObject(data)) {
                obj = new JSONObject(data);
            }

            if (obj != null) {
                // Keys are tested in the order locker, lockers, pieces, and only one branch runs.
                // A payload with both "locker" and "lockers" takes the Sesam path.
                // {"lockers":[],"pieces":{...}} enters the lockers branch, fails its length test
                // and returns null without trying pieces.
                if (obj.has("locker")) {
                    // getJSONObject throws when "locker" is missing or not an object, so a string
                    // or JSON null value ends in the catch below and the method returns null.
                    if (obj.getJSONObject("locker") != null) {
                        // obj is serialised and passed on, so toSesam parses it again. For a
                        // top-level array, this is the first element.
                        SessionInfo point = toSesam(obj.toString());
                        // The device type is set only on a non-null result; a failed toSesam
                        // passes its null straight through.
                        if (point != null) point.setStatusInfo(DeviceType.Sesam);
                        return point;
                    }
                } else if (obj.has("lockers")) {
                    // getJSONArray throws when "lockers" is not an array, which also ends in the
                    // catch and a null result.
                    JSONArray lockers = obj.getJSONArray("lockers");
                    if (lockers != null && lockers.length() > 0) {
                        SessionInfo point = toParcelLocker(obj.toString());
                        if (point != null) point.setStatusInfo(DeviceType.SydaTix);
                        return point;
                    }
                } else if (obj.has("pieces")) {
                    // Here "pieces" must be a JSON object; an array or any other value throws and
                    // the method returns null.
                    JSONObject piece = obj.getJSONObject("pieces");
                    if (piece != null) {
                        SessionInfo point = toParcelLocker(obj.toString());
                        if (point != null) point.setStatusInfo(DeviceType.SydaTix);
                        return point;
                    }
                }
            }
        } catch (JSONException e) {
            SdkLogger.log("ParcelLocker", "Exception catch @convertFromJson, exception " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads the root's "firmware_tokens" array into one CommandGroup per element: uid becomes the
     * name, each auth entry becomes an AuthChallenge step, and non-empty token strings become
     * tags. A missing key gives an empty list. A JSONException is not caught here, so in
     * toParcelLocker it discards the whole SessionInfo.
     */
    private static List<CommandGroup> extractFirmwareTokens(JSONObject object) throws JSONException {
        List<CommandGroup> items = new ArrayList<>();
        if (object != null && object.has("firmware_tokens")) {
            JSONArray tokens = object.getJSONArray("firmware_tokens");
            for (int i = 0; i < tokens.length(); i++) {
                JSONObject o = tokens.getJSONObject(i);
                CommandGroup item = new CommandGroup();

                if (o.has("uid")) item.setName(o.getString("uid"));

                if (o.has("auth")) {
                    JSONArray auth = o.getJSONArray("auth");
                    List<AuthChallenge> samples = new ArrayList<>();
                    for (int j = 0; j < auth.length(); j++) {
                        JSONObject obj = auth.getJSONObject(j);
                        AuthChallenge challenge = new AuthChallenge();

                        if (obj.has("challenge")) challenge.setChallenge(obj.getString("challenge"));
                        if (obj.has("response")) challenge.setResponse(obj.getString("response"));

                        samples.add(challenge);
                    }
                    item.setSteps(samples);
                }

                // Empty strings are dropped, so ["a","","b"] gives the tags a and b. Steps and
                // tags stay unset when their key is absent; they are not set to empty lists.
                if (o.has("tokens")) {
                    JSONArray arr = o.getJSONArray("tokens");
                    List<String> tags = new ArrayList<>();
                    for (int j = 0; j < arr.length(); j++) {
                        if (!TextUtils.isEmpty(arr.getString(j)))
                            tags.add(arr.getString(j));
                    }
                    item.setTags(tags);
                }

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Performs the same mapping as extractFirmwareTokens but over a bare array, here the decoded
     * fw_tokens setting. Null or empty input returns an empty list. Exceptions propagate, and the
     * only caller swallows them in its inner catch.
     */
    private static List<CommandGroup> extractFirmwareTokenArray(JSONArray items) throws JSONException {
        List<CommandGroup> groups = new ArrayList<>();
        if (items == null || items.length() == 0) return groups;

        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.getJSONObject(i);
            CommandGroup item = new CommandGroup();

            if (o.has("uid")) item.setName(o.getString("uid"));

            if (o.has("auth")) {
                JSONArray auth = o.getJSONArray("auth");
                List<AuthChallenge> samples = new ArrayList<>();
                for (int j = 0; j < auth.length(); j++) {
                    JSONObject obj = auth.getJSONObject(j);
                    AuthChallenge challenge = new AuthChallenge();

                    if (obj.has("challenge")) challenge.setChallenge(obj.getString("challenge"));
                    if (obj.has("response")) challenge.setResponse(obj.getString("response"));

                    samples.add(challenge);
                }
                item.setSteps(samples);
            }

            if (o.has("tokens")) {
                JSONArray arr = o.getJSONArray("tokens");
                List<String> tags = new ArrayList<>();
                for (int j = 0; j < arr.length(); j++) {
                    if (!TextUtils.isEmpty(arr.getString(j)))
                        tags.add(arr.getString(j));
                }
                item.setTags(tags);
            }

            groups.add(item);
        }

        return groups;
    }

    /**
     * Builds the SydaTix report. A "lockers" key takes priority over "pieces". A JSONException
     * stops reading and is logged, and the report is returned with whatever fields were set before
     * the failure, never null.
     */
    private static DeviceReport extractLocker(JSONObject object) {
        DeviceReport item = new DeviceReport();
        try {
            if (object.has("lockers")) {
                JSONArray lockers = object.getJSONArray("lockers");
                if (lockers != null && lockers.length() > 0) {
                    // Only index 0 is read; any further lockers in the array are ignored.
                    JSONObject locker = (JSONObject) lockers.get(0);

                    if (locker != null) {
                        if (locker.has("uid")) item.setHardwareVersion(locker.getString("uid"));

                        // When no server_public_key key is present, the bluetooth name is cleared
                        // explicitly rather than left at its default.
                        if (locker.has("server_public_key"))
                            item.setBluetoothName(locker.getString("server_public_key"));
                        else item.setBluetoothName(null);

                        if (locker.has("mac_address"))
                            item.setFirmwareVersion(locker.getString("mac_address").toUpperCase());

                        // getJSONObject throws when this locker has no "pieces" object. The report
                        // then keeps only uid, key and MAC, and the additional commands below are
                        // never read.
                        JSONObject pieces = locker.getJSONObject("pieces");
                        JSONArray array = null;

                        if (pieces != null) {
                            // Pickup wins over delivery. A present but empty pickup array falls
                            // through to delivery. With both empty or absent, array stays null and
                            // no piece fields are set.
                            if (pieces.has("pickup") && pieces.getJSONArray("pickup").length() > 0)
                                array = pieces.getJSONArray("pickup");
                            else if (pieces.has("delivery") && pieces.getJSONArray("delivery").length() > 0)
                                array = pieces.getJSONArray("delivery");
                        }

                        if (array != null && array.length() > 0) {
                            // Only the first piece of the chosen list is read.
                            JSONObject piece = (JSONObject) array.get(0);

                            if (piece.has("piece_id")) item.setTimeZone(piece.getString("piece_id"));
                            if (piece.has("parcel_id")) item.setRegion(piece.getString("parcel_id"));
                            if (piece.has("alloc_type"))
                                item.setBatteryLevel(piece.getInt("alloc_type"));
                            if (piece.has("token")) item.setLocale(piece.getString("token"));
                            // A null compartment id falls back to compartment 1
                            if (piece.has("compartment_id"))
                                item.setUptime(piece.isNull("compartment_id") ? 1L : piece.getLong("compartment_id"));

                            // Entries and the zero signal strength are set only when the piece has
                            // "auth"; otherwise both keep the report's own defaults.
                            if (piece.has("auth")) {
                                JSONArray auth = piece.getJSONArray("auth");
                                List<AuthChallenge> samples = new ArrayList<>();
                                for (int j = 0; j < auth.length(); j++) {
                                    AuthChallenge challenge = new AuthChallenge();
                                    JSONObject authObj = (JSONObject) auth.get(j);
                                    if (authObj.has("challenge"))
                                        challenge.setChallenge(authObj.getString("challenge"));
                                    if (authObj.has("response"))
                                        challenge.setResponse(authObj.getString("response"));
                                    samples.add(challenge);
                                }
                                item.setEntries(samples);
                                item.setSignalStrength(0);
                            }
                        }

                        // A value that is not an array is skipped without throwing, and commands
                        // stay unset.
                        if (locker.has("additional_commands") && locker.get("additional_commands") instanceof JSONArray) {
                            JSONArray commandArray = locker.getJSONArray("additional_commands");
                            List<AdditionalCommand> lockerCommands = new ArrayList<>();
                            for (int j = 0; j < commandArray.length(); j++) {
                                AdditionalCommand additionalCommand = new AdditionalCommand();
                                // Each command copies the locker uid. getString throws if uid is
                                // absent, which ends the parse here after the piece fields have
                                // already been set.
                                additionalCommand.setLockerUid(locker.getString("uid"));

                                JSONObject commandObj = (JSONObject) commandArray.get(j);
                                if (commandObj.has("id")) additionalCommand.setId(commandObj.getString("id"));
                                if (commandObj.has("token")) additionalCommand.setToken(commandObj.getString("token"));
                                lockerCommands.add(additionalCommand);
                            }
                            item.setCommands(lockerCommands);
                        }
                    }
                }
            } else if (object.has("pieces")) {
                // In this flat layout, uid and pieces sit on the root object instead of in a
                // lockers entry. No MAC, key or additional commands are read on this path.
                if (object.has("uid")) item.setHardwareVersion(object.getString("uid"));

                // This throws when pieces is not an object; the report then carries only the uid.
                JSONObject pieces = object.getJSONObject("pieces");
                JSONArray array = null;

                if (pieces != null) {
                    if (pieces.has("pickup") && pieces.getJSONArray("pickup").length() > 0)
                        array = pieces.getJSONArray("pickup");
                    else if (pieces.has("delivery") && pieces.getJSONArray("delivery").length() > 0)
                        array = pieces.getJSONArray("delivery");
                }

                if (array != null && array.length() > 0) {
                    JSONObject piece = (JSONObject) array.get(0);

                    if (piece.has("piece_id")) item.setTimeZone(piece.getString("piece_id"));
                    if (piece.has("parcel_id")) item.setRegion(piece.getString("parcel_id"));
                    if (piece.has("alloc_type")) item.setBatteryLevel(piece.getInt("alloc_type"));
                    if (piece.has("token")) item.setLocale(piece.getString("token"));
                    // This uses the same null-to-1 fallback as the lockers branch:
                    // "compartment_id": null gives 1, and 7 gives 7.
                    if (piece.has("compartment_id"))
                        item.setUptime(piece.isNull("compartment_id") ? 1L : piece.getLong("compartment_id"));

                    if (piece.has("auth")) {
                        JSONArray auth = piece.getJSONArray("auth");
                        List<AuthChallenge> samples = new ArrayList<>();
                        for (int j = 0; j < auth.length(); j++) {
                            AuthChallenge challenge = new AuthChallenge();
                            JSONObject authObj = (JSONObject) auth.get(j);
                            if (authObj.has("challenge"))
                                challenge.setChallenge(authObj.getString("challenge"));
                            if (authObj.has("response"))
                                challenge.setResponse(authObj.getString("response"));
                            samples.add(challenge);
                        }
                        item.setEntries(samples);
                        item.setSignalStrength(0);
                    }
                }
            }
        } catch (JSONException e) {
            SdkLogger.log("ParcelLocker", "Exception catch @extractLocker, exception " + e.getMessage());
        }
        return item;
    }

    /**
     * Maps the SDK settings block onto a DeviceSettings. With neither key present, the bare object
     * is returned and none of the defaults below apply. Fields are filled in source order and a
     * JSONException aborts the rest. For example, a non-object "sync_hw" leaves every later field,
     * defaults included, unset.
     */
    private static DeviceSettings extractSdkConfig(JSONObject object) {
        DeviceSettings item = new DeviceSettings();
        try {
            JSONObject configs = null;

            // The snake_case key is preferred when both spellings are present.
            if (object.has("sdk_config")) configs = object.getJSONObject("sdk_config");
            else if (object.has("sdkConfig")) configs = object.getJSONObject("sdkConfig");

            if (configs == null) return item;

            // When the key is absent, the session key defaults to the string "0".
            if (configs.has("reboot_ble"))
                item.setSessionKey(configs.getString("reboot_ble"));
            else item.setSessionKey("0");

            // A present but non-array value leaves reports unset, while an absent key gives an
            // empty list.
            if (configs.has("additional_lockers")) {
                ArrayList<DeviceReport> locks = new ArrayList<>();
                if (configs.get("additional_lockers") instanceof JSONArray) {
                    JSONArray lockers = configs.getJSONArray("additional_lockers");
                    List<String> allowed = new ArrayList<>();

                    if (lockers != null && lockers.length() > 0) {
                        for (int i = 0; i < lockers.length(); i++) {
                            JSONObject obj = (JSONObject) lockers.get(i);

                            DeviceReport locker = new DeviceReport();
                            if (obj.has("mac")) locker.setFirmwareVersion(obj.getString("mac"));

                            if (obj.has("uid")) {
                                locker.setHardwareVersion(obj.getString("uid"));
                                allowed.add(obj.getString("uid"));
                            }

                            // Each additional locker must carry an "auth" array. A missing one
                            // throws and aborts all remaining settings.
                            JSONArray auth = obj.getJSONArray("auth");
                            List<AuthChallenge> samples = new ArrayList<>();
                            for (int j = 0; j < auth.length(); j++) {
                                AuthChallenge challenge = new AuthChallenge();
                                JSONObject authObj = (JSONObject) auth.get(j);
                                if (authObj.has("challenge"))
                                    challenge.setChallenge(authObj.getString("challenge"));
                                if (authObj.has("response"))
                                    challenge.setResponse(authObj.getString("response"));
                                samples.add(challenge);
                            }
                            locker.setEntries(samples);
                            locks.add(locker);
                        }
                    }

                    item.setReports(locks);
                }
            } else item.setReports(new ArrayList<>());

            // A policy is set whenever configs exists, even without sync_hw. Missing primary or
            // secondary values keep LockerSettings' own defaults.
            LockerSettings locks = new LockerSettings();
            if (configs.has("sync_hw")) {
                JSONObject syncHw = configs.getJSONObject("sync_hw");

                if (syncHw != null) {
                    if (syncHw.has("primary")) locks.setPrimary(syncHw.getInt("primary"));

                    if (syncHw.has("secondary")) locks.setSecondary(syncHw.getInt("secondary"));
                }
            }

            item.setPolicy(locks);

            // Booleans without a fixed default are set to null when absent, which keeps "absent"
            // distinct from false. The keys with fixed defaults are noted where they occur.
            if (configs.has("enable_sync_sdk_logs"))
                item.setAllowRetry(configs.getBoolean("enable_sync_sdk_logs"));
            else item.setAllowRetry(null);

            // When the key is absent, this value defaults to 3.
            if (configs.has("sync_sdk_logs_delay"))
                item.setMaxRetries(configs.getInt("sync_sdk_logs_delay"));
            else item.setMaxRetries(3);

            if (configs.has("base_url")) item.setLocalName(configs.getString("base_url"));
            else item.setLocalName(null);

            // When the key is absent, the remote name defaults to the relative path
            // "services/courier-api/".
            if (configs.has("endpoint")) item.setRemoteName(configs.getString("endpoint"));
            else item.setRemoteName("services/courier-api/");

            if (configs.has("enable_identify_sp_wrt_ble_scan"))
                item.setAllowPairing(configs.getBoolean("enable_identify_sp_wrt_ble_scan"));
            else item.setAllowPairing(null);

            if (configs.has("enable_identify_sp_wrt_distance"))
                item.setAllowScanning(configs.getBoolean("enable_identify_sp_wrt_distance"));
            else item.setAllowScanning(null);

            if (configs.has("enable_service_point_data_sync"))
                item.setAllowAdvertising(configs.getBoolean("enable_service_point_data_sync"));
            else item.setAllowAdvertising(null);

            if (configs.has("enable_rtc_execution_on_primary_hardware"))
                item.setAllowSync(configs.getBoolean("enable_rtc_execution_on_primary_hardware"));
            else item.setAllowSync(null);

            // This flag defaults to true when absent, unlike the null-defaulted flags around it.
            if (configs.has("allow_duplicate_logs_sync"))
                item.setLowPowerMode(configs.getBoolean("allow_duplicate_logs_sync"));
            else item.setLowPowerMode(true);

            if (configs.has("reconnect_on_inactivity_timeout"))
                item.setAllowDebug(configs.getBoolean("reconnect_on_inactivity_timeout"));
            else item.setAllowDebug(null);

            if (configs.has("distance_threshold"))
                item.setMinRssi(configs.getInt("distance_threshold"));
            else item.setMinRssi(null);

            if (configs.has("open_compartment_response_timeout"))
                item.setScanIntervalMs(configs.getInt("open_compartment_response_timeout"));
            else item.setScanIntervalMs(null);

            if (configs.has("connection_timeout"))
                item.setMaxRssi(configs.getInt("connection_timeout"));
            else item.setMaxRssi(null);

            if (configs.has("enable_logs_compression"))
                item.setAllowBackground(configs.getBoolean("enable_logs_compression"));
            else item.setAllowBackground(null);

            if (configs.has("enable_mac_based_ble_connectivity"))
                item.setAllowReconnect(configs.getBoolean("enable_mac_based_ble_connectivity"));
            else item.setAllowReconnect(null);

            // This flag and enable_polling below default to false rather than null.
            if (configs.has("enable_replace_keys"))
                item.setAllowOtaUpdate(configs.getBoolean("enable_replace_keys"));
            else item.setAllowOtaUpdate(false);

            if (configs.has("enable_polling"))
                item.setAllowLogUpload(configs.getBoolean("enable_polling"));
            else item.setAllowLogUpload(false);

            // fw_tokens holds a Base64-encoded JSON array; decoding failures are ignored
            if (configs.has("fw_tokens")) {
                try {
                    // The value is decoded with NO_PADDING and read as UTF-8. Malformed Base64 or
                    // JSON is swallowed, groups stay unset, and parsing continues with the
                    // following keys.
                    String decoded = new String(Base64.decode(configs.getString("fw_tokens"), Base64.NO_PADDING), StandardCharsets.UTF_8);
                    item.setGroups(extractFirmwareTokenArray(new JSONArray(decoded)));
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // Each element is read with getString. A non-array value or a missing key gives an
            // empty tag list.
            if (configs.has("lockers")) {
                if (configs.get("lockers") instanceof JSONArray) {
                    JSONArray lockers = configs.getJSONArray("lockers");
                    List<String> tokens = new ArrayList<>();
                    for (int i = 0; i < lockers.length(); i++) {
                        tokens.add(lockers.getString(i));
                    }
                    item.setTags(tokens);
                } else item.setTags(new ArrayList<>());
            } else item.setTags(new ArrayList<>());

            if (configs.has("connect_and_auth"))
                item.setAllowNotifications(configs.getBoolean("connect_and_auth"));
            else item.setAllowNotifications(null);

            if (configs.has("enable_auto_disconnect_on_unsync_data"))
                item.setAllowLocation(configs.getBoolean("enable_auto_disconnect_on_unsync_data"));
            else item.setAllowLocation(null);

            // A present but empty array leaves attachments unset, while an absent key gives an
            // empty list. A non-array value throws and ends the parse.
            if (configs.has("sdk_log_uids")) {
                JSONArray logIds = configs.getJSONArray("sdk_log_uids");
                if (logIds != null && logIds.length() > 0) {
                    ArrayList<ExtraInfo> ids = new ArrayList<>();
                    for (int i = 0; i < logIds.length(); i++) {
                        JSONObject extra = (JSONObject) logIds.get(i);
                        ExtraInfo id = new ExtraInfo();
                        // Content comes from parcel_id, label from piece_id, and mimeType from
                        // uid.
                        if (extra.has("parcel_id")) id.content = extra.getString("parcel_id");
                        if (extra.has("piece_id")) id.label = extra.getString("piece_id");
                        if (extra.has("uid")) id.mimeType = extra.getString("uid");

                        // These two fields are overwritten on every pass, so the last entry wins.
                        // With piece_ids "P1" then "P2", the country code ends as "P2". toSesam
                        // later copies both values into its report.
                        item.setCountryCode(id.label);
                        item.setServerUrl(id.content);
                        ids.add(id);
                    }

                    item.setAttachments(ids);
                }
            } else item.setAttachments(new ArrayList<>());
        } catch (JSONException e) {
            SdkLogger.log("ParcelLocker", "Exception catch @extractSdkConfig, exception " + e.getMessage());
        }
        return item;
    }

    /**
     * Returns true only when the text parses as a JSON array. Any exception from the parse gives
     * false, and the parsed array is discarded.
     */
    public static boolean isJsonArray(String data) {
        try {
            new JSONArray(data);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Works the same way as isJsonArray but for objects. convertFromJson tries it only after the
     * array test fails.
     */
    public static boolean isJsonObject(String data) {
        try {
            new JSONObject(data);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Builds a Sesam session from the "locker" object. Settings are read from that inner object,
     * so sdk_config must sit inside "locker" and not at the root.
     */
    private static SessionInfo toSesam(String data) {
        try {
            SessionInfo point = new SessionInfo();
            JSONObject object = new JSONObject(data);
            // This throws when "locker" is missing or not an object, and the method returns null.
            JSONObject locker = object.getJSONObject("locker");

            if (locker != null) {
                DeviceReport item = new DeviceReport();

                // This path reads camelCase keys, unlike the snake_case keys of the SydaTix path.
                if (locker.has("lockerName")) item.setModel(locker.getString("lockerName"));

                if (locker.has("lockerUid")) item.setHardwareVersion(locker.getString("lockerUid"));

                if (locker.has("lockerMacAddress"))
                    item.setFirmwareVersion(locker.getString("lockerMacAddress").toUpperCase());

                if (locker.has("lockerLocation")) item.setDeviceId(locker.getString("lockerLocation"));

                // Unlike the SydaTix path, there is no null fallback to 1 here. A JSON null
                // compartmentId throws and makes the result null.
                if (locker.has("compartmentId")) item.setUptime(locker.getLong("compartmentId"));

                if (locker.has("parcelToken")) item.setLocale(locker.getString("parcelToken"));

                // This call must run before the block below, which copies the settings' country
                // code and server url into the report.
                point.setSettings(extractSdkConfig(locker));

                // On this path entries are always set, as an empty list when there is no "auth";
                // the SydaTix path leaves them unset in that case.
                List<AuthChallenge> samples = new ArrayList<>();
                if (locker.has("auth")) {
                    JSONArray auth = locker.getJSONArray("auth");
                    for (int j = 0; j < auth.length(); j++) {
                        AuthChallenge challenge = new AuthChallenge();
                        JSONObject obj = (JSONObject) auth.get(j);
                        if (obj.has("challenge"))
                            challenge.setChallenge(obj.getString("challenge"));
                        if (obj.has("response"))
                            challenge.setResponse(obj.getString("response"));
                        samples.add(challenge);
                    }
                }

                item.setEntries(samples);
                // The last sdk_log_uids entry supplies the time zone and region. For example,
                // piece_id "P2" and parcel_id "X9" give timeZone "P2" and region "X9", the same
                // fields the SydaTix path fills from piece_id and parcel_id. Empty values leave
                // both fields unset.
                if (point.getSettings() != null) {
                    if (!TextUtils.isEmpty(point.getSettings().getCountryCode()))
                        item.setTimeZone(point.getSettings().getCountryCode());

                    if (!TextUtils.isEmpty(point.getSettings().getServerUrl()))
                        item.setRegion(point.getSettings().getServerUrl());
                }

                point.setReport(item);
            }

            // A parsed locker returns the point even if settings parsing stopped part way, because
            // extractSdkConfig swallows its own errors.
            return point;
        } catch (JSONException e) {
            SdkLogger.log("ParcelLocker", "Exception catch @toSesam, exception " + e.getMessage());
            return null;
        }
    }

    /**
     * Maps a SydaTix payload. The settings, the locker report and the firmware token groups are
     * all read from the same root object.
     */
    private static SessionInfo toParcelLocker(String data) {
        try {
            SessionInfo point = new SessionInfo();
            JSONObject object = new JSONObject(data);

            // Root fields map directly: latitude goes to signalStrength and longitude to
            // batteryLevel. getDouble throws on a non-numeric value, which makes the whole result
            // null.
            if (object.has("carrier_name")) point.label = object.getString("carrier_name");

            if (object.has("sp_id")) point.serial = object.getString("sp_id");

            if (object.has("latitude")) point.signalStrength = object.getDouble("latitude");

            if (object.has("longitude")) point.batteryLevel = object.getDouble("longitude");

            if (object.has("name")) point.model = object.getString("name");

            // The settings and report helpers catch their own exceptions, so only the firmware
            // token step can still make this method return null.
            point.setSettings(extractSdkConfig(object));
            point.setReport(extractLocker(object));
            point.setGroups(extractFirmwareTokens(object));

            return point;
        } catch (JSONException e) {
            // Logged under the same tag as the other parse failures, and the caller receives null.
            SdkLogger.log("ParcelLocker", "Exception catch @toParcelLocker, exception " + e.getMessage());
            return null;
        }
    }
}
