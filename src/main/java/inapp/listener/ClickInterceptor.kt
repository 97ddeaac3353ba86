package inapp.listener

import campaign.data.ClickData

/**
 * Lets the app take over clicks; returning true suppresses the SDK's default action.
 */
interface ClickInterceptor {

  /**
   * Intercepts a click event triggered by a user action on a specific UI component or widget
   * within the in-app message.
   *
   * @param clickData An object containing metadata about the clicked view.
   * @return `true` if the app has handled the click and does NOT want the SDK
   * to perform its default action. Returning
   * `false` allows the SDK to proceed with its default behavior.
   */
  fun onClick(
    clickData: ClickData
  ): Boolean
}
