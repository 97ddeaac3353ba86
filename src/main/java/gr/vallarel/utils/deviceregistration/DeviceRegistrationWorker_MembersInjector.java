/*
 * Sets the worker's three package-private dependencies by direct field assignment. startWork reads
 * deviceRepository and deviceSender, and onDeviceSent uses workManager to enqueue the periodic
 * follow-up after a one-time run, so these need to be set before the work starts.
 */
package gr.vallarel.utils.deviceregistration;

import app.device.DeviceDataProvider;

import androidx.work.WorkManager;

public final class DeviceRegistrationWorker_MembersInjector implements app.injection.MembersInjector<DeviceRegistrationWorker> {
  public static void injectDeviceRepository(DeviceRegistrationWorker instance,
      DeviceDataProvider deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectDeviceSender(DeviceRegistrationWorker instance,
      DeviceSender deviceSender) {
    instance.deviceSender = deviceSender;
  }

  public static void injectWorkManager(DeviceRegistrationWorker instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
