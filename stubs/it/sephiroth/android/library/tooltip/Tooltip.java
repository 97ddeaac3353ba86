// Stand-in for the tooltip widget library (it.sephiroth.android.library.tooltip), which no registry
// serves here. Only the members that the app calls (gr.vallarel.utils.ViewUtils, the product cards'
// map hint, app.screen.base.EmptyTooltipListener), under the names they call:
// Tooltip.a(context, builder).a() shows a plain text bubble in a PopupWindow next to a view or a point;
// ClosePolicy is the touch policy (close on a touch inside / outside), Gravity the side to show on,
// TooltipView the shown bubble (b(): its id), Callback told when it shows (b) and closes (c).
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    /** The side of the anchor that the bubble is shown on. */
    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** When a touch closes the bubble: (close, consume) for touches inside and outside it. */
    public static final class ClosePolicy {
        boolean closeInside;
        boolean closeOutside;

        public ClosePolicy d(boolean close, boolean consume) {
            closeInside = close;
            return this;
        }

        public ClosePolicy e(boolean close, boolean consume) {
            closeOutside = close;
            return this;
        }
    }

    public static final class Builder {
        int id;
        Point point;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy policy = new ClosePolicy();
        long showDuration;
        CharSequence text;
        int styleId;
        Callback callback;

        public Builder() {
        }

        /** A builder for the tooltip with the given id. */
        public Builder(int id) {
            this.id = id;
        }

        public Builder a(Point point, Gravity gravity) {
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        public Builder b(View anchor, Gravity gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        /** The touch policy and how long the bubble stays (0: until a touch closes it). */
        public Builder d(ClosePolicy policy, long showDuration) {
            this.policy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder g(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Look options of the library (arrow, overlay, animation); the plain bubble has none. */
        public Builder i(boolean value) {
            return this;
        }

        public Builder k(boolean value) {
            return this;
        }

        public Builder e(boolean value) {
            return this;
        }

        /** The style resource of the bubble's text. */
        public Builder l(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /** The callback told when the bubble shows and closes. */
        public Builder j(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder c() {
            return this;
        }
    }

    /** Told when a bubble shows (b) and when it closes (c); the other two are not called here. */
    public interface Callback {
        default void a(TooltipView view) {
        }

        default void b(TooltipView view) {
        }

        default void c(TooltipView view, boolean fromUser, boolean containsTouch) {
        }

        default void d(TooltipView view) {
        }
    }

    public static TooltipView a(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /** The bubble made by {@link #a(Context, Builder)}; {@link #a()} shows it. */
    public static final class TooltipView {
        private final Context context;
        private final Builder builder;

        TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        /** The id given to the builder. */
        public int b() {
            return builder.id;
        }

        public void a() {
            View anchor = builder.anchor;
            if (anchor == null && context instanceof android.app.Activity) {
                anchor = ((android.app.Activity) context).getWindow().getDecorView();
            }
            if (anchor == null || anchor.getWindowToken() == null) return;

            TextView text = new TextView(context);
            if (builder.styleId != 0) text.setTextAppearance(builder.styleId);
            text.setText(builder.text);
            final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.policy.closeOutside);
            popup.setFocusable(false);
            if (builder.policy.closeInside) text.setOnClickListener(v -> popup.dismiss());

            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = text.getMeasuredWidth();
            int h = text.getMeasuredHeight();
            int x;
            int y;
            if (builder.point != null) {
                x = builder.point.x;
                y = builder.point.y;
            } else {
                int[] loc = new int[2];
                anchor.getLocationInWindow(loc);
                x = loc[0] + anchor.getWidth() / 2;
                y = loc[1] + anchor.getHeight() / 2;
                switch (builder.gravity) {
                    case TOP: y = loc[1]; break;
                    case BOTTOM: y = loc[1] + anchor.getHeight(); break;
                    case LEFT: x = loc[0]; break;
                    case RIGHT: x = loc[0] + anchor.getWidth(); break;
                    default: break;
                }
            }
            switch (builder.gravity) {
                case TOP: x -= w / 2; y -= h; break;
                case BOTTOM: x -= w / 2; break;
                case LEFT: x -= w; y -= h / 2; break;
                case RIGHT: y -= h / 2; break;
                default: x -= w / 2; y -= h / 2; break;
            }
            if (builder.callback != null) {
                popup.setOnDismissListener(() -> builder.callback.c(this, false, false));
            }
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
            if (builder.callback != null) builder.callback.b(this);
            if (builder.showDuration > 0) text.postDelayed(popup::dismiss, builder.showDuration);
        }
    }
}
