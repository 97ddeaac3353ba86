package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import vallarel.sdk.domain.entities.RootObject

/**
 * Factory that creates an [A] from the given context, inflater and click listener.
 */
fun interface DelegateFactory2<T : RootObject, A : SectionedItemAdapter<T>> {

    /**
     * Each call is expected to build a new adapter bound to the given click listener.
     */
    fun create(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener
    ): A
}
