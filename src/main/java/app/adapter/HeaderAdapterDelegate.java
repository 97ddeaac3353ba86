/*
 * Renders section header rows and records where they sit. Headers are stored in a SparseArray
 * keyed by raw adapter position, the index that counts headers as rows, and each holds title
 * strings, one style resource per title and a margin flag. Binding joins the titles with spaces
 * and passes each style with its title's character range to ColorResolver.applyFontSpan, while
 * countHeadersBefore lets the adapter map a raw position back to an index in the item list.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ColorResolver;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public class HeaderAdapterDelegate<T extends RootObject> extends AdapterDelegate<T> {
    public static final int VIEW_TYPE = -4;

    public static final int[] DEFAULT_STYLES = { R.style.SkzWidget_TextView_ListHeaderSmall, R.style.SkzTextAppearance_Button };
    protected int layoutRes = R.layout.cell_header;
    /**
     * SparseArray keeps its keys in ascending order, which countHeadersBefore relies on to stop
     * early.
     */
    protected SparseArray<HeaderSection2> headers;

    public HeaderAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener clickListener, List<T> items) {
        super(context, inflater, clickListener, items);

        this.headers = new SparseArray<>();
    }

    /**
     * A header at the given position itself is counted: with headers at 0 and 3, position 3 gives
     * 2 and position 2 gives 1.
     */
    public int countHeadersBefore(int position) {
        if (!hasHeaders()) {
            return 0;
        }

        int count = 0;

        for (int i = 0; i < headers.size(); i++) {
            if (headers.keyAt(i) <= position) {
                count++;
            } else {
                return count;
            }
        }
        return count;
    }

    // Binds the section header registered at the given raw position.
    @Override
    public void bindViewHolder(List<T> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        HeaderSection2 header = headers.get(i);

        if (header != null) {

            // Titles and styles must each have at least one entry, since index 0 is read
            // unchecked. For titles {"Top", "Picks"} the text is "Top Picks": range 0 covers 0..3,
            // counter becomes 4, and range 1 covers 4..9.
            SpannableStringBuilder sb = new SpannableStringBuilder(TextUtils.join(" ", header.titles));
            sb = ColorResolver.applyFontSpan(context, sb, header.styles[0], 0, header.titles[0].length());

            int counter = header.titles[0].length() + 1;
            // Stops at the shorter array, so titles beyond the styles list get no span; with
            // DEFAULT_STYLES only the first two titles are styled.
            for (int x = 1; x < header.styles.length && x < header.titles.length; x++) {
                sb = ColorResolver.applyFontSpan(context, sb, header.styles[x], counter, counter + header.titles[x].length());
                counter += header.titles[x].length() + 1;
            }
            headerHolder.titleView.setText(sb);
            headerHolder.titleView.setVisibility(View.VISIBLE);

            // The margin view is optional in the layout, since findViewById returns null when the
            // id is absent.
            if (headerHolder.marginView != null) {
                if (header.showMargin) {
                    headerHolder.marginView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.marginView.setVisibility(View.GONE);
                }
            }
        } else {
            // The title is hidden here and shown again on the bound path when the holder is
            // recycled.
            headerHolder.titleView.setVisibility(View.GONE);

            if (headerHolder.marginView != null) {
                headerHolder.marginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only holders created after this call use the new layout, which must contain header_title.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(this.layoutRes, parent, false));
    }

    @Override
    public boolean isForViewType(List<T> items, int position) {
        // Matches by identity against the list given at construction; SectionedItemAdapter builds
        // its default header delegate with a null list, so it recognises header rows through
        // hasHeader instead.
        return items == this.items && headers.get(position) != null;
    }

    /**
     * A second header at the same raw position replaces the first.
     */
    public void addHeader(int position, String[] titles, int[] styles, boolean showMargin) {
        headers.put(position, new HeaderSection2(titles, styles, showMargin));
    }

    public void addHeaderDefault(int position, String[] titles) {
        addHeader(position, titles, DEFAULT_STYLES, false);
    }

    public void clearHeaders() {
        headers.clear();
    }

    public boolean hasHeader(int position) {
        return hasHeaders() && headers.get(position) != null;
    }

    public boolean hasHeaders() {
        return this.headers != null && this.headers.size() > 0;
    }

    public int getHeaderCount() {
        if (hasHeaders()) {
            return this.headers.size();
        } else {
            return 0;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View marginView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.header_title);
            marginView = itemView.findViewById(R.id.header_margin_view);
        }
    }

    public static class HeaderSection2 {
        String[] titles;
        int[] styles;
        boolean showMargin;

        HeaderSection2(String[] titles, int[] styles, boolean showMargin) {
            this.titles = titles;
            this.styles = styles;
            this.showMargin = showMargin;
        }
    }
}
