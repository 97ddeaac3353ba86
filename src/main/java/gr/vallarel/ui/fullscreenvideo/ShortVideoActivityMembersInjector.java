/*
 * Static setters that write ShortVideoActivity's injected fields directly, one field per method,
 * each storing whatever value is passed, null included.
 */
package gr.vallarel.ui.fullscreenvideo;

import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository;

import app.analytics.TicsRepository;
import app.injection.MembersInjector;
import app.ui.ActivityHandler;
import api.ShortVideoApi;

public final class ShortVideoActivityMembersInjector implements MembersInjector<ShortVideoActivity> {
    /**
     * The setter is named for interaction events but writes interactionEventsRepository.
     */
    public static void injectInteractionEvents(ShortVideoActivity instance, InteractionEventsRepository interactionEvents) {
        instance.interactionEventsRepository = interactionEvents;
    }

    /**
     * appErrorHandler is typed ActivityHandler rather than an error-specific type.
     */
    public static void injectAppErrorHandler(ShortVideoActivity instance, ActivityHandler appErrorHandler) {
        instance.appErrorHandler = appErrorHandler;
    }

    public static void injectShortVideoDataSource(ShortVideoActivity instance, ShortVideoApi shortVideoDataSource) {
        instance.shortVideoDataSource = shortVideoDataSource;
    }

    public static void injectTicsRepository(ShortVideoActivity instance, TicsRepository ticsRepository) {
        instance.ticsRepository = ticsRepository;
    }
}
