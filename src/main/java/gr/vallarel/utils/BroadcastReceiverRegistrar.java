/*
 * Adapts a LocalBroadcastManager to the BroadcastRegistry interface so that sending, registering
 * and unregistering all go through the one manager given to the constructor.
 */
package gr.vallarel.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import app.broadcast.BroadcastRegistry;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastReceiverRegistrar implements BroadcastRegistry {
    private final LocalBroadcastManager registrar;

    public BroadcastReceiverRegistrar(LocalBroadcastManager receiverRegistrar) {
        this.registrar = receiverRegistrar;
    }

    /**
     * Returns the manager's sendBroadcast result, which is true only when at least one registered
     * receiver matched the intent.
     */
    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        return this.registrar.sendBroadcast(intent);
    }

    /**
     * Receivers registered here must later be passed to unregister on this same manager to be
     * released.
     */
    @Override
    public void register(@NonNull BroadcastReceiver receiver,@NonNull IntentFilter intentFilter) {
        this.registrar.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void unregister(@NonNull BroadcastReceiver receiver) {
        this.registrar.unregisterReceiver(receiver);
    }
}
