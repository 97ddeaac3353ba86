package gr.vallarel.analytics.params;

import gr.vallarel.analytics.params.AnalyticsParams.EventParam;

/** Joins param lists so one event carries the params of several sources. */
public final class EventParamsBuilder {
    private EventParamsBuilder() {
    }

    /** The params of {@code first}, then those of {@code second}. */
    public static EventParam[] combine(EventParam[] first, EventParam[] second) {
        EventParam[] all = new EventParam[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }
}
