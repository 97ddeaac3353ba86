/*
 * Describes the device and app installation the SDK runs on: device and FCM identifiers, app
 * version and package name, manufacturer, model and OS level, plus free-form extra values.
 * Instances come from the Builder, from JSON through the mapper, or from a Parcel. The Builder
 * fills system values from Build and the Context. isValid checks the fields that the no-argument
 * constructor leaves empty. equals and hashCode cover the same ten fields, and toMap round-trips
 * the object through JSON to get a plain map.
 */
package vallarel.sdk.model;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A {@code Device} represents information related to the device
 * and the app that is running on.
 */
@JsonObject
public class Device extends RootObject {
    @JsonField(name = "device_id")
    public String deviceId;

    @JsonField(name = "fcm_token")
    public String fcmToken;

    @JsonField(name = "app_version")
    public int appVersion;

    @JsonField(name = "application")
    public int application;

    @JsonField(name = "platform")
    public int platform;

    @JsonField(name = "app_identifier")
    public String appIdentifier;

    @JsonField(name = "manufacturer")
    public String manufacturer;

    @JsonField(name = "model")
    public String model;

    @JsonField(name = "platform_version")
    public String platformVersion;

    @JsonField(name = "additional")
    public Map<String, Object> additional;

    /**
     * Serializes this device to a JSON string, then parses that text back into a generic map with
     * the same keys. An IOException in either step returns null instead of propagating.
     */
    public Map<String, Object> toMap() {
        JsonMapper<Object> mapMapper = new ObjectMapper();
        try {
            return mapMapper.parseMap(mapMapper.serialize(this));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Default values fail this check: the no-argument constructor sets appVersion to -1 and the
     * strings to "". TextUtils.isEmpty treats null and "" alike. Manufacturer, model, application,
     * platform and additional are not checked.
     */
    public boolean isValid() {
        return appVersion > -1 &&
                !TextUtils.isEmpty(deviceId) &&
                !TextUtils.isEmpty(fcmToken) &&
                !TextUtils.isEmpty(appIdentifier) &&
                !TextUtils.isEmpty(platformVersion);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof Device)) {
            return false;
        }

        Device c = (Device) o;

        // Strings are compared with TextUtils.equals, which counts two nulls as equal. The map is
        // compared entry by entry through Map.equals.
        return !(this.appVersion != c.appVersion ||
                this.application != c.application ||
                this.platform != c.platform ||
                !TextUtils.equals(this.deviceId, c.deviceId) ||
                !TextUtils.equals(this.fcmToken, c.fcmToken) ||
                !TextUtils.equals(this.appIdentifier, c.appIdentifier) ||
                !TextUtils.equals(this.manufacturer, c.manufacturer) ||
                !TextUtils.equals(this.model, c.model) ||
                !TextUtils.equals(this.platformVersion, c.platformVersion) ||
                !this.additional.equals(c.additional));
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, multiplying by 31 before each step, so equal
        // devices hash alike. After two steps, hash equals deviceId.hashCode() * 31 +
        // fcmToken.hashCode().
        int hash = 0;
        hash = hash * 31 + this.deviceId.hashCode();
        hash = hash * 31 + this.fcmToken.hashCode();
        hash = hash * 31 + Integer.valueOf(this.appVersion).hashCode();
        hash = hash * 31 + Integer.valueOf(this.application).hashCode();
        hash = hash * 31 + Integer.valueOf(this.platform).hashCode();
        hash = hash * 31 + this.appIdentifier.hashCode();
        hash = hash * 31 + this.manufacturer.hashCode();
        hash = hash * 31 + this.model.hashCode();
        hash = hash * 31 + this.platformVersion.hashCode();
        hash = hash * 31 + this.additional.hashCode();

        return hash;
    }

    @Override
    public String toString() {
        // The labels here differ from the JSON names; for example, deviceId is printed as
        // firebaseDeviceId.
        return ("Device: {firebaseDeviceId:" + this.deviceId +
                ", firebaseFcmToken:" + this.fcmToken +
                ", applicationVersion:" + this.appVersion +
                ", application:" + this.application +
                ", platform:" + this.platform +
                ", appIdentifier:" + this.appIdentifier +
                ", manufacturer:" + this.manufacturer +
                ", model:" + this.model +
                ", platformVersion:" + this.platformVersion +
                ", additional:" + this.additional +
                "}");
    }

    /**
     * Collects the values for a Device. The caller supplies the version and both identifiers,
     * while the package name comes from the Context and the hardware and OS values come from
     * Build.
     */
    public static class Builder {
        private String deviceId;
        private String fcmToken;
        private int appVersion;
        private int application;
        private int platform;
        private String appIdentifier;
        private String manufacturer;
        private String model;
        private String platformVersion;
        private Map<String, Object> additional;

        public Builder(Context context, int appVersion, String deviceId, String fcmToken) {
            this.deviceId = deviceId;
            this.fcmToken = fcmToken;
            this.appVersion = appVersion;
            // The Builder uses 0 for application, while the no-argument constructor uses -1.
            this.application = 0;
            this.platform = 0;
            this.appIdentifier = context.getPackageName();
            this.manufacturer = Build.MANUFACTURER;
            this.model = Build.MODEL;
            // The SDK level is stored as a decimal string; for example, level 33 becomes "33".
            this.platformVersion = String.valueOf(Build.VERSION.SDK_INT);
            this.additional = new HashMap<>();
        }

        /**
         * A repeated key replaces the earlier value, since the backing store is a HashMap.
         */
        public Builder addAdditional(String key, String value) {
            this.additional.put(key, value);
            return this;
        }

        public Device build() {
            // The new Device takes the builder's map itself, not a copy. Later addAdditional calls
            // on the same builder therefore also change devices already built.
            return new Device(this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Device(Parcel) reads fields back in exactly this order, so adding or moving a field
        // means changing both in step.
        super.writeToParcel(dest, flags);
        dest.writeString(deviceId);
        dest.writeString(fcmToken);
        dest.writeInt(appVersion);
        dest.writeInt(application);
        dest.writeInt(platform);
        dest.writeString(appIdentifier);
        dest.writeString(manufacturer);
        dest.writeString(model);
        dest.writeString(platformVersion);
        dest.writeMap(additional);
    }

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public Device() {
        super();
        this.deviceId = "";
        this.fcmToken = "";
        this.appVersion = -1;
        this.application = -1;
        this.platform = 0;
        this.appIdentifier = "";
        this.manufacturer = "";
        this.model = "";
        this.platformVersion = "";
        this.additional = new HashMap<>();
    }

    private Device(Builder builder) {
        super();
        this.deviceId = builder.deviceId;
        this.fcmToken = builder.fcmToken;
        this.appVersion = builder.appVersion;
        this.application = builder.application;
        this.platform = builder.platform;
        this.appIdentifier = builder.appIdentifier;
        this.manufacturer = builder.manufacturer;
        this.model = builder.model;
        this.platformVersion = builder.platformVersion;
        this.additional = builder.additional;
    }

    public Device(Parcel in) {
        super(in);
        deviceId = in.readString();
        fcmToken = in.readString();
        appVersion = in.readInt();
        application = in.readInt();
        platform = in.readInt();
        appIdentifier = in.readString();
        manufacturer = in.readString();
        model = in.readString();
        platformVersion = in.readString();
        // readMap fills an existing map, so a fresh HashMap is created first and value classes are
        // resolved with HashMap's class loader.
        additional = new HashMap<>();
        in.readMap(additional, HashMap.class.getClassLoader());
    }
}
