/*
 * Declares the calls an analytics event tracker exposes: lifecycle control, session and user
 * settings, event logging and delivery. It holds no state or logic, so call order and behaviour
 * belong to each implementing class.
 */
package analytics.events;

public interface EventTracker {
    void setEnabled(boolean enabled);

    void flush();

    void logEvent(String event, String data1, String data2, long timestamp);

    void clear();

    void start();

    void stop();

    void setLevel(int level);

    void reset();

    void pause();

    void setUserId(String id);

    void resume();

    void setScreenName(String name);

    void setSessionTimeout(long timeout);

    void dispatch();

    void markSessionStart();

    void sendPending();

    void shutdown();

    void setUserProperty(String property, String value);

    void refresh();

    void onAppForeground();
}
