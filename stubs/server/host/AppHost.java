// Stand-in for the phone that hosts the app: what installing, the user's "Allow" taps, the GPS
// receiver and the system's activity and service starts would do, played inside Robolectric.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

public final class AppHost {

    /** The device's GPS fix: change it here to look at the app from another place. */
    public static final double LAT = 55.7510, LON = 37.6180;

    /** Where the app keeps its files on the device. */
    public static final File APP_DIR = new File("/data/data/com.hmcooking");

    /** The services started so far, ended by the next prepare() as the app's process end would. */
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** The system's handle on each activity it started, for going back to it. */
    private static final Map<Activity, ActivityController<? extends Activity>> started = new WeakHashMap<>();

    private AppHost() {}

    /**
     * Starts the backend's stand-in, creates the app's data folder as installing would, and
     * optionally grants location and sets the device's fix. Services an earlier test started are ended.
     */
    public static Application prepare(boolean grantLocation, boolean withFix) {
        StubServer.start();
        for (ServiceController<? extends Service> service : services) {
            try { service.destroy(); } catch (RuntimeException ignored) { }
        }
        services.clear();
        streamContent();
        APP_DIR.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        if (grantLocation) {
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (withFix) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LON);
            fix.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        return app;
    }

    /**
     * As on Android, URLConnection.getContent() gives the response's stream whatever its type (the
     * JVM's own handlers would give an AWT image source for a picture). Set once per JVM.
     */
    private static void streamContent() {
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws java.io.IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test of this JVM
        }
    }

    /** Lets the main looper run its posts that are due within the given time, settled before and after. */
    public static void idle(long millis) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Waits, as a user waits for a screen to fill, until the app's own worker threads (plain
     * threads, named "Thread-N") have ended and the main looper has run what they posted; 10 s at most.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (;;) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean working = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                working |= t != Thread.currentThread() && t.isAlive() && t.getName().matches("Thread-\\d+");
            }
            if (!working || System.currentTimeMillis() > end) break;
            try { Thread.sleep(5); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity the way the system does: created, started, resumed and visible. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /**
     * Goes back, as the system does once the activity on top has finished, to an activity that
     * stayed under it: that one is paused and stopped (as when it was covered), then restarted and
     * resumed.
     */
    public static Activity back(Activity caller) {
        started.get(caller).pause().stop().restart().resume();
        return caller;
    }

    /** Starts a service the way the system does: created, then given its start command. */
    public static Service startService(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // Each start builds a new service instance with startId 1. The system would reuse a
        // running service and count startId up.
        ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        services.add(service);
        return service.get();
    }

    /**
     * Idles the main looper for the given time, then starts every activity and service that the
     * app asked for meanwhile, and returns the last activity started (or current, if none).
     */
    public static Activity follow(Activity current, long millis) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        idle(millis);
        for (;;) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) return current;
            if (next.getComponent() == null) continue;
            // The caller is neither paused nor stopped here, though the system would pause it
            // first; back() does both later.
            current = launch(next);
            idle(millis);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of every shown TextView of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
