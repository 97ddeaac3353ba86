/*
 * Writes each dependency straight into the matching field of an AddressPickerBottomSheet, with one
 * static setter per field, so injection needs only package access to those fields. Field names do
 * not always match parameter names: the EventLogger goes into applicationLogger. The
 * personalization source is kept as a javax.inject.Provider rather than a resolved instance.
 */
package app.addresspicker;

import app.injection.MembersInjector;

import api.PersonalizationApi;
import api.ConfigurationStore;
import api.ConfigApi;

import app.ui.EventLogger;

import app.region2.RegionManager;

public final class FragmentInjectorImpl implements MembersInjector<AddressPickerBottomSheet> {
    /**
     * Each setter overwrites its field unconditionally, so a second call replaces the earlier
     * value, null included.
     */
    public static void injectApplicationConfigurationLocalDataSource(AddressPickerBottomSheet addressPickerBottomSheet, ConfigurationStore applicationConfigurationLocalDataSource) {
        addressPickerBottomSheet.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
    }

    public static void injectApplicationConfigurationRemoteDataSource(AddressPickerBottomSheet addressPickerBottomSheet, ConfigApi applicationConfigurationRemoteDataSource) {
        addressPickerBottomSheet.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
    }

    public static void injectEventLogger(AddressPickerBottomSheet addressPickerBottomSheet, EventLogger eventLogger) {
        addressPickerBottomSheet.applicationLogger = eventLogger;
    }

    /**
     * Only the provider is stored; no PersonalizationApi is obtained at injection time.
     */
    public static void injectPersonalizationDataSourceProvider(AddressPickerBottomSheet addressPickerBottomSheet, javax.inject.Provider<PersonalizationApi> provider) {
        addressPickerBottomSheet.personalizationDataSourceProvider = provider;
    }

    public static void injectRegionManager(AddressPickerBottomSheet addressPickerBottomSheet, RegionManager regionManager) {
        addressPickerBottomSheet.regionManager = regionManager;
    }
}
