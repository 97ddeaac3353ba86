/*
 * Abstract base whose constructor sets embed to the shared single-element list ["user"].
 */
package app.request;

import java.util.Collections;
import java.util.List;

public abstract class UserEmbedRequest extends BaseRequest {
    public static final List<String> defaultUserEmbed = Collections.singletonList("user");

    UserEmbedRequest() {
        setEmbed(defaultUserEmbed);
    }
}
