package settings;

/**
 * App-wide settings shared by the screens and the service.
 */
public class MySet {

    /** Seconds between two polls of the notification service. */
    public static Integer service_notify_period = 60;
}
