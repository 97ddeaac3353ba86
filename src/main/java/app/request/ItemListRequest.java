/*
 * Adds a list of item strings to the base request and counts it in equality. buildParams is
 * inherited unchanged, so the items are not written as parameters.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemListRequest extends BaseRequest {

    /**
     * Created once and final. The builder appends to it, so calling items twice keeps both lists,
     * in call order.
     */
    private final List<String> items = new ArrayList<>();

    // --------------------------------------------------

    public List<String> getItems() {
        return items;
    }

    // --------------------------------------------------
    // OBJECT OVERRIDES

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj)
                && Objects.equals(items, ((ItemListRequest) obj).items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), items);
    }

    // --------------------------------------------------
    // BUILDER

    public static class Builder extends BaseBuilder<ItemListRequest, Builder> {

        public Builder() {
            super(ItemListRequest.class);
        }

        public Builder items(List<String> items) {
            target.getItems().addAll(items);
            return self();
        }
    }
}
