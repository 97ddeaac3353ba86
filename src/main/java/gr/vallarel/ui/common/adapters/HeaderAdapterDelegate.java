/*
 * Renders header rows in a RecyclerView from sections keyed by an order number. isForViewType
 * claims a view type only when this delegate's own list is passed and a section is registered
 * under that number. onBindViewHolder looks up the section by the bound position and joins its
 * texts with spaces. It styles each word range separately, then shows or hides an optional margin
 * view per section.
 */
package gr.vallarel.ui.common.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.ViewUtils;

import java.util.List;

import vallarel.sdk.domain.entities.RootObject;

public class HeaderAdapterDelegate<T extends RootObject> extends BaseAdapterDelegate<T> {

  /**
   * Default pair of styles: the first text gets the small list-header style, the second the button
   * text appearance.
   */
  public static final int[] DEFAULT_STYLES = new int[] {R.style.SkzWidget_TextView_ListHeaderSmall, R.style.SkzTextAppearance_Button};

  protected int layoutResId = R.layout.cell_header;
  /**
   * Keyed by order; SparseArray keeps its keys sorted ascending, which getSectionCountUpTo relies
   * on.
   */
  protected SparseArray<HeaderSection> sections = new SparseArray<>();


  public HeaderAdapterDelegate(Context context, LayoutInflater inflater, View.OnClickListener listener,
                               List<T> items) {
    super(context, inflater, listener, items);
  }

  public void setLayoutResId(int layoutResId) {
    this.layoutResId = layoutResId;
  }


  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new HeaderViewHolder(inflater.inflate(layoutResId, parent, false));
  }

  @Override public boolean isForViewType(List<T> items, int viewType) {
    // Compares by identity, so only the exact list instance given at construction matches.
    return items == this.items && sections.get(viewType) != null;
  }


  public void addSection(int order, String[] headerTexts, int[] styles, boolean showMargin) {
    sections.put(order, new HeaderSection(headerTexts, styles, showMargin));
  }

  public void addDefaultSection(int order, String[] headerTexts) {
    addSection(order, headerTexts, DEFAULT_STYLES, false);
  }

  public void clearSections() {
    sections.clear();
  }

  public boolean hasSectionAt(int order) {
    return hasSections() && sections.get(order) != null;
  }

  public boolean hasSections() {
    return sections != null && sections.size() > 0;
  }

  public int getSectionCount() {
    return hasSections() ? sections.size() : 0;
  }

  /**
   * Counts sections whose order is at most pos, stopping at the first larger key because keys are
   * sorted; e.g. sections at 0, 5 and 9 with pos 6 give 2.
   */
  public int getSectionCountUpTo(int pos) {
    int sectionCount = 0;

    if (hasSections()) {
      for (int i = 0; i < sections.size() && sections.keyAt(i) <= pos; i++) {
        sectionCount++;
      }
    }

    return sectionCount;
  }


  @Override public void onBindViewHolder(List<T> list, int pos, RecyclerView.ViewHolder holder,
                                         List<Object> payloads) {
    // The position doubles as the section key, so a section must exist at every position this
    // delegate binds.
    final HeaderSection section = sections.get(pos);

    // Texts are joined with single spaces and styles[i] covers texts[i], so styles must not be
    // longer than texts; texts past the last style stay unstyled.
    final SpannableStringBuilder builder = new SpannableStringBuilder(TextUtils.join(" ", section.texts));
    SpannableStringBuilder coloredSpan = ViewUtils.applyFontSpan(context, builder,
        section.styles[0], 0, section.texts[0].length());

    // Skips the joining space; e.g. texts {"Size", "Guide"} style the range 0..4 first, then
    // 5..10.
    int offset = section.texts[0].length() + 1;
    for (int i = 1; i < section.styles.length; i++) {
      coloredSpan = ViewUtils.applyFontSpan(context, coloredSpan,
          section.styles[i], offset, offset + section.texts[i].length());

      offset += section.texts[i].length() + 1;
    }

    HeaderViewHolder vh = ((HeaderViewHolder) holder);
    vh.headerTitle.setText(coloredSpan);

    if (vh.headerMargin != null) {
      if (section.showMargin) {
        vh.headerMargin.setVisibility(View.VISIBLE);
      } else {
        vh.headerMargin.setVisibility(View.GONE);
      }
    }
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.header_margin_view) View headerMargin;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class HeaderSection {
    String[] texts;
    int[] styles;
    boolean showMargin;

    HeaderSection(String[] texts, int[] styles, boolean showMargin) {
      this.texts = texts;
      this.styles = styles;
      this.showMargin = showMargin;
    }
  }
}
