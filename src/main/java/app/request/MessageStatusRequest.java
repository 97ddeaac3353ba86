/*
 * Adds a message id and a status to the base parameters; the builder fills both through static
 * package-private setters.
 */
package app.request;

import java.util.Map;
import java.util.Objects;

public final class MessageStatusRequest extends BaseRequest {
    private String messageId;
    private String status;

    /**
     * The static setters take the request as an argument so the nested builder can write its
     * private fields.
     */
    static void setMessageId(MessageStatusRequest request, String messageId) {
        request.messageId = messageId;
    }

    static void setStatus(MessageStatusRequest request, String status) {
        request.status = status;
    }

    // --------------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // super.equals has already checked the exact class, so when the casts below run they
        // cannot fail.
        return super.equals(obj)
                && Objects.equals(messageId, ((MessageStatusRequest) obj).messageId)
                && Objects.equals(status, ((MessageStatusRequest) obj).status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), messageId, status);
    }

    // --------------------------------------------------

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();

        // Both keys are always put, with a null value when the builder never set them.
        params.put("message_id", messageId);
        params.put("status", status);

        return params;
    }

    // --------------------------------------------------

    public static class Builder extends BaseBuilder<MessageStatusRequest, Builder> {

        public Builder() {
            super(MessageStatusRequest.class);
        }

        public Builder messageId(String id) {
            setMessageId(target, id);
            return self();
        }

        public Builder status(String status) {
            setStatus(target, status);
            return self();
        }
    }
}
