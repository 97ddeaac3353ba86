/*
 * Holds a replaceable PushMessageListener that starts as a newly built default instance.
 */
package push.action

import com.moengage.pushbase.push.PushMessageListener

internal class PushListenerHolder {

    var pushMessageListener: PushMessageListener = PushMessageListener()

}
