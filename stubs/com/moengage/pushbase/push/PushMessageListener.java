// Stand-in for the MoEngage push SDK's PushMessageListener, which no registry serves: an open
// listener whose callback does nothing, so the app's listeners can extend it and override it.
package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {

    public void onNotificationReceived(Context context, Bundle payload) {
    }
}
