/*
 * A pair of callbacks for when an in-app message is shown and when it is dismissed; each gets that
 * message's InAppData.
 */
package inapp.listener

import campaign.data.InAppData

interface InAppListener {
  fun onInAppDisplayed(inAppData: InAppData)
  fun onInAppDismissed(inAppData: InAppData)
}
