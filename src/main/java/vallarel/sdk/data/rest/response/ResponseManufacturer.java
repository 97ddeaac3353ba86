package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import vallarel.sdk.data.rest.model.Manufacturer;

/**
 * The Manufacturer response of the SDK<br/><br/>
 *
 * Contains the manufacturer.
 */

@JsonObject
public class ResponseManufacturer extends Response {

    @JsonField
    public Manufacturer manufacturer = null;
}
