package gr.vallarel.utils.deviceregistration;

import java.lang.ref.WeakReference;

import api.PersonalizationApi;

import app.ui.EventLogger;

import progress.ErrorCallback;
import progress.ResultConsumer;

import app.request.DeviceRequest;

import vallarel.sdk.data.rest.model.Device;

/**
 * Proxy for communication with the server for sending the device information
 */
public class DeviceSender {

    private PersonalizationApi apiClient;
    private EventLogger eventLogger;
    private boolean sending;
    private static final String LOG_TAG = "c";

    private WeakReference<DeviceSenderListener> listenerRef;

    interface DeviceSenderAction {
        void invoke(DeviceSenderListener listener);
    }


    /**
     * Leaves the api client and the listener reference null, so send would fail on such an
     * instance.
     */
    private DeviceSender() {
    }

    public DeviceSender(EventLogger eventLogger, PersonalizationApi apiClient) {
        this.eventLogger = eventLogger;
        this.apiClient = apiClient;
        this.listenerRef = new WeakReference<>(null);
    }

    /**
     * Builds a proper data consumer that can handle onDeviceSent() callback on the DeviceSenderListener
     *
     * @param deviceSender device sender
     * @return the created success callback
     */
    public static ResultConsumer<Device> createSuccessCallback(DeviceSender deviceSender) {
        if (deviceSender == null) {
            throw new IllegalArgumentException("DeviceSender cannot be null");
        }
        return (device, meta) -> {
            // The listener is notified before sending is cleared, so a send from inside the
            // callback is dropped as concurrent.
            deviceSender.notifyListener(DeviceSenderListener::onDeviceSent);
            deviceSender.setSending(false);
        };
    }

    /**
     * Builds a proper error callback that can handle onDeviceSent() callback on the DeviceSenderListener
     *
     * @param deviceSender device sender
     * @return the created error callback
     */
    public static ErrorCallback createErrorCallback(DeviceSender deviceSender) {
        if (deviceSender == null) {
            throw new IllegalArgumentException("DeviceSender cannot be null");
        }
        return e -> {
            // Errors are reported to the listener the same way as success; it cannot tell them
            // apart.
            deviceSender.notifyListener(DeviceSenderListener::onDeviceSent);
            deviceSender.setSending(false);
        };
    }

    private void notifyListener(DeviceSenderAction action) {
        // The reference is read once so the listener cannot clear between the check and the call.
        DeviceSenderListener listener = getListener();
        if (listener != null)
            action.invoke(listener);
    }

    public DeviceSenderListener getListener() {
        return listenerRef.get();
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * This method first checks if there is already a request in progress. If this is the case then it does not proceed with
     * the request. Then it sends the device through the personalization api and
     * finally handles success and failure returning a callback to the listener.
     *
     * @param device the device to be sent
     */
    public void send(Device device) {
        // A second send while one is pending is logged as a concurrency error and dropped.
        if (isSending()) {
            String errorMessage = device == null ? "null device" : device.toString();
            eventLogger.logThrowable(new Throwable(String.format("Error with message: %s, during sending fingerprint for device: %s", "Concurrency error", errorMessage)));
            return;
        } else
            sj0.a_2.d(LOG_TAG).a("Sending data to server");

        setSending(true);
        DeviceRequest request = new DeviceRequest.DeviceBuilder()
                .withDevice(device)
                .build();
        apiClient.registerDevice(request, createSuccessCallback(this), createErrorCallback(this));
    }

    public void setListener(DeviceSenderListener listener) {
        // Held weakly, so the caller must keep the listener alive until the callback arrives.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public interface DeviceSenderListener {
        void onDeviceSent();
    }


}
