/*
 * Builds a DeviceSender from an EventLogger and a PersonalizationApi through the WorkerModule
 * singleton, so no module instance is passed in, and a null from the module fails the
 * checkNotNullFromProvides check.
 */
package app.di2;

import app.ui.EventLogger;

import api.PersonalizationApi;

import gr.vallarel.utils.deviceregistration.DeviceSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceRegistrationProvider implements Factory<DeviceSender> {
  public static DeviceSender provideDeviceRegistration(EventLogger eventLogger, PersonalizationApi personalizationApi) {
    return Preconditions.checkNotNullFromProvides(WorkerModule.INSTANCE.provideDeviceRegistrationService(eventLogger, personalizationApi));
  }
}
