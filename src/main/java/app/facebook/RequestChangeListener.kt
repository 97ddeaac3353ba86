/*
 * Callback contract notified when the current GraphRequest changes, possibly to null.
 */
package app.facebook

import com.facebook.GraphRequest

interface RequestChangeListener {
    fun onCurrentRequestChanged(currentRequest: GraphRequest?)
}
