package forms;

import android.app.Activity;
import android.content.Intent;

import classes.CartAction;

import java.io.File;
import java.io.FileWriter;

import host.AppHost;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Common ground of the app's tests: a fresh device (no files, no shared properties, empty cart)
 * with the stand-in server running.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String FILES = "/data/data/com.hmcooking/files/";

    @Before
    public void freshDevice() {
        for (String key : new String[]{"lat", "lon", "firstscreen", "needrefresh", "needrefreshorders",
                "setting_radius", "temp_lat_setting", "temp_lon_setting"}) {
            System.clearProperty(key);
        }
        File[] files = new File(FILES).listFiles();
        if (files != null) for (File f : files) if (f.isFile()) f.delete();
        new File(FILES).mkdirs();
        CartAction.listfoodincart.clear();
        CartAction.sellerincart.clear();
    }

    /** The device with location granted and its GPS fix set, and the app's shared state as the splash leaves it. */
    void locatedDevice() {
        AppHost.prepare(true, true);
        System.setProperty("lat", Double.toString(AppHost.LAT));
        System.setProperty("lon", Double.toString(AppHost.LON));
        System.setProperty("setting_radius", "25");
    }

    /** Signs in as the seeded demo user, as a login leaves the files. */
    static void signIn() throws Exception {
        try (FileWriter w = new FileWriter(FILES + "accinfo.json")) {
            w.write("{\"id\":101,\"token\":\"demo-token-101\"}");
        }
        try (FileWriter w = new FileWriter(FILES + "settings.json")) {
            w.write("{\"systemnotif\":1,\"ordernotif\":1}");
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return cls.cast(AppHost.launch(intent));
    }

    static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, new Intent());
    }
}
