/*
 * Carries an optional Device whose map form is merged into the parameters after the base ones, and
 * equality and hashing include it with the base request state.
 */
package app.request;

import java.util.Map;
import java.util.Objects;

import vallarel.sdk.data.rest.model.Device;

public class DeviceRequest extends BaseRequest {
    private Device device;
    
    public static class DeviceBuilder extends BaseBuilder<DeviceRequest, DeviceBuilder> {
        public DeviceBuilder() {
            super(DeviceRequest.class);
        }
        
        public DeviceBuilder withDevice(Device device) {
            target.setDevice(device);
            return self();
        }
    }
    
    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(device, ((DeviceRequest) o).device);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), device);
    }
    
    /**
     * A null device adds nothing; otherwise every entry of device.toMap() is copied in, replacing
     * any base parameter with the same key.
     */
    private void addDevice(Map<String, Object> params) {
        if (device != null) {
            params.putAll(device.toMap());
        }
    }
    
    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();
        
        addDevice(params);
        
        return params;
    }
    
    public void setDevice(Device device) {
        this.device = device;
    }
}
