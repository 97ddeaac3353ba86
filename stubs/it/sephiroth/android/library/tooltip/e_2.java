// Stand-in for the tooltip widget library (it.sephiroth.android.library.tooltip), which no registry
// serves here. Only the members that the app calls (gr.vallarel.utils.ViewUtils, the product cards'
// map hint, app.screen.base.EmptyTooltipListener), under the names they call:
// e_2.a(context, builder).a() shows a plain text bubble in a PopupWindow next to a view or a point;
// a_2 is the builder, c_2 the touch policy (close on a touch inside / outside), d_2 the side to show on,
// e_3 the shown bubble (b(): its id), b_2 the callback (b: shown, c: closed).
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class e_2 {

    private e_2() {
    }

    /** The side of the anchor that the bubble is shown on. */
    public enum d_2 {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** When a touch closes the bubble: (close, consume) for touches inside and outside it. */
    public static final class c_2 {
        boolean closeInside;
        boolean closeOutside;

        public c_2 d(boolean close, boolean consume) {
            closeInside = close;
            return this;
        }

        public c_2 e(boolean close, boolean consume) {
            closeOutside = close;
            return this;
        }
    }

    public static final class a_2 {
        int id;
        Point point;
        View anchor;
        d_2 gravity = d_2.BOTTOM;
        c_2 policy = new c_2();
        long showDuration;
        CharSequence text;
        int styleId;
        b_2 callback;

        public a_2() {
        }

        /** A builder for the tooltip with the given id. */
        public a_2(int id) {
            this.id = id;
        }

        public a_2 a(Point point, d_2 gravity) {
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        public a_2 b(View anchor, d_2 gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        /** The touch policy and how long the bubble stays (0: until a touch closes it). */
        public a_2 d(c_2 policy, long showDuration) {
            this.policy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public a_2 g(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Look options of the library (arrow, overlay, animation); the plain bubble has none. */
        public a_2 i(boolean value) {
            return this;
        }

        public a_2 k(boolean value) {
            return this;
        }

        public a_2 e(boolean value) {
            return this;
        }

        /** The style resource of the bubble's text. */
        public a_2 l(int styleId) {
            this.styleId = styleId;
            return this;
        }

        /** The callback told when the bubble shows and closes. */
        public a_2 j(b_2 callback) {
            this.callback = callback;
            return this;
        }

        public a_2 c() {
            return this;
        }
    }

    /** Told when a bubble shows (b) and when it closes (c); the other two are not called here. */
    public interface b_2 {
        default void a(e_3 view) {
        }

        default void b(e_3 view) {
        }

        default void c(e_3 view, boolean fromUser, boolean containsTouch) {
        }

        default void d(e_3 view) {
        }
    }

    public static e_3 a(Context context, a_2 builder) {
        return new e_3(context, builder);
    }

    /** The bubble made by {@link #a(Context, a_2)}; {@link #a()} shows it. */
    public static final class e_3 {
        private final Context context;
        private final a_2 builder;

        e_3(Context context, a_2 builder) {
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
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            if (builder.callback != null) builder.callback.b(this);
            if (builder.showDuration > 0) text.postDelayed(popup::dismiss, builder.showDuration);
        }
    }
}
