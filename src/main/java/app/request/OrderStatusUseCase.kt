/*
 * Order status request carrying an order code; its builder turns the push_notification_setting
 * embed on or off.
 */
package app.request

class OrderStatusUseCase : BaseRequest() {

	var orderCode: String? = null
		private set

	class Builder : BaseBuilder<OrderStatusUseCase, Builder>(OrderStatusUseCase::class.java) {
		fun orderCode(orderCode: String): Builder {
			mInstance.orderCode = orderCode
			return self()
		}

		fun withPushNotifications(enabled: Boolean): Builder {
			if (enabled) {
				embed(listOf("push_notification_setting"))
			} else {
				// Disabling filters the current embed list, so every other entry stays and only
				// push_notification_setting is removed.
				embed(mInstance.embed.filter { it != "push_notification_setting" })
			}
			return self()
		}
	}
}
