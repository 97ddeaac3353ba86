/*
 * A response that adds a single user object under the JSON key "user"; the field stays null when
 * that key is absent.
 */
package vallarel.sdk.data.rest.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import vallarel.sdk.model.User;

@JsonObject
public class ResponseUserProfile extends Response {
    @JsonField
    public User user = null;
}
