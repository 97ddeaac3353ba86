package badge;

public interface BadgeListener {

    /**
     * Schedules a background refresh of the badge of the given type.
     *
     * @param x the badge type
     * @param y passed on to the scheduled refresh
     */
    void onBadgeUpdated(int x, String y);

    /**
     * Sets the badge value of the given type without animation.
     */
    void setBadge(int type, int badgeValue);

    /**
     * Returns the current badge value of the specified type, or 0 if no value has been set.
     *
     * @param type the badge type
     * @return the current badge value
     */
    int getBadge(int type);

    /**
     * Sets the value and notifies listeners, with animate passed along with it.
     */
    void setBadgeAnimated(int valueType, int value, boolean animate);
}
