package gr.vallarel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan;

import kotlin.coroutines.Continuation;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.List;
import java.util.Map;

import app.image.transform.BitmapTransformation;
import app.ui.EventLogger;

import coil3.size.Size;

/**
 * A collection of useful helper methods for dealing with views or using them
 */
public final class ViewUtils {

    /**
     * Calculates the number of columns that a grid should have, given a column's width, the grid's
     * margin and the grid's padding values
     *
     * @param context      the context to use
     * @param columnWidth  the width of 1 column
     * @param gridMargin   the margin of the grid
     * @param gridPadding  the padding of the grid
     * @return             the number of columns that can fit in the grid's width while respecting the
     *                     columnWidth and the margin and the padding values
     */
    public static int calculateColumnCount(Context context, int columnWidth,
                                           float gridMargin, float gridPadding) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenWidth = metrics.widthPixels;

        // Adding one margin to each side of the width makes up for the margins the edge columns do
        // not need. For example, 1080 px with padding 16, margin 8 and column 200 gives
        // (1080-32+16)/216, which is 4.
        int columnCount = (int) ((screenWidth - (2 * gridPadding) + (2 * gridMargin))
                / (columnWidth + (2 * gridMargin)));

        // At least one column is returned even when one column is wider than the screen.
        return columnCount == 0 ? 1 : columnCount;
    }

    /**
     * Calculates the width of a column in a grid, given a column's estimated width (proposedColumnWidth),
     * the grid's margin and the grid's padding values
     *
     * <p>
     *     The calculation uses {@link #calculateColumnCount(Context, int, float, float)} to
     *     calculate the column count based on the arguments being passed
     * </p>
     *
     * @param context            the context to use
     * @param proposedColumnWidth the approximate width of each column
     * @param gridMargin         the grid's margin
     * @param gridPadding        the grid's padding
     * @return                     the calculated width of each column
     */
    public static int calculateColumnWidth(Context context, int proposedColumnWidth, float gridMargin,
                                           float gridPadding) {
        int columnCount = calculateColumnCount(context, proposedColumnWidth, gridMargin, gridPadding);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Takes off the padding and the 2*margin gutters between columns; for example, 4 columns
        // on 1080 px with padding 16 and margin 8 give (1080-32-48)/4, which is 250.
        float freeSpace = screenWidth - (2 * gridPadding) - ((columnCount - 1) * 2 * gridMargin);
        return (int) (freeSpace / columnCount);
    }

    /**
     * Find a child view of a ViewGroup given a specific id.
     * <p>
     * Note that this helper does not do lookups recursively, as it searches only for direct children
     * views
     *
     * @param id the id of the view that needs searching
     * @param viewGroup the viewGroup to search on
     * @param <T> the specific view type to return
     * @return the view if found as the specified type, null otherwise
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildById(int id, ViewGroup viewGroup) {
        // Only direct children are searched, and the first match wins.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getId() == id) {
                // The cast is unchecked, so a wrong T fails with ClassCastException at the caller.
                return (T) child;
            }
        }

        return null;
    }

    /**
     * Creates a {@link GridLayoutManager} with some basic configuration
     *
     * @param context the application context
     * @param hasFixedSize whether this {@link GridLayoutManager} should have a fixed size
     * @param extraLayoutSpace the extra layout space to prefetch items
     * @param spanCount the number of items to display per row
     * @return the {@link GridLayoutManager} to use as a layout manager
     */
    public static GridLayoutManager createGridLayoutManager(Context context, boolean hasFixedSize,
                                                            int extraLayoutSpace, int spanCount) {
        GridLayoutManager glm = new GridLayoutManager(context, spanCount);
        glm.setInitialPrefetchItemCount(extraLayoutSpace);
        glm.setItemPrefetchEnabled(hasFixedSize);
        return glm;
    }

    /**
     * Creates a {@link Dialog} that prompts the user to update the application through Google Play
     *
     * @param context         the application context
     * @param metricsTracker  the metrics tracker to use for error tracking
     * @param dialogMessage   the message to display on the dialog
     * @return                the dialog with the appropriate logic attached to the update now button
     */
    public static Dialog createForceUpdateDialog(final Context context, final EventLogger metricsTracker,
                                                 String dialogMessage) {
        // If opening the store fails, the error is reported and the dialog stays open.
        View.OnClickListener updateFromGooglePlay = v -> {
            try {
                Uri uri = Uri.parse("market://details?id=" + context.getApplicationInfo().packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The intent is limited to the store app's package name.
                goToMarket.setPackage("com.android.vending");
                context.startActivity(goToMarket);
            } catch (Exception e) {
                metricsTracker.logThrowable(new Throwable("Update error during Google Play Opening"));
            }
        };

        String dialogTitle = context.getResources().getString(
                R.string.dialog_update_hard_title);

        return buildUpdateDialog(context, dialogTitle, dialogMessage, true, updateFromGooglePlay, null);
    }

    /**
     * Creates a {@link LinearLayoutManager} with some basic configuration
     *
     * @param context the application context
     * @param hasFixedSize whether this {@link LinearLayoutManager} should have a fixed size
     * @param extraLayoutSpace the extra layout space to prefetch items
     * @param orientation the {@link LinearLayoutManager}'s orientation
     * @param reverseLayout whether the {@link LinearLayoutManager} should lay out items in a reverse
     *                      order
     * @return the {@link LinearLayoutManager} to use as a layout manager
     */
    public static LinearLayoutManager createLinearLayoutManager(Context context, boolean hasFixedSize,
                                                                int extraLayoutSpace, int orientation,
                                                                boolean reverseLayout) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, orientation,
                reverseLayout);
        linearLayoutManager.setInitialPrefetchItemCount(extraLayoutSpace);
        linearLayoutManager.setItemPrefetchEnabled(hasFixedSize);
        return linearLayoutManager;
    }

    /**
     * Creates a {@link Dialog} that prompts the user to update the application
     *
     * @param context         the context to use
     * @param title           the title of the dialog
     * @param message         the message of the dialog
     * @param neverBeforeOnClickListener the callback to use for the dialog's buttons
     * @param dialogDismissListener      the callback for handling dismiss calls
     * @return                the dialog with the appropriate logic attached to the update now button
     */
    public static Dialog createUpdateDialog(final Context context, String title, String message,
                                            final View.OnClickListener neverBeforeOnClickListener,
                                            DialogInterface.OnDismissListener dialogDismissListener) {
        return buildUpdateDialog(context, title, message, false, neverBeforeOnClickListener, dialogDismissListener);
    }

    /**
     * Applies a font style to a specific range within a {@link SpannableStringBuilder}
     *
     * @param appContext           context to use for building the spans
     * @param spanBuilder input to transform
     * @param fontStyleResId the font style to use
     * @param start the start of the character range
     * @param end the end of the character range
     * @return the SpannableStringBuilder with the applied changes
     */
    public static SpannableStringBuilder applyFontSpan(Context appContext,
                                                       SpannableStringBuilder spanBuilder,
                                                       int fontStyleResId,
                                                       int start, int end) {
        // The inclusive flags make the span grow to cover text inserted at either end of the
        // range.
        spanBuilder.setSpan(new FontAwareTextAppearanceSpan(appContext, fontStyleResId),
                                start,
                                end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }

    /**
     * Resolves a color given a context and a color attribute id
     *
     * @param context        will be used to resolve the color according to theme
     * @param resColorAttrId the color attributes ID for resolving the final color
     * @return the resolved color. If it wasn't successfully resolved 0 is returned
     */
    public static int resolveColorAttr(Context context, int resColorAttrId) {
        TypedValue typedValue = new TypedValue();
        // The first argument is typedValue.data of a new TypedValue, so the attribute is resolved
        // against the context theme.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { resColorAttrId });
        int color = a.getColor(0, 0);

        // The TypedArray must be recycled after the color is read.
        a.recycle();

        return color;
    }

    /**
     * Creates a {@link Dialog} that prompts the user to update the application, optionally
     * forcing the update
     *
     * @param context         the application context
     * @param title           the title of the dialog
     * @param message         the message of the dialog
     * @param forceUpdate     whether the update is forced or not
     * @param updateOnClickListener the callback to use for the dialog's buttons
     * @param dialogDismissListener      the callback for handling dismiss calls
     * @return                the dialog with the appropriate logic attached to the update now button
     */
    private static Dialog buildUpdateDialog(Context context, String title, String message,
                                            boolean forceUpdate, View.OnClickListener updateOnClickListener,
                                            DialogInterface.OnDismissListener dialogDismissListener) {
        final Dialog dialog = new Dialog(context);

        // A forced update cannot be cancelled by back or an outside touch, and its cancel button
        // is hidden.
        if (forceUpdate) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        if (dialogDismissListener != null) {
            dialog.setOnDismissListener(dialogDismissListener);
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_update_version);

        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_update_title);
        titleTv.setText(title);

        TextView messageTv = (TextView) dialog.findViewById(R.id.dialog_update_message);
        messageTv.setText(message);

        Button positiveBtn = (Button) dialog.findViewById(R.id.dialog_update_button_ok);
        positiveBtn.setOnClickListener(updateOnClickListener);

        Button negativeBtn = (Button) dialog.findViewById(R.id.dialog_update_button_cancel);

        if (forceUpdate) {
            negativeBtn.setVisibility(View.GONE);
        } else {
            // Both buttons use the same listener, so it must tell them apart by the clicked view.
            negativeBtn.setOnClickListener(updateOnClickListener);
        }

        return dialog;
    }

    /**
     * Checks if a list is null or empty.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Checks if a map is null or empty.
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Shows a tooltip on the specified point.
     * <p>
     * Uses the AndroidTooltip library for showing the tooltip
     * @param context the context to use
     * @param point the point to point the tooltip to
     * @param position where the tooltip should be positioned
     * @param message the message to show in the tooltip
     * @param durationMillis the value passed to the tooltip builder
     */
    public static void showTooltipAtPoint(Context context, Point point, Tooltip.Gravity position,
                                          String message, int durationMillis) {
        Tooltip.a(context, new Tooltip.Builder()
                .a(point, position)
                .d(new Tooltip.ClosePolicy()
                        .d(true, false)
                        .e(true, false), 0L)
                .g(message)
                .i(true)
                .k(false)
                .e(true)
                .l(durationMillis)
                .c()
        ).a();
    }

    /**
     * Shows a tooltip on the specified view.
     * <p>
     * Uses the AndroidTooltip library for showing the tooltip
     * @param context the context to use
     * @param view the view to point the tooltip to
     * @param position where the tooltip should be positioned
     * @param message the message to show in the tooltip
     * @param durationMillis the value passed to the tooltip builder
     */
    public static void showTooltipForView(Context context, View view, Tooltip.Gravity position,
                                          String message, int durationMillis) {
        Tooltip.a(context, new Tooltip.Builder()
                .b(view, position)
                .d(new Tooltip.ClosePolicy()
                        .d(true, false)
                        .e(true, false), 0L)
                .g(message)
                .i(true)
                .k(false)
                .e(true)
                .l(durationMillis)
                .c()
        ).a();
    }

    /**
     * Draws the overlay bitmap centered over the source image.
     */
    public final static class OverlayImageTransformation extends BitmapTransformation {

        private final Context context;
        private final Bitmap overlayBitmap;

        public OverlayImageTransformation(Context context, Bitmap overlayBitmap) {
            this.context = context;
            this.overlayBitmap = overlayBitmap;
        }

        @Override
        public String getCacheKey() {
            // The cache key is a fixed resource string, so images using different overlays share
            // cache entries.
            return context.getString(R.string.vallarel_overlay_image_key);
        }

        @Override
        public Object transform(Bitmap source, Size size, Continuation<? super Bitmap> continuation) {
            // A new ARGB_8888 bitmap the size of the source; the source is recycled afterwards and
            // must not be used by the caller.
            Bitmap modified = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            final Paint paint = new Paint();
            Canvas canvas = new Canvas(modified);

            drawOriginalBitmap(source, paint, canvas);
            drawCenteredOverlay(source, paint, canvas);

            source.recycle();
            return modified;
        }

        private void drawOriginalBitmap(Bitmap sourceBitmap, Paint paint, Canvas canvas) {
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        }

        private void drawCenteredOverlay(Bitmap sourceBitmap, Paint paint, Canvas canvas) {
            // For example, a 400 px wide source and a 100 px wide overlay give left 150; an
            // overlay larger than the source gets a negative offset and is clipped.
            float left = sourceBitmap.getWidth() / 2f - overlayBitmap.getWidth() / 2f;
            float top = sourceBitmap.getHeight() / 2f - overlayBitmap.getHeight() / 2f;
            canvas.drawBitmap(overlayBitmap, left, top, paint);
        }
    }
}
