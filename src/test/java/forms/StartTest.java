/*
 * Checks the app's start under Robolectric through AppHost. The first test grants location, sets a
 * GPS fix and seeds a saved two-line cart, then opens the splash and checks its background and the
 * fix published as system properties. It then follows the splash's 2.5 s wait to the main menu and
 * checks the dish list and the cart rebuilt from the file. The second test withholds the grant and
 * expects a location request, no fix and the main menu's no-location view.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import classes.CartAction;
import classes.CartFood;
import classes.YandexMetrika;

import com.hmcooking.R;

import host.AppHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppTest {

    @Test
    public void splashReachesMainMenuWithDishesNearTheFix() throws Exception {
        // Grants fine and coarse location and sets the GPS last-known fix to AppHost.LAT and
        // AppHost.LON.
        AppHost.prepare(true, true);
        // Two lines from sellers 1 and 2, with prices as strings; the asserts at the end expect
        // them back in this order.
        write("cart.json", "{\"mycart\":[{\"idfood\":1,\"foodname\":\"Borscht\",\"counts\":2,\"seller\":1,\"price\":\"350\",\"valuta\":\"RUB\"},"
                + "{\"idfood\":3,\"foodname\":\"Khachapuri\",\"counts\":1,\"seller\":2,\"price\":\"300\",\"valuta\":\"RUB\"}]}");
        assertTrue(RuntimeEnvironment.getApplication() instanceof YandexMetrika);
        Activity splash = open(onLogoScreen.class);
        List<Integer> backgrounds = Arrays.asList(R.drawable.bg0, R.drawable.bg1, R.drawable.bg2,
                R.drawable.bg3, R.drawable.bg4, R.drawable.bg5);
        ImageView bg = splash.findViewById(R.id.main_bg_start);
        // getCreatedFromResId gives the resource the drawable came from, so any one of the six
        // backgrounds passes.
        assertTrue(backgrounds.contains(shadowOf(bg.getDrawable()).getCreatedFromResId()));
        // the fix is read while the splash shows, before the main menu asks for dishes near it
        assertEquals(Double.toString(AppHost.LAT), System.getProperty("lat"));
        assertEquals(Double.toString(AppHost.LON), System.getProperty("lon"));
        // Idles the main looper for 2500 ms, then launches each activity the app asked for
        // meanwhile and returns the last one.
        Activity next = AppHost.follow(splash, 2500);
        assertEquals(onMainMenu.class, next.getClass());
        ListView list = next.findViewById(R.id.listMenu);
        assertTrue(list.getAdapter().getCount() > 0);
        assertTrue(AppHost.texts(next).contains("Borscht"));
        assertEquals(2, CartAction.listfoodincart.size());
        CartFood first = CartAction.listfoodincart.get(0), second = CartAction.listfoodincart.get(1);
        assertEquals(Arrays.asList(1, 2, 1, "350"), Arrays.asList(first.foodid, first.counts, first.seller, first.price));
        assertEquals(Arrays.asList(3, 1, 2, "300"), Arrays.asList(second.foodid, second.counts, second.seller, second.price));
        // Each seller appears once, in cart order: seller 1 (Borscht) and then seller 2
        // (Khachapuri).
        assertEquals(Arrays.asList(1, 2), CartAction.sellerincart);
    }

    @Test
    public void withoutTheGrantTheSplashAsksForLocation() throws Exception {
        // A fix exists but no grant is given, so the splash must ask for the permission and leave
        // lat unset.
        AppHost.prepare(false, true);
        Activity splash = open(onLogoScreen.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        assertNull(System.getProperty("lat"));
        Activity next = AppHost.follow(splash, 2500);
        assertEquals(onMainMenu.class, next.getClass());
        assertTrue(next.findViewById(R.id.not_location).isShown());
    }
}
