package gr.vallarel.utils.deviceregistration;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import devices.DeviceDataProvider;

import gr.vallarel.utils.BaseListenableWorker;

import java.util.concurrent.TimeUnit;

import m8.g0_2;
import m8.i_2;
import m8.j_2;
import m8.p0_2;
import m8.z_2;

import vallarel.sdk.data.rest.model.Device;

/**
 * Worker for registering the user's Device to the server.
 */
public class DeviceRegistrationWorker extends BaseListenableWorker implements DeviceSender.DeviceSenderListener {

    private static final String LOG_TAG = DeviceRegistrationWorker.class.getSimpleName();
    DeviceDataProvider deviceRepository;
    DeviceSender deviceSender;
    p0_2 workManager;

    private boolean failed;

    public DeviceRegistrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private static void enqueueOneTime(p0_2 manager, Data data) {
        z_2 request = new z_2.a_2(DeviceRegistrationWorker.class)
                .m(0L, TimeUnit.SECONDS)
                .n(data)
                .j(BaseListenableWorker.DEFAULT_CONSTRAINTS)
                .i(m8.a_2.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .b();
        manager.g("deviceRegistrationService", j_2.REPLACE, request);
    }

    private static void enqueuePeriodic(p0_2 manager, Data data) {
        // Runs every 11 hours (39600 s) within a 1-hour flex window; the first run is delayed by
        // the same 11 hours.
        g0_2 request = new g0_2.a_2(DeviceRegistrationWorker.class, 39600L, TimeUnit.SECONDS, 3600L, TimeUnit.SECONDS)
                .m(39600L, TimeUnit.SECONDS)
                .n(data)
                .j(BaseListenableWorker.DEFAULT_CONSTRAINTS)
                .i(m8.a_2.LINEAR, 30L, TimeUnit.SECONDS)
                .b();
        // Periodic and one-time work share one unique name, so enqueuing either replaces the
        // other.
        manager.e("deviceRegistrationService", i_2.REPLACE, request);
    }

    private static Data buildInputData(String tokenToBeUpdated, boolean isPeriodic) {
        return new Data.Builder()
                .h("current_device_token_key", tokenToBeUpdated)
                .e("data_recurring", isPeriodic)
                .a();
    }

    /**
     * Enqueues the request to the worker, replacing any work with the same name.
     *
     * @param workManager     the WorkManager to be given in order to make the request to the workmanager
     * @param tokenToBeUpdate the token that will be updated for the device
     * @param isPeriodic      whether this worker should be a periodic one or not
     */
    public static void enqueue(p0_2 workManager, String tokenToBeUpdate, boolean isPeriodic) {
        Data data = buildInputData(tokenToBeUpdate, isPeriodic);
        if (isPeriodic)
            enqueuePeriodic(workManager, data);
        else
            enqueueOneTime(workManager, data);

    }

    /**
     * Returns false when the device is null or invalid, in which case no request is sent.
     */
    private boolean trySend(Device device) {
        if (device != null && device.isValid()) {
            deviceSender.setListener(this);
            deviceSender.send(device);
            return true;
        }
        return false;
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> q() {
        sj0.a_2.d(LOG_TAG).a("Job started");
        Data inputData = i();
        String path = inputData.f("current_device_token_key");
        Device device = deviceRepository.getDevice(e(), path);
        // A failed check or send only sets the flag; the future still completes only through
        // onDeviceSent or o.
        if (!device.isValid() || !trySend(device))
            failed = true;
        return getFuture();
    }

    /**
     * This implementation checks whether this was a periodic request. If not it starts a periodic one.
     */
    @Override
    public void onDeviceSent() {
        // After a one-time run, a periodic run is scheduled, so registration then repeats.
        boolean isPeriodic = i().c("data_recurring", false);
        sj0.a_2.d(LOG_TAG).a("Is recurring work:" + isPeriodic);
        if (!isPeriodic) {
            sj0.a_2.d(LOG_TAG).a("Starting recurring work");
            enqueue(workManager, i().f("current_device_token_key"), true);
        }
        // Success and error callbacks both reach onDeviceSent; only the local failed flag decides
        // the result.
        getSettableFuture().c(failed ? ListenableWorker.Result.b() : ListenableWorker.Result.c());
    }

    @Override
    public void o() {
        super.o();
        // Only a still-pending future is completed on stop, so a finished result is not
        // overwritten.
        if (!getFuture().isDone())
            getSettableFuture().c(ListenableWorker.Result.b());
    }
}
