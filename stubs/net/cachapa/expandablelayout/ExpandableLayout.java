package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the expandablelayout library (net.cachapa, not served by any registry here):
 * a frame whose content shows when expanded and is gone when collapsed, without the animation.
 */
public class ExpandableLayout extends FrameLayout {
  private boolean expanded;

  public ExpandableLayout(Context context) {
    this(context, null);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(GONE);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expand) {
    expanded = expand;
    setVisibility(expand ? VISIBLE : GONE);
  }

  public void toggle() {
    setExpanded(!expanded);
  }
}
