package gr.vallarel.utils;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the toolbar avatar behaviour to CircleImageView, so a circular avatar can be declared in
 * layout XML with all scaling and positioning inherited from the base class.
 */
public class CircleImageViewToolbarAvatarBehavior extends SkzToolbarAvatarBehavior<CircleImageView> {
    /**
     * Default constructor for instantiating CircleImageViewToolbarAvatarBehavior in code.
     */
    public CircleImageViewToolbarAvatarBehavior() {
        super();
    }

    /**
     * Default constructor for inflating CircleImageViewToolbarAvatarBehavior from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public CircleImageViewToolbarAvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
