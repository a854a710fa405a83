/*
 * Checks, on every screen with a bottom bar and a drawer, that each bar and drawer item starts the
 * expected activity, first signed out and then signed in. screens pairs each screen with the
 * extras it needs, and BOTTOM and BOTTOM_TO pair bar item ids with their target screens by index.
 * show opens a screen and drains what it started on its own, so next sees only what a tap started.
 * find searches the window's view tree depth first for the bar, drawer and toolbar, and slide
 * gives the drawer's opening time to run.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import host.AppHost;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppTest {

    /**
     * The store page the cook-app item must open when that app is not installed.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.hmcooking.cook";
    /**
     * The cook app's component; once it is registered with the package manager, the drawer item
     * must start it directly.
     */
    static final ComponentName COOK_APP = new ComponentName("com.hmcooking.cook", "forms.onStart");

    /** Every screen with a bottom bar and a drawer, as its caller starts it. */
    static Map<Class<? extends Activity>, Intent> screens() {
        // A LinkedHashMap keeps the listed order, so screens are visited and reported in this
        // sequence. The extras give the single-item screens the id 1 and the order list status 2.
        Map<Class<? extends Activity>, Intent> s = new LinkedHashMap<>();
        s.put(onMainMenu.class, new Intent());
        s.put(onCategoryList.class, new Intent());
        s.put(onMainMap.class, new Intent());
        s.put(onCart.class, new Intent());
        s.put(onSettings.class, new Intent());
        s.put(onMenuItemInfo.class, new Intent().putExtra("idfood", 1));
        s.put(onSellerInfo.class, new Intent().putExtra("idseller", 1));
        s.put(onFavourites.class, new Intent());
        s.put(onOrderType.class, new Intent().putExtra("ordertype", 2));
        s.put(onMessages.class, new Intent());
        s.put(onProfile.class, new Intent());
        s.put(onSupport.class, new Intent());
        return s;
    }

    /** The bottom bar's items and the screens they open. */
    static final int[] BOTTOM = {R.id.bm_menu, R.id.bm_category, R.id.bm_map, R.id.bm_cart, R.id.bm_settings};
    /**
     * Index-matched with BOTTOM: BOTTOM[3] is the cart item and BOTTOM_TO[3] the cart screen.
     */
    static final Class<?>[] BOTTOM_TO = {onMainMenu.class, onCategoryList.class, onMainMap.class, onCart.class, onSettings.class};

    @Test
    public void bottomBarAndDrawerOpenTheirScreensOnEveryScreen() throws Exception {
        locatedDevice();
        Application app = RuntimeEnvironment.getApplication();
        // the phone refuses to start what no installed app offers; a browser shows the store page
        shadowOf(app).checkActivities(true);
        // The browser is registered only for the store VIEW intent, so with activity checking on,
        // any other unresolved start throws.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);

        // signed out, without the cook app: the profile and order groups hide, "log in" shows,
        // the cook-app item falls back to its store page
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens().entrySet()) {
            Class<? extends Activity> cls = screen.getKey();
            if (cls == onFavourites.class || cls == onMessages.class || cls == onProfile.class || cls == onSupport.class) continue; // these send to the login chooser
            Activity a = show(cls, screen.getValue());
            Menu drawer = find(a, NavigationView.class).getMenu();
            String at = cls.getSimpleName();
            assertEquals(at, false, drawer.findItem(R.id.profile_left_menu).isVisible());
            assertEquals(at, false, drawer.findItem(R.id.orders_left_menu).isVisible());
            assertEquals(at, true, drawer.findItem(R.id.nav_login).isVisible());
            drawer.performIdentifierAction(R.id.nav_login, 0);
            // Log in must open the login chooser screen.
            assertEquals(at, onLoginRegRecover.class.getName(), next(a).getComponent().getClassName());
            drawer.performIdentifierAction(R.id.nav_hmcook, 0);
            // Without the cook app, the item falls back to a VIEW intent for the store page, which
            // only the browser registered above resolves.
            Intent store = next(a);
            assertEquals(at, Intent.ACTION_VIEW, store.getAction());
            assertEquals(at, STORE, store.getDataString());
        }

        // signed in, with the cook app installed: every item opens its screen
        signIn();
        // With this component present, the cook-app item must start the app itself and not the
        // store page.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(COOK_APP);
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens().entrySet()) {
            Class<? extends Activity> cls = screen.getKey();
            String at = cls.getSimpleName();
            Activity a = show(cls, screen.getValue());

            // the toolbar opens the drawer
            find(a, MaterialToolbar.class).performClick();
            // The click only begins opening the drawer; isDrawerOpen is checked after slide has
            // run its frames.
            slide(a);
            assertTrue(at, find(a, DrawerLayout.class).isDrawerOpen(GravityCompat.START));

            BottomNavigationView bar = find(a, BottomNavigationView.class);
            for (int i = 0; i < BOTTOM.length; i++) {
                // a screen with its own item shows that item as the current one
                if (BOTTOM_TO[i] == cls) assertEquals(at, BOTTOM[i], bar.getSelectedItemId());
            }
            for (int i = 0; i < BOTTOM.length; i++) {
                // Selecting an item by id runs the bar's listener as a tap would, so each item's
                // start can be read back.
                bar.setSelectedItemId(BOTTOM[i]);
                Intent started = shadowOf(a).getNextStartedActivity();
                // the seller screen's categories item only marks its section
                if (BOTTOM_TO[i] == cls || (cls == onSellerInfo.class && BOTTOM[i] == R.id.bm_category)) {
                    // Reselecting the current screen's item, or categories on the seller screen,
                    // may start nothing or restart the same screen, but never another screen.
                    assertTrue(at + " " + started, started == null || started.getComponent().getClassName().equals(cls.getName()));
                } else {
                    assertNotNull(at + " " + BOTTOM_TO[i].getSimpleName(), started);
                    assertEquals(at, BOTTOM_TO[i].getName(), started.getComponent().getClassName());
                }
            }

            Menu drawer = find(a, NavigationView.class).getMenu();
            assertEquals(at, true, drawer.findItem(R.id.profile_left_menu).isVisible());
            assertEquals(at, true, drawer.findItem(R.id.orders_left_menu).isVisible());
            assertEquals(at, false, drawer.findItem(R.id.nav_login).isVisible());
            // Each order item must open onOrderType with ordertype equal to its index, so
            // nav_order3 carries 3. The default of -1 makes a missing extra fail even for status
            // 0.
            int[] orders = {R.id.nav_order0, R.id.nav_order1, R.id.nav_order2, R.id.nav_order3, R.id.nav_order4};
            for (int status = 0; status < orders.length; status++) {
                drawer.performIdentifierAction(orders[status], 0);
                Intent started = next(a);
                assertEquals(at, onOrderType.class.getName(), started.getComponent().getClassName());
                assertEquals(at, status, started.getIntExtra("ordertype", -1));
            }
            int[] items = {R.id.nav_mydata, R.id.nav_messages, R.id.nav_favor, R.id.nav_support};
            // Parallel to items: the i-th drawer item must start to[i].
            Class<?>[] to = {onProfile.class, onMessages.class, onFavourites.class, onSupport.class};
            for (int i = 0; i < items.length; i++) {
                drawer.performIdentifierAction(items[i], 0);
                assertEquals(at, to[i].getName(), next(a).getComponent().getClassName());
            }
            drawer.performIdentifierAction(R.id.nav_hmcook, 0);
            // Signed in and with the app registered, the cook-app item starts exactly that
            // component.
            assertEquals(at, COOK_APP, next(a).getComponent());
        }
    }

    /** Lets the drawer slide: the main looper runs while the window is drawn frame by frame. */
    static void slide(Activity a) {
        // The window must already be laid out with a nonzero size, since createBitmap rejects a
        // zero width or height.
        View window = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty rounds, each running AppHost.idle(20) and then drawing the whole window.
        for (int frame = 0; frame < 40; frame++) {
            AppHost.idle(20);
            window.draw(canvas);
        }
    }

    /** Opens the screen and forgets what it started by itself. */
    static Activity show(Class<? extends Activity> cls, Intent intent) throws Exception {
        // The loop below drains every activity the screen started while opening, so a later next()
        // sees only starts caused by the test.
        Activity a = open(cls, intent);
        while (shadowOf(a).getNextStartedActivity() != null) continue;
        return a;
    }

    static Intent next(Activity a) {
        // Takes the next queued start, failing with the screen's name when nothing was started.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(a.getClass().getSimpleName(), started);
        return started;
    }

    static <T extends View> T find(Activity a, Class<T> cls) {
        T found = find(a.getWindow().getDecorView(), cls);
        assertNotNull(a.getClass().getSimpleName() + " " + cls.getSimpleName(), found);
        return found;
    }

    static <T extends View> T find(View view, Class<T> cls) {
        // A preorder depth-first search: the view is tested before its children and the first
        // match in child order wins; it returns null when the subtree holds none.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
