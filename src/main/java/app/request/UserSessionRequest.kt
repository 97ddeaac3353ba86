package app.request

/**
 * The tics events batch under the name the session API declares.
 */
typealias UserSessionRequest = TicsEventsUseCase
