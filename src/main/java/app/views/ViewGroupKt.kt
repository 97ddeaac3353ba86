/*
 * Builds sequences over a ViewGroup's direct children and, through DepthFirstIterator, over all
 * its descendants in pre-order. Each call to iterator starts over, reading children by index.
 */
package app.views

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childViews(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> = childIterator()
    }
}

fun ViewGroup.descendants(): Sequence<View> {
    return object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return DepthFirstIterator(
                childViews().iterator(),
                ChildViewsMapper,
            )
        }
    }
}

/**
 * childCount is read on every hasNext, so adding or removing children while iterating changes
 * which children are visited.
 */
fun ViewGroup.childIterator(): MutableIterator<View> {
    return object : MutableIterator<View> {
        private var index = 0

        override fun next(): View {
            // getChildAt gives null past the end, which is turned into the exception an iterator's
            // next throws.
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return index < childCount
        }

        /**
         * The index drops first, so the next call reads the child that slid into the removed slot.
         */
        override fun remove() {
            removeViewAt(--index)
        }
    }
}

/**
 * A view that is not a ViewGroup yields null, which stops the descent there.
 */
private object ChildViewsMapper : Function1<View, Iterator<View>?> {
    override fun invoke(view: View): Iterator<View>? {
        return (view as? ViewGroup)?.childViews()?.iterator()
    }
}
