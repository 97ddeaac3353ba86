package app.di2;

import app.ui.EventLogger;

import api.PersonalizationApi;

import gr.vallarel.utils.deviceregistration.DeviceSender;

import tt.c_2;
import tt.f_2;

public final class DeviceRegistrationProvider implements c_2<DeviceSender> {
  /**
   * Both dependencies are passed straight to WorkerModule.
   */
  public static DeviceSender provideDeviceRegistration(EventLogger eventLogger, PersonalizationApi personalizationApi) {
    return f_2.e(WorkerModule.INSTANCE.provideDeviceRegistrationService(eventLogger, personalizationApi));
  }
}
