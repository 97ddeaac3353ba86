/*
 * Builds a SpannableString in steps: set the text, queue spans, then apply them. The text must be
 * set with setSpanned, setParts or setStrings before addSpan or applySpans runs, because both read
 * the spannable field. Queued spans are held as SpanEntry records and are only attached when
 * applySpans runs. buildSpannable runs a series of modifier steps over one fresh builder and
 * returns the resulting text.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpannableBuilder {
    private final List<SpanEntry> spans;
    private SpannableString spannable;

    @FunctionalInterface
    public interface SpanModifier {
        SpannableBuilder apply(SpannableBuilder spannableBuilder);
    }

    public SpannableBuilder() {
        spans = new ArrayList<>();
    }

    private StringBuilder concat(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
        }
        return builder;
    }

    /**
     * Each modifier receives the builder the previous one returned, so a modifier may swap in
     * another builder; with no modifiers the result is null because no text was ever set.
     */
    public static SpannableString buildSpannable(SpanModifier... modifiers) {
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        for (SpanModifier spanModifier : modifiers) {
            spannableBuilder = spanModifier.apply(spannableBuilder);
        }
        return spannableBuilder.getSpannable();
    }

    // Covers the whole current text
    public SpannableBuilder addSpan(Object span, int flags) {
        // The end is fixed when the span is queued, so replacing the text afterwards leaves this
        // span at the old length.
        spans.add(new SpanEntry(span, 0, spannable.length(), flags));
        return this;
    }

    /**
     * Start and end are not checked here; SpannableString.setSpan checks them when applySpans runs
     * and throws if they fall outside the text.
     */
    public SpannableBuilder addSpanRange(Object span, int start, int end, int flags) {
        spans.add(new SpanEntry(span, start, end, flags));
        return this;
    }

    /**
     * The queue is never cleared, so a second call sets every span again; spans attach only to the
     * current text, so applySpans must run again after the text is replaced.
     */
    public SpannableBuilder applySpans() {
        for (int i = 0; i < spans.size(); i++) {
            SpanEntry spanEntry = spans.get(i);
            spannable.setSpan(spanEntry.span, spanEntry.start, spanEntry.end, spanEntry.flags);
        }
        return this;
    }

    public SpannableString getSpannable() {
        return spannable;
    }

    public SpannableBuilder setSpanned(Spanned spanned) {
        spannable = new SpannableString(spanned);
        return this;
    }

    /**
     * Parts are joined with no separator; for example, "ab" and "cd" give "abcd".
     */
    public SpannableBuilder setParts(List<String> list) {
        spannable = new SpannableString(concat(list));
        return this;
    }

    public SpannableBuilder setStrings(String... parts) {
        return setParts(Arrays.asList(parts));
    }

    public static class SpanEntry {
        final int end;
        final int flags;
        final Object span;
        final int start;

        public SpanEntry(Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }
}
