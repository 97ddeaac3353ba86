/*
 * Handles the lockers list returned by the REST service. It rebuilds the wrapper's secondary
 * locker set from the response. It then schedules a BLE connection to each secondary locker except
 * the current one, one second later on the main thread.
 */
package com.sydatix.infinity.ble.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydatix.infinity.ble.sdk.utils.RestApiService;
import com.sydatix.infinity.ble.sdk.utils.SdkLogger;

import java.util.Iterator;
import java.util.Objects;

import app.lockdata.SectionInfo;

class LockersCallback implements RestApiService.ResultCallback {
    final BLELockerWrapper wrapper;

    LockersCallback(BLELockerWrapper blelockerwrapper) {
        wrapper = blelockerwrapper;
    }

    @Override
    public void onSuccess(String str)
    {
        // Cleared first so lockers from an earlier response are not reconnected.
        wrapper.secondaryLockers.clear();
        Gson gson = new Gson();
        // The response must be a JSON object with a lockers array; otherwise an exception leaves
        // onSuccess before any connection is scheduled.
        JsonArray lockersArray = gson.fromJson(str, JsonObject.class).getAsJsonArray("lockers");
        String list[] = new String[lockersArray.size()];
        wrapper.getCurrentUid();
        for(int j = 0; j < lockersArray.size(); j++)
        {
            // each entry keeps the full response with only this locker in its "lockers" array
            JsonObject lockerRoot = gson.fromJson(str, JsonObject.class);
            JsonObject locker = lockersArray.get(j).getAsJsonObject();
            lockerRoot.add("lockers", new JsonArray());
            lockerRoot.getAsJsonArray("lockers").add(locker);
            list[j] = lockerRoot.toString();
            wrapper.parseAndAddLocker(locker);
        }

        Iterator iterator1 = wrapper.secondaryLockers.iterator();
        while(iterator1.hasNext()) {
            SectionInfo section = (SectionInfo)iterator1.next();
            try {
                // The locker matching the current uid by name is skipped and gets no scheduled
                // connect.
                if (Objects.equals(section.getName(), wrapper.getCurrentUid())) {
                    SdkLogger.log("BLELockerWrapper", "Ignore connection with primary Locker: uid: " + section.getName());
                    continue;
                }else {
                    // Created on first need on the main looper; StepCallback posts to the same
                    // handler.
                    if (wrapper.handler2 == null) {
                        wrapper.handler2 = new Handler(Looper.getMainLooper());
                    }
                    String tag = section.getName();

                    // The lambda captures section, so each runnable connects to its own locker.
                    // All of them are posted with the same 1 s delay.
                    final Runnable runnable = () -> {
                        wrapper.bleManager.connect(section.getName());
                    };
                    wrapper.pendingRunnables.add(runnable);
                    wrapper.handler2.postDelayed(runnable, 1000);
                }
            } catch (Exception e) {
                // An exception for one entry is swallowed and the loop goes on with the next.
                e.getMessage();
            }
        }

    }

    @Override
    public void onError(String error) {
        SdkLogger.log("BLELockerWrapper", "onFailure: " + error);
    }
}
