/*
 * Keeps a scrolling child's bottom padding equal to the part of the app bar still on screen,
 * updating it each time the bar moves.
 */
package gr.vallarel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ShopCartBehaviour extends AppBarLayout.ScrollingViewBehavior {

	private AppBarLayout appBarLayout;

    public ShopCartBehaviour() {}

	public ShopCartBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	private int computeAppBarOffset(AppBarLayout appBarLayout) {
		// The bar's top goes negative as it scrolls away. For example, with a scroll range of 200
		// px and a top of -150, the offset is 50.
		int appBarRealOffset = appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
		return appBarRealOffset;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

		// The first dependency is cached as an AppBarLayout and reused on later calls. A
		// dependency of another type throws ClassCastException.
		if (appBarLayout == null) {
			appBarLayout = (AppBarLayout) dependency;
		}
		boolean finalResult = proceedDependencyChanged(parent, child, dependency);
		return finalResult;
	}

	private boolean proceedDependencyChanged(CoordinatorLayout parent, View child, View dependency) {
		boolean result = super.onDependentViewChanged(parent, child, dependency);
		int appBarRealOffset = computeAppBarOffset(appBarLayout);

		// Padding and a relayout are requested only when the offset differs. The method returns
		// true if either this padding or the base behavior changed the child.
		boolean layoutChanged = appBarRealOffset != child.getPaddingBottom();

		if (layoutChanged) {
			child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), appBarRealOffset);
			child.requestLayout();
		}
		return layoutChanged || result;
	}

}
