/*
 * Device holds a device's identifiers and platform details as a JSON model and an Android
 * Parcelable. Instances come from the no-arg constructor used by the JSON mapper, from the Parcel
 * constructor, or from DeviceBuilder, which fills the fields from a Context and android.os.Build.
 * isValid checks the required fields, and toMap turns the object into a plain map through JSON
 * text. equals and hashCode use the same ten fields of this class.
 */
package vallarel.sdk.data.rest.model;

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
 * Represents a device of the user.
 */
@JsonObject
public class Device extends RootObject {
  /**
   * Device$$JsonObjectMapper creates instances here, so any key missing from the JSON keeps these
   * defaults; appVersion -1 and the empty strings make a fresh device fail isValid.
   */
  public Device()
  {
    super();

    // Empty strings rather than null are the defaults on a freshly constructed device.
    deviceId = "";

    fcmToken = "";

    appVersion = -1;

    application = -1;

    platform = 0;

    appIdentifier = "";

    manufacturer = "";

    model = "";

    platformVersion = "";

    additional = new HashMap<>();
  }

  /**
   * Serializes this device to JSON text with LoganSquare's generic ObjectMapper and parses that
   * text back into a map; an IOException is swallowed and the method returns null.
   */
  public Map<String, Object> toMap() {
    JsonMapper<Object> jsonMapper = new ObjectMapper();
    Map<String, Object> map = null;
    try {
      map = jsonMapper.parseMap(jsonMapper.serialize(this));
    } catch (IOException ignored) {
    }

    return map;
  }

  /**
   * All five checks must pass: appVersion 0 or more, and non-empty deviceId, fcmToken,
   * appIdentifier and platformVersion, where TextUtils.isEmpty counts null as empty. For example,
   * appVersion 0 with those four strings set is valid, while the default -1 is not.
   */
  public boolean isValid() {
    return (
        this.appVersion > -1 &&
        !TextUtils.isEmpty(this.deviceId) &&
        !TextUtils.isEmpty(this.fcmToken) &&
        !TextUtils.isEmpty(this.appIdentifier) &&
        !TextUtils.isEmpty(this.platformVersion)
    );
  }

