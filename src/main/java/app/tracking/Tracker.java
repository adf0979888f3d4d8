package app.tracking;

/**
 * Contract for recording screens, user id and properties, with start, stop and reset.
 */
public interface Tracker {

	void trackScreen(String screenName);

	void setUserId(String userId);

	void setProperty(String propertyName, String propertyValue);

	void reset();

	void start();

	void stop();
}
