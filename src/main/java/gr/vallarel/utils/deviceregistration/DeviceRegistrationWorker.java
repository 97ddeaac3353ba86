package gr.vallarel.utils.deviceregistration;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import app.device.DeviceDataProvider;

import gr.vallarel.utils.BaseListenableWorker;

import java.util.concurrent.TimeUnit;

import vallarel.sdk.data.rest.model.Device;

/**
 * Worker for registering the user's Device to the server.
 */
public class DeviceRegistrationWorker extends BaseListenableWorker implements DeviceSender.DeviceSenderListener {

    private static final String LOG_TAG = DeviceRegistrationWorker.class.getSimpleName();
    DeviceDataProvider deviceRepository;
    DeviceSender deviceSender;
    WorkManager workManager;

    private boolean failed;

    public DeviceRegistrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private static void enqueueOneTime(WorkManager manager, Data data) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DeviceRegistrationWorker.class)
                .setInitialDelay(0L, TimeUnit.SECONDS)
                .setInputData(data)
                .setConstraints(BaseListenableWorker.CONNECTED_CONSTRAINTS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build();
        manager.enqueueUniqueWork("deviceRegistrationService", ExistingWorkPolicy.REPLACE, request);
    }

    private static void enqueuePeriodic(WorkManager manager, Data data) {
        // Runs every 11 hours (39600 s) within a 1-hour flex window; the first run is delayed by
        // the same 11 hours.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DeviceRegistrationWorker.class, 39600L, TimeUnit.SECONDS, 3600L, TimeUnit.SECONDS)
                .setInitialDelay(39600L, TimeUnit.SECONDS)
                .setInputData(data)
                .setConstraints(BaseListenableWorker.CONNECTED_CONSTRAINTS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
                .build();
        // Periodic and one-time work share one unique name, so enqueuing either replaces the
        // other.
        manager.enqueueUniquePeriodicWork("deviceRegistrationService", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private static Data buildInputData(String tokenToBeUpdated, boolean isPeriodic) {
        return new Data.Builder()
                .putString("current_device_token_key", tokenToBeUpdated)
                .putBoolean("data_recurring", isPeriodic)
                .build();
    }

    /**
     * Enqueues the request to the worker, replacing any work with the same name.
     *
     * @param workManager     the WorkManager to be given in order to make the request to the workmanager
     * @param tokenToBeUpdate the token that will be updated for the device
     * @param isPeriodic      whether this worker should be a periodic one or not
     */
    public static void enqueue(WorkManager workManager, String tokenToBeUpdate, boolean isPeriodic) {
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
    public ListenableFuture<ListenableWorker.Result> startWork() {
        sj0.a_2.d(LOG_TAG).a("Job started");
        Data inputData = getInputData();
        String path = inputData.getString("current_device_token_key");
        Device device = deviceRepository.getDevice(getApplicationContext(), path);
        // A failed check or send sets the flag and completes the future with a retry; otherwise
        // the future completes through onDeviceSent or onStopped. The future is created first,
        // since its completer exists only from then on.
        ListenableFuture<ListenableWorker.Result> future = getFuture();
        if (!device.isValid() || !trySend(device)) {
            failed = true;
            getCompleter().set(ListenableWorker.Result.retry());
        }
        return future;
    }

    /**
     * This implementation checks whether this was a periodic request. If not it starts a periodic one.
     */
    @Override
    public void onDeviceSent() {
        // After a one-time run, a periodic run is scheduled, so registration then repeats.
        boolean isPeriodic = getInputData().getBoolean("data_recurring", false);
        sj0.a_2.d(LOG_TAG).a("Is recurring work:" + isPeriodic);
        if (!isPeriodic) {
            sj0.a_2.d(LOG_TAG).a("Starting recurring work");
            enqueue(workManager, getInputData().getString("current_device_token_key"), true);
        }
        // Success and error callbacks both reach onDeviceSent; only the local failed flag decides
        // the result.
        getCompleter().set(failed ? ListenableWorker.Result.retry() : ListenableWorker.Result.success());
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Only a still-pending future is completed on stop, so a finished result is not
        // overwritten.
        if (!getFuture().isDone())
            getCompleter().set(ListenableWorker.Result.retry());
    }
}
