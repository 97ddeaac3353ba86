/*
 * Binds two layout items, an axis source, two indices and two optional offsets at construction.
 * Each time invoke runs, it forwards them with a LayoutItem.Placer argument to PickerLayout.place
 * and returns whatever place returns. The fields are final, so every call reuses the same bound
 * values.
 */
package app.theme;

import functions.UnaryFunction;

import layout.LayoutItem;
import layout.UrlToActionDataSource;

public final class PickerInvoker implements UnaryFunction {
    public final LayoutItem first;
    public final LayoutItem second;
    public final UrlToActionDataSource axis;
    public final int startIndex;
    public final int endIndex;
    /**
     * The offsets are boxed Integers and may be null; they pass through to place unchanged.
     */
    public final Integer startOffset;
    public final Integer endOffset;

    public PickerInvoker(LayoutItem first, LayoutItem second, UrlToActionDataSource axis, int startIndex, int endIndex, Integer startOffset, Integer endOffset) {
        this.first = first;
        this.second = second;
        this.axis = axis;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a LayoutItem.Placer;
        // null passes the cast unchanged.
        return PickerLayout.place(first, second, axis, startIndex, endIndex, startOffset, endOffset, (LayoutItem.Placer) obj);
    }
}
