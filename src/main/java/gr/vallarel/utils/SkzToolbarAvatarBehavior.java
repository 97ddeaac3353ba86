/*
 * Moves and resizes an avatar view inside a CoordinatorLayout as a sibling Toolbar moves,
 * shrinking it from its laid-out size toward avatarSize while sliding it toward an end offset.
 * Each toolbar change enters onDependentViewChanged, which first lets updateDimensions fill any
 * geometry still at zero, then derives a scroll fraction from the toolbar's Y and places and sizes
 * the avatar from it. The geometry lives in a Parcelable state object, so onSaveInstanceState and
 * onRestoreInstanceState carry it across recreation, and the horizontal target is rebuilt from a
 * stored percentage of the parent width.
 */
package gr.vallarel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import res.styleable.attrs.avatar.behavior.Styleable;

public class SkzToolbarAvatarBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

    private Context context;
    private float avatarTargetY;
    private int parentWidth;
    private T avatarView;
    private SkzToolbarAvatarBehaviorState state = new SkzToolbarAvatarBehaviorState();

    public static class SkzToolbarAvatarBehaviorState implements Parcelable {
        /**
         * A zero value means the field is not yet measured and updateDimensions fills it on the
         * next toolbar change, so a measurement that really is zero is taken again on every call.
         */
        float avatarSize = 0;
        float scaleThreshold = 0;
        float maxScrollOffset = 0;
        int horizontalPercent = 0;
        int targetX = 0;
        int initialY = 0;
        int viewHalfHeight = 0;
        int finalSize = 0;
        int endOffset = 0;

        public static final Parcelable.Creator<SkzToolbarAvatarBehaviorState> CREATOR = new Creator<SkzToolbarAvatarBehaviorState>() {
            @Override
            public SkzToolbarAvatarBehaviorState createFromParcel(Parcel source) {
                return new SkzToolbarAvatarBehaviorState(source);
            }

            @Override
            public SkzToolbarAvatarBehaviorState[] newArray(int size) {
                return new SkzToolbarAvatarBehaviorState[size];
            }
        };

        SkzToolbarAvatarBehaviorState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor reads them, including
            // targetX before horizontalPercent; changing one order without the other shifts every
            // later value.
            dest.writeFloat(avatarSize);
            dest.writeFloat(scaleThreshold);
            dest.writeFloat(maxScrollOffset);
            dest.writeInt(targetX);
            dest.writeInt(horizontalPercent);
            dest.writeInt(initialY);
            dest.writeInt(viewHalfHeight);
            dest.writeInt(finalSize);
            dest.writeInt(endOffset);
        }

        SkzToolbarAvatarBehaviorState(Parcel in) {
            avatarSize = in.readFloat();
            scaleThreshold = in.readFloat();
            maxScrollOffset = in.readFloat();
            targetX = in.readInt();
            horizontalPercent = in.readInt();
            initialY = in.readInt();
            viewHalfHeight = in.readInt();
            finalSize = in.readInt();
            endOffset = in.readInt();
        }

    }

    public SkzToolbarAvatarBehavior() {
        super();
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, T child, View dependency) {
        // Any Toolbar sibling is a dependency, so each toolbar move calls onDependentViewChanged.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       T child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // Accepts every nested scroll, on either axis.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {
                // The first child seen is kept, and later calls go on positioning that view.
                if (this.avatarView == null) {
                    this.avatarView = child;
                }

                updateDimensions(dependency, parent);

                // maxScrollOffset is the toolbar Y seen on the first call, so percentage starts at
                // 1 and falls toward 0 as the toolbar moves up; the offset is truncated to an int
                // before dividing.
                int currentOffset = (int) state.maxScrollOffset;
                final float percentage = dependency.getY() / currentOffset;

                int sizeViews;
                // Below scaleThreshold the avatar shrinks and slides: threshold 0.5 and percentage
                // 0.25 give reversePercentage 0.5, so finalSize 200 and avatarSize 80 give 200 -
                // 120 * 0.5 = 140 px.
                if (percentage < state.scaleThreshold) {
                    final float reversePercentage
                            = (state.scaleThreshold - percentage) / state.scaleThreshold;
                    float diff = (state.targetX - state.endOffset) * reversePercentage;
                    float deltaX = diff + avatarView.getHeight() / 2.0F;
                    float deltaPos = (state.initialY - state.viewHalfHeight) * (1 - percentage)
                            + avatarView.getHeight() / 2.0F;
                    // At reversePercentage 1 the left edge is endOffset minus half the avatar
                    // height; at 0 it is targetX minus that half height.
                    avatarView.setX(state.targetX - deltaX);

                    float deltaTextY = (state.initialY - deltaPos);
                    if (Math.abs(avatarTargetY - deltaTextY) < 1e-5) {
                        avatarView.setY(avatarTargetY);
                    } else {
                        avatarView.setY((state.initialY - deltaPos));
                    }
                    sizeViews = (int) (state.finalSize - ((state.finalSize - state.avatarSize) * reversePercentage));
                } else {
                    // At or above the threshold the avatar keeps finalSize and stays horizontally
                    // centred on targetX.
                    float deltaPos = (state.initialY - state.viewHalfHeight) * (1 - percentage)
                            + (state.finalSize / 2.0F);

                    float deltaTextY = (state.initialY) - deltaPos;
                    if (Math.abs(avatarTargetY - deltaTextY) < 1e-5) {
                        avatarView.setY(avatarTargetY);
                    } else {
                        avatarView.setY((state.initialY - deltaPos));
                    }

                    avatarView.setX(state.targetX - (avatarView.getWidth() / 2.0F));

                    sizeViews = state.finalSize;
                }

                ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) avatarView.getLayoutParams();
                // Layout params are replaced only when the size changes, so unchanged steps
                // trigger no new layout.
                if (params.width != sizeViews || params.height != sizeViews) {
                    params.width = sizeViews;
                    params.height = sizeViews;
                    avatarView.setLayoutParams(params);
                }

                // The toolbar is shown only at or above Y 0 (within 1e-5) and hidden for any
                // positive offset.
                if (dependency.getY() < 1e-5) {
                    dependency.setVisibility(View.VISIBLE);
                } else {
                    dependency.setVisibility(View.INVISIBLE);
                }

                // Whatever Y the branches above chose, the avatar ends this call at avatarTargetY.
                if (Math.abs(avatarTargetY - avatarView.getY()) > 1e-5) {
                    avatarView.setY(avatarTargetY);
                }

                // Distance from the parent's centre to the avatar's left edge, as a share of half
                // the width: width 1000 and X 300 give 200 * 200 / 1000 = 40; parentWidth must be
                // non-zero for this integer division.
                int currentTargetX = (parentWidth / 2) - (int) avatarView.getX();

                state.horizontalPercent = currentTargetX * 200 / parentWidth;

                return true;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, T child, Parcelable state) {
        super.onRestoreInstanceState(parent, child, state);
        Bundle bundle = (Bundle) state;
        // getParcelable returns null when the key is absent, which the check below tests for.
        this.state = bundle.getParcelable("vallarel.avatar.state.saved.behaviour");
        if (this.state != null && this.state.horizontalPercent != 0) {
            // Rebuilds targetX from the saved percentage and the current width: width 1000 and
            // percent 40 give 200.
            this.state.targetX = parent.getWidth() * this.state.horizontalPercent / 200;
        }
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, T child) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("vallarel.avatar.state.saved.behaviour", state);
        return bundle;
    }


    /**
     * Each value is measured once, on the first call that finds it zero; avatarView must already
     * be set, and initialY and viewHalfHeight are filled before scaleThreshold, which divides by
     * them.
     */
    private void updateDimensions (View dependency, CoordinatorLayout parent) {
        if (Float.compare(avatarTargetY, 0.0f) == 0 ) {
            // Centres an avatarSize-high avatar vertically in the toolbar: a 56 px toolbar and 40
            // px avatar give 8.
            avatarTargetY = (dependency.getHeight() - state.avatarSize) / 2;
        }

        if (parentWidth == 0) {
            parentWidth = parent.getWidth();
        }

        if (state.initialY == 0) {
            state.initialY = (int) dependency.getY();
        }

        if (state.viewHalfHeight == 0) {
            state.viewHalfHeight = dependency.getHeight() / 2;
        }

        if (state.finalSize == 0) {
            state.finalSize = avatarView.getHeight();
        }

        if (state.targetX == 0) {
            state.targetX = (int) (avatarView.getX() + avatarView.getWidth() / 2);
        }

        if (state.endOffset== 0) {
            // The collapsed horizontal centre: the large margin plus half the collapsed avatar
            // size.
            state.endOffset = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.default_large_margin)
                    + (int) state.avatarSize/ 2;
        }

        if (state.maxScrollOffset < 1e-5) {
            state.maxScrollOffset = dependency.getY();
        }
        if (state.scaleThreshold < 1e-5) {
            // Fraction at which shrinking begins: avatar height 200, avatarSize 80, initialY 300
            // and viewHalfHeight 28 give 120 / 544, about 0.22.
            state.scaleThreshold = (avatarView.getHeight() - state.avatarSize) / ((state.initialY - state.viewHalfHeight) * 2);
        }
    }

    /**
     * Default constructor for inflating SkzToolbarAvatarBehavior from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public SkzToolbarAvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, Styleable.AvatarImageBehavior);
            // Reads the first attribute of the styleable as a dimension, defaulting to 0 when
            // absent.
            state.avatarSize = values.getDimension(0, 0);
            values.recycle();
        }
    }
}
