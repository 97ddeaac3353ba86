/*
 * Turns a user address into a map of form field names to string values. An optional form and an
 * optional previous address decide which fields are included. A table of writers maps each known
 * field name to code that copies one address property into the map. toFieldMap picks one of four
 * paths: an empty map without an address, fields that differ from a new empty address without a
 * form, fields that differ from the previous address when one is set, and otherwise every field
 * the form names.
 */
package app.request;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import vallarel.sdk.data.rest.model.UserAddress;
import vallarel.sdk.data.rest.model.UserAddressForm;

public class UserAddressRequest extends BaseRequest {
    private UserAddress     address;
    private UserAddress     previousAddress;
    private UserAddressForm form;

    private final Map<String, FieldWriter> fieldWriters = new HashMap<>();

    public UserAddressRequest() {
        // Each writer puts its value even when that value is null, except region_id, which is left
        // out when null and otherwise sent as its decimal string.
        fieldWriters.put("label", (name, address, params) -> params.put(name, address.label));
        fieldWriters.put("first_name", (name, address, params) -> params.put(name, address.firstName));
        fieldWriters.put("last_name", (name, address, params) -> params.put(name, address.lastName));
        fieldWriters.put("street_name", (name, address, params) -> params.put(name, address.streetName));
        fieldWriters.put("street_number", (name, address, params) -> params.put(name, address.streetNumber));
        fieldWriters.put("floor", (name, address, params) -> params.put(name, address.floor));
        fieldWriters.put("city", (name, address, params) -> params.put(name, address.city));
        fieldWriters.put("zip", (name, address, params) -> params.put(name, address.zip));
        fieldWriters.put("region_id", (name, address, params) -> {
            if (address.regionId != null) {
                params.put(name, Long.toString(address.regionId));
            }
        });
        fieldWriters.put("additional_info", (name, address, params) -> params.put(name, address.additionalInfo));
        fieldWriters.put("phone", (name, address, params) -> params.put(name, address.phone));
        fieldWriters.put("mobile", (name, address, params) -> params.put(name, address.mobile));
        fieldWriters.put("lng", (name, address, params) -> params.put(name, address.lng));
        fieldWriters.put("lat", (name, address, params) -> params.put(name, address.lat));
    }

    static void setAddress(UserAddressRequest request, UserAddress address) {
        request.address = address;
    }

    static void setPreviousAddress(UserAddressRequest request, UserAddress address) {
        request.previousAddress = address;
    }

    static void setForm(UserAddressRequest request, UserAddressForm form) {
        request.form = form;
    }

    /**
     * Tells a missing key apart from a key mapped to null: a null value matches only when the key
     * is present in the map.
     */
    public static <K, V> boolean entryMatches(Map<K, V> map, Map.Entry<K, V> entry) {
        return map.containsKey(entry.getKey()) && Objects.equals(map.get(entry.getKey()), entry.getValue());
    }

    private void writeFields(Map<String, String> dest,
                             UserAddress address,
                             Iterable<String> names) {
        for (String name : names) {
            FieldWriter writer = fieldWriters.get(name);

            // Skips an unknown name and carries on with the names after it.
            if (writer == null) {
                continue;
            }

            writer.write(name, address, dest);
        }
    }

    /**
     * form must be non-null here. Required names are written before optional ones, and a name in
     * both lists is simply written twice with the same value.
     */
    private Map<String, String> buildFields(UserAddress address) {
        HashMap<String, String> fields = new HashMap<>();

        writeFields(fields, address, form.required);
        writeFields(fields, address, form.optional);

        return fields;
    }

    /**
     * Compares each known field of address with the same field of a new UserAddress and keeps the
     * non-null values that differ. For example, a set city compared with a null default city is
     * kept, while a null zip is dropped whatever its default.
     */
    private Map<String, String> changedFields() {
        Map<String, String>   all  = new HashMap<>();
        Map<String, String>   data = new HashMap<>();
        Map<String, String>   fields = new HashMap<>();

        writeFields(all,  address, fieldWriters.keySet());
        writeFields(data, new UserAddress(), fieldWriters.keySet());

        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().equals(data.get(entry.getKey())))  {
                fields.put(entry.getKey(), entry.getValue());
            }
        }

        return fields;
    }

    /**
     * Example: the address gives {city=A, zip=null} and the previous address gives {city=B}. city
     * differs, and zip has no key in the previous map, so both go into the diff, zip with a null
     * value. Fields present only in the previous address are not reported.
     */
    private Map<String, String> diffFromPrevious() {
        Map<String, String> first  = buildFields(address);
        Map<String, String> second = buildFields(previousAddress);
        Map<String, String> diff   = new HashMap<>();

        for (Map.Entry<String, String> entry : first.entrySet()) {
            if (!entryMatches(second, entry)) {
                diff.put(entry.getKey(), entry.getValue());
            }
        }

        return diff;
    }

    // --------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // There is no identity shortcut, so even a comparison with itself goes field by field.
        if (obj == null) return false;
        if (!(obj.getClass() == getClass())) return false;

        UserAddressRequest request = (UserAddressRequest) obj;

        return super.equals(obj)
                && Objects.equals(address, request.address)
                && Objects.equals(previousAddress, request.previousAddress)
                && Objects.equals(form, request.form);
    }

    @Override
    public int hashCode() {
        // Adds the base hash instead of passing it through Objects.hash; equal requests still get
        // equal hashes.
        return super.hashCode() + Objects.hash(address, previousAddress, form);
    }

    // --------------------------------------------------

    public Map<String, String> toFieldMap() {
        // The checks run in this order, so without a form the previous address is ignored.
        Map<String, String> fields = new HashMap<>();

        if (address == null) {
            return fields;
        }

        if (form == null) {
            return changedFields();
        }

        if (previousAddress != null) {
            return diffFromPrevious();
        }

        return buildFields(address);
    }

    // --------------------------------------------------

    private interface FieldWriter {

        /**
         * Receives the field name so each writer puts its value under the key it was registered
         * with.
         */
        void write(String name, UserAddress address, Map<String, String> params);
    }

    public static class Builder extends BaseBuilder<UserAddressRequest, Builder> {
        public Builder(Class<UserAddressRequest> clazz) {
            super(clazz);
        }

        public Builder address(UserAddress address) {
            setAddress(target, address);
            return self();
        }

        public Builder previousAddress(UserAddress address) {
            setPreviousAddress(target, address);
            return self();
        }

        public Builder form(UserAddressForm form) {
            setForm(target, form);
            return self();
        }
    }
}
