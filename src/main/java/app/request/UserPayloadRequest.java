/*
 * Carries a content payload on top of a user-embedded request. The payload counts in equality and
 * hashing, but buildParams is inherited, so it is not written as a parameter.
 */
package app.request;

import java.util.Objects;

import app.content.ContentPayload;

public class UserPayloadRequest extends UserEmbedRequest {

    private ContentPayload payload;

    /**
     * Static package-private setter that the builder uses to reach the private field.
     */
    static void setPayload(UserPayloadRequest request, ContentPayload payload) {
        request.payload = payload;
    }

    public ContentPayload getPayload() {
        return payload;
    }

    // --------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj.getClass() == getClass())) return false;

        UserPayloadRequest that = (UserPayloadRequest) obj;

        return super.equals(obj) && Objects.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        // Adds the payload hash to the base hash, matching equals, which needs both the base
        // options and the payload to be equal.
        return super.hashCode() + Objects.hash(payload);
    }

    // --------------------------------------------------

    public static class Builder extends BaseBuilder<UserPayloadRequest, Builder> {

        public Builder() {
            super(UserPayloadRequest.class);
        }

        public Builder payload(ContentPayload contentPayload) {
            setPayload(target, contentPayload);
            return self();
        }
    }
}
