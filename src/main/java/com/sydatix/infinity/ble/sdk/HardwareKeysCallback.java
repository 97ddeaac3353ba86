/*
 * Handles the server reply to a hardware-keys request for one locker uid. A failure, a missing
 * body or an empty array reports the lock as locked with the wrapper's lastErrorCode. Otherwise
 * the first array element is parsed and stored on the wrapper in two JSON forms. Its key is then
 * written to the device, or, if there is none, a connect-and-open is scheduled one second later.
 */
package com.sydatix.infinity.ble.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import app.lockdata.SessionInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HardwareKeysCallback implements Callback<JsonArray> {
    /**
     * The uid the request was made for; it is used only in listener calls.
     */
    final String uid;
    final BLELockerWrapper wrapper;

    HardwareKeysCallback(BLELockerWrapper blelockerwrapper, String str) {
        wrapper = blelockerwrapper;
        uid = str;
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {

        SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", (new StringBuilder("onFailure - error: ")).append(t.getMessage()).toString());
        wrapper.listener.onLockStateChanged(uid, true, wrapper.lastErrorCode);
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

        SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", (new StringBuilder("onResponse - response status code: ")).append(response.code()).toString());
        // Retrofit leaves body null for non-2xx responses, so the else branch also covers HTTP
        // errors.
        if(response.body() != null) {
            JsonArray jsonArray = response.body();
            if(jsonArray == null || jsonArray.size() == 0) {
                SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", "Empty response body");
                wrapper.listener.onLockStateChanged(uid, true, wrapper.lastErrorCode);
                return;
            }
            
			try {
				Gson gson = new Gson();
                SessionInfo dataModelShipment = wrapper.parseBleLockerData(gson.toJson(jsonArray.get(0)));
                // A null parse result ends handling without any listener call.
                if(dataModelShipment == null) {
                    SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", "Parsed DataModelShipment is null");
                    return;
                }
                // deferredUid keeps the whole first element, server_public_key included.
                wrapper.deferredUid = gson.toJson(jsonArray.get(0));
                // This expects a non-empty lockers array; a missing one throws, and the exception
                // is only logged below.
                JsonObject jsonObject = gson.fromJson(gson.toJson(jsonArray.get(0)), JsonObject.class);
                // the stored copy leaves out the server public key
                jsonObject.getAsJsonArray("lockers").get(0).getAsJsonObject().remove("server_public_key");
                wrapper.lastUid = gson.toJson(jsonObject);
                String hardwareKeyJson = dataModelShipment.getReport().getBluetoothName();
                String currentUid = dataModelShipment.getReport().getHardwareVersion();
                // A non-empty value from getBluetoothName is sent with writeServerPublicKey to the
                // device named by getHardwareVersion.
                if(!TextUtils.isEmpty(hardwareKeyJson)) {
                    SdkLogger.log("Northwind", (new StringBuilder("getHardwareKeysFromServer - writing server public key, uid: ")).append(currentUid).toString());
                    wrapper.bleManager.writeServerPublicKey(currentUid, hardwareKeyJson);
                } else {
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        // lastUid is read when the runnable runs one second later, not when it is
                        // posted.
                        wrapper.connectAndOpenCompartment(wrapper.lastUid);
                    }, 1000L);
                }
            } catch (Exception e) {
                // Parsing errors are only logged; the listener is not told.
                SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", (new StringBuilder("Exception while parsing response: ")).append(e.getMessage()).toString());
            }
        } else {

            SdkLogger.logFrom("Northwind", "getHardwareKeysFromServer", (new StringBuilder("Unsuccessful response or empty body, code: ")).append(response.code()).toString());
            wrapper.listener.onLockStateChanged(uid, true, wrapper.lastErrorCode);
        }
    }
}