  //
  // equals, hashCode & toString implementation
  //
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // TextUtils.equals counts two nulls as equal and additional is compared by map contents;
    // RootObject's fields play no part.
    if (obj instanceof Device) {
      Device device = (Device) obj;

      return (
          this.appVersion == device.appVersion &&
          this.application == device.application &&
          this.platform == device.platform &&
          TextUtils.equals(this.deviceId, device.deviceId) &&
          TextUtils.equals(this.fcmToken, device.fcmToken) &&
          TextUtils.equals(this.appIdentifier, device.appIdentifier) &&
          TextUtils.equals(this.manufacturer, device.manufacturer) &&
          TextUtils.equals(this.model, device.model) &&
          TextUtils.equals(this.platformVersion, device.platformVersion) &&
          (this.additional == null ? device.additional == null : this.additional.equals(device.additional))
      );
    }
    return false;
  }

  /**
   * Hashes the same ten fields that equals compares, so equal devices get equal hash codes; keep
   * both lists in step when a field is added.
   */
  @Override
  public int hashCode() {
    // A null field, possible after JSON parsing or from the builder, hashes as 0.
    int result = deviceId != null ? deviceId.hashCode() : 0;
    result = 31 * result + (fcmToken != null ? fcmToken.hashCode() : 0);
    result = 31 * result + appVersion;
    result = 31 * result + application;
    result = 31 * result + platform;
    result = 31 * result + (appIdentifier != null ? appIdentifier.hashCode() : 0);
    result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (platformVersion != null ? platformVersion.hashCode() : 0);
    result = 31 * result + (additional != null ? additional.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Device: {" +
            "firebaseDeviceId:" + deviceId +
            ", firebaseFcmToken:" + fcmToken +
            ", applicationVersion:" + appVersion +
            ", application:" + application +
            ", platform:" + platform +
            ", appIdentifier:" + appIdentifier +
            ", manufacturer:" + manufacturer +
            ", model:" + model +
            ", platformVersion:" + platformVersion +
            ", additional:" + additional +
            '}';
  }

  //
  // Parcelable implementation
  //
  public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
    public Device createFromParcel(Parcel in) {
      return new Device(in);
    }

    public Device[] newArray(int size) {
      return new Device[size];
    }
  };

  /**
   * Field order must match the Parcel constructor exactly, because a Parcel reads values back by
   * position.
   */
  public void writeToParcel(Parcel out, int i) {
    super.writeToParcel(out, i);
    out.writeString(deviceId);
    out.writeString(fcmToken);
    out.writeInt(appVersion);
    out.writeInt(application);
    out.writeInt(platform);
    out.writeString(appIdentifier);
    out.writeString(manufacturer);
    out.writeString(model);
    out.writeString(platformVersion);
    out.writeMap(additional);
  }

  public Device(Parcel source) {
    super(source);
    deviceId = source.readString();
    fcmToken = source.readString();
    appVersion = source.readInt();
    application = source.readInt();
    platform = source.readInt();
    appIdentifier = source.readString();
    manufacturer = source.readString();
    model = source.readString();
    platformVersion = source.readString();
    // readMap adds entries to an existing map rather than returning one, so an empty HashMap is
    // made first.
    additional = new HashMap<>();
    source.readMap(additional, HashMap.class.getClassLoader());
  }
  
  @JsonField(name = "device_id")
  public String deviceId;

  @JsonField(name = "fcm_token")
  public String fcmToken;

  /**
   * isValid accepts 0 and above; the no-arg constructor sets -1 and DeviceBuilder copies its
   * applicationVersion argument.
   */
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
  
  /**
   * DeviceBuilder only adds String values, but JSON parsing can store any type the Object mapper
   * produces, or null.
   */
  @JsonField(name = "additional")
  public Map<String, Object> additional;
  
  /**
   * Copies each value out of the builder through its static accessors; additional is the builder's
   * own map, not a copy, so addAdditional calls made after build also show up in this device.
   */
  private Device(DeviceBuilder builder) {
    this.deviceId = DeviceBuilder.getDeviceId(builder);
    this.fcmToken = DeviceBuilder.getFcmToken(builder);
    this.appVersion = DeviceBuilder.getAppVersion(builder);
    this.application = DeviceBuilder.getApplication(builder);
    this.platform = DeviceBuilder.getPlatform(builder);
    this.appIdentifier = DeviceBuilder.getAppIdentifier(builder);
    this.manufacturer = DeviceBuilder.getManufacturer(builder);
    this.model = DeviceBuilder.getModel(builder);
    this.platformVersion = DeviceBuilder.getPlatformVersion(builder);
    this.additional = DeviceBuilder.getAdditional(builder);
  }

  /**
   * {@link Device} builder static inner class.
   */
  public static class DeviceBuilder {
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

    /**
     * context must be non-null because its package name is read at once; application and platform
     * start at 0, and platformVersion is the SDK level as text, e.g. SDK_INT 33 gives "33".
     */
    public DeviceBuilder(Context context,
                         int applicationVersion,
                         String deviceId,
                         String firebaseFcmToken) {
      this.deviceId = deviceId;
      this.fcmToken = firebaseFcmToken;
      this.appVersion = applicationVersion;
      this.application = 0;
      this.platform = 0;
      this.appIdentifier = context.getPackageName();
      this.manufacturer = Build.MANUFACTURER;
      this.model = Build.MODEL;
      this.platformVersion = String.valueOf(Build.VERSION.SDK_INT);
      this.additional = new HashMap<>();
    }

    /**
     * A repeated key replaces the earlier value; returning this lets calls be chained before
     * build.
     */
    public DeviceBuilder addAdditional(String key, String value) {
      additional.put(key, value);
      return this;
    }

    public Device build() {
      return new Device(this);
    }


    static String getDeviceId(DeviceBuilder instance) {
      return instance.deviceId;
    }

    static String getFcmToken(DeviceBuilder instance) {
      return instance.fcmToken;
    }

    static int getAppVersion(DeviceBuilder instance) {
      return instance.appVersion;
    }

    static int getApplication(DeviceBuilder instance) {
      return instance.application;
    }

    static int getPlatform(DeviceBuilder instance) {
      return instance.platform;
    }

    static String getAppIdentifier(DeviceBuilder instance) {
      return instance.appIdentifier;
    }

    static String getManufacturer(DeviceBuilder instance) {
      return instance.manufacturer;
    }

    static String getModel(DeviceBuilder instance) {
      return instance.model;
    }

    static String getPlatformVersion(DeviceBuilder instance) {
      return instance.platformVersion;
    }

    static Map getAdditional(DeviceBuilder instance) {
      return instance.additional;
    }
  }
}
