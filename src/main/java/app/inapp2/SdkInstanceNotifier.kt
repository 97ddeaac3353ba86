/*
 * Pushes an SDK instance to every observer registered on this Observable.
 */
package app.inapp2

import java.util.Observable
import app.model3.SdkInstance

internal class SdkInstanceNotifier : Observable() {

    fun publishInstance(sdkInstance: SdkInstance) {
        // java.util.Observable delivers nothing from notifyObservers unless setChanged was called
        // first.
        this.setChanged()
        this.notifyObservers(sdkInstance)
    }
}
