/*
 * Exercises the seller screen in its dish, map and document modes, the single-document screen, the
 * map of cooks, the location picker and the settings screen against the test server. Each test
 * prepares the device with AppTest helpers such as locatedDevice, signIn and emptyCache, opens a
 * screen, and reaches the activities it hands over to through AppHost.follow, launch and back.
 * Maps are read through the layout's SupportMapFragment, whose GoogleMap map fetches at once.
 * Tests read or set shared state: settings.json, the image cache directory, StubServer.slow and
 * the system properties lat, lon and setting_radius.
 */
package forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;
import com.hmcooking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 17-21: seller, document view, map of cooks, location picker, settings. */
public class SellerMapSettingsTest extends AppTest {

    // ---- seller (job 17) ---------------------------------------------------------------------

    @Test
    public void sellerShowsContactsDishGridMapAndDocuments() throws Exception {
        locatedDevice();
        // The image cache is emptied so that the pictures checked below are fetched for this test.
        emptyCache();
        Activity seller = open(onSellerInfo.class, new Intent().putExtra("idseller", 1));
        assertEquals("Anna's Kitchen", text(seller, R.id.sellername));
        assertNotNull(((ImageView) seller.findViewById(R.id.sellerphoto)).getDrawable());

        // Calling asks for the phone permission first, and dials once it is granted.
        seller.findViewById(R.id.seller_phone).performClick();
        // Without the permission, the tap only requests CALL_PHONE: the one started activity is
        // the permission request and no dial intent follows.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(seller).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(seller).getNextStartedActivity().getAction());
        assertNull(shadowOf(seller).getNextStartedActivity());
        shadowOf(seller.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, each contact tap starts an intent whose action and data
        // tap returns as one string. The phone opens the dialer and the other contacts open VIEW
        // links.
        assertEquals(Intent.ACTION_DIAL + " tel:+79160000001", tap(seller, R.id.seller_phone));
        assertEquals(Intent.ACTION_VIEW + " https://t.me/anna_kitchen", tap(seller, R.id.seller_telegram));
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=79160000001", tap(seller, R.id.seller_whatsapp));
        assertEquals(Intent.ACTION_VIEW + " https://instagram.com/_u/anna.kitchen/", tap(seller, R.id.seller_instagram));

        // The dish grid: two to a row, each with its picture and name; a tap opens the dish.
        TableLayout table = seller.findViewById(R.id.table_food);
        // Two dishes fill the single row's two cells.
        assertEquals(1, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(0);
        assertEquals("Borscht", text(row.getChildAt(0), R.id.name_food_seller));
        assertEquals("Chicken plov", text(row.getChildAt(1), R.id.name_food_seller));
        assertNotNull(((ImageView) row.getChildAt(0).findViewById(R.id.img_food_seller)).getDrawable());
        row.getChildAt(1).findViewById(R.id.img_food_seller).performClick();
        Intent dish = shadowOf(seller).getNextStartedActivity();
        assertEquals(onMenuItemInfo.class.getName(), dish.getComponent().getClassName());
        // The idfood extra carries the tapped cell's dish, here 2 for the second cell.
        assertEquals(2, dish.getIntExtra("idfood", 0));

        // Map mode: the seller's marker at the seller's coordinates.
        assertTrue(toolbar(seller).getMenu().findItem(R.id.seller_docs).isVisible());
        // Switching to map mode replaces the activity: follow returns the new one and the old one
        // is finishing.
        toolbar(seller).getMenu().performIdentifierAction(R.id.seller_map, 0);
        Activity mapMode = AppHost.follow(seller, 100);
        assertTrue(seller.isFinishing());
        assertEquals(View.VISIBLE, mapMode.findViewById(R.id.map_seller).getVisibility());
        assertEquals(View.GONE, mapMode.findViewById(R.id.seller_info_foods).getVisibility());
        GoogleMap map = map(mapMode, R.id.sellermap);
        assertEquals(1, map.getMarkers().size());
        // The single marker and the camera both sit on the seller's coordinates, within assertAt's
        // tolerance of 1e-9.
        assertAt(55.7520, 37.6175, map.getMarkers().get(0).getPosition());
        assertAt(55.7520, 37.6175, map.getCameraTarget());

        // Documents mode: picture, name and date of each document.
        toolbar(mapMode).getMenu().performIdentifierAction(R.id.seller_docs, 0);
        Activity docs = AppHost.follow(mapMode, 100);
        ListView list = docs.findViewById(R.id.doclistview);
        assertEquals(2, list.getAdapter().getCount());
        List<String> texts = AppHost.texts(docs);
        assertTrue(texts.contains("Health certificate"));
        assertTrue(texts.contains("Food safety course"));
        // The document's epoch seconds are formatted with the same pattern in the default zone, so
        // the check holds in any time zone.
        assertTrue(texts.contains(DateTimeFormatter.ofPattern("HH:mm  dd.MM.yyyy")
                .withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(1672574400))));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.photo_document_id)).getDrawable());

        // On a slow network the grid opens at once, and each dish's picture comes as it arrives.
        emptyCache();
        // Slowing responses under /imgfood/ keeps the dish pictures pending. The cache is emptied
        // again first, so the pictures must come over the network.
        StubServer.slow = "/imgfood/";
        // Robolectric's setup runs the activity through create, start and resume; the grid must
        // already exist by then, before any picture arrives.
        Activity slow = Robolectric.buildActivity(onSellerInfo.class, new Intent().putExtra("idseller", 1)).setup().get();
        ImageView borscht = ((TableRow) ((TableLayout) slow.findViewById(R.id.table_food)).getChildAt(0))
                .getChildAt(0).findViewById(R.id.img_food_seller);
        assertNull(borscht.getDrawable());
        // Slow is cleared before settling so that the pending picture can finish and later
        // requests run at normal speed.
        StubServer.slow = null;
        AppHost.settle();
        assertNotNull(borscht.getDrawable());
    }

    @Test
    public void sellerHidesUnusableContactsAndDocumentsItem() throws Exception {
        locatedDevice();
        // Ivan: no whatsapp, no instagram; one dish on (the honey cake is off), so the row's
        // second cell stays empty.
        Activity ivan = open(onSellerInfo.class, new Intent().putExtra("idseller", 4));
        assertEquals(View.VISIBLE, ivan.findViewById(R.id.seller_phone).getVisibility());
        assertEquals(View.VISIBLE, ivan.findViewById(R.id.seller_telegram).getVisibility());
        assertEquals(View.GONE, ivan.findViewById(R.id.seller_whatsapp).getVisibility());
        assertEquals(View.GONE, ivan.findViewById(R.id.seller_instagram).getVisibility());
        assertTrue(toolbar(ivan).getMenu().findItem(R.id.seller_docs).isVisible());
        TableRow row = (TableRow) ((TableLayout) ivan.findViewById(R.id.table_food)).getChildAt(0);
        assertEquals("Rye bread", text(row.getChildAt(0), R.id.name_food_seller));
        // The unused second cell has empty text.
        assertEquals("", text(row.getChildAt(1), R.id.name_food_seller));
        // performClick returns false when no click listener is set, so the empty cell opens
        // nothing.
        assertFalse(row.getChildAt(1).findViewById(R.id.img_food_seller).performClick());

        // Vera has no documents: the item is hidden.
        Activity vera = open(onSellerInfo.class, new Intent().putExtra("idseller", 3));
        assertEquals("Vera Vegan Corner", text(vera, R.id.sellername));
        // A seller with no documents has the documents item hidden, while seller 4 above keeps it.
        assertFalse(toolbar(vera).getMenu().findItem(R.id.seller_docs).isVisible());
    }

    // ---- document view (job 18) --------------------------------------------------------------

    @Test
    public void documentFromTheSellersListShowsNameAndPicture() throws Exception {
        locatedDevice();
        // A view_form of 2 opens the seller screen straight in documents mode.
        Activity docs = open(onSellerInfo.class, new Intent().putExtra("idseller", 1).putExtra("view_form", 2));
        ListView list = docs.findViewById(R.id.doclistview);
        // Clicks the second document, passing the adapter's item id as a real tap would.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Activity doc = AppHost.follow(docs, 100);
        assertEquals(onDocumentView.class, doc.getClass());
        assertEquals("Food safety course", text(doc, R.id.onedoc_name_id));
        ImageView picture = doc.findViewById(R.id.photo_document_view_id);
        // Polls up to 250 times, each a 20 ms sleep plus AppHost.idle(10), so the picture has at
        // least 5 s to load.
        for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            AppHost.idle(10);
        }
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void documentViewClosesOnMissingIdAndOnBadAnswer() throws Exception {
        locatedDevice();
        // Opened without a docid, the screen finishes at once and shows no toast.
        Activity none = open(onDocumentView.class);
        assertTrue(none.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // An id the server does not know gives an Error toast, and the screen finishes.
        Activity unknown = open(onDocumentView.class, new Intent().putExtra("docid", 99));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    // ---- map of cooks (job 19) ---------------------------------------------------------------

    @Test
    public void mapShowsEveryCookAndOpensTheSellerFromItsMarker() throws Exception {
        locatedDevice();
        Activity screen = open(onMainMap.class);
        GoogleMap map = map(screen, R.id.mapGoogle);
        List<String> cooks = new ArrayList<>();
        // Each marker is read as its title and snippet, and the order of the list must match the
        // one asserted.
        for (Marker m : map.getMarkers()) cooks.add(m.getTitle() + " " + m.getSnippet());
        assertEquals(List.of("Anna's Kitchen 79160000001", "Giorgi Home Food 79160000002",
                "Vera Vegan Corner 79160000003", "Baker Ivan 79160000004"), cooks);
        assertAt(55.7600, 37.6400, map.getMarkers().get(1).getPosition());
        // The camera starts on AppHost.LAT and AppHost.LON.
        assertAt(AppHost.LAT, AppHost.LON, map.getCameraTarget());

        // The marker is tapped through the view, inside the map's view, that is tagged with that
        // Marker object; the tap opens that cook's seller screen.
        mapView(screen, R.id.mapGoogle).findViewWithTag(map.getMarkers().get(1)).performClick();
        Activity seller = AppHost.follow(screen, 100);
        assertEquals(onSellerInfo.class, seller.getClass());
        assertEquals("Giorgi Home Food", text(seller, R.id.sellername));
    }

    @Test
    public void mapWithoutStoredLocationAsksOrUsesTheDevicesFix() throws Exception {
        // Without location permission, the screen asks for fine location, shows the GPS toast, and
        // still places all four cooks.
        AppHost.prepare(false, false);
        Activity denied = open(onMainMap.class);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        assertEquals("GPS :(", ShadowToast.getTextOfLatestToast());
        assertEquals(4, map(denied, R.id.mapGoogle).getMarkers().size());

        // With the device located, the camera moves to its fix, and the fix is stored in the lat
        // and lon system properties in Double.toString form.
        AppHost.prepare(true, true);
        Activity located = open(onMainMap.class);
        AppHost.idle(100);
        assertAt(AppHost.LAT, AppHost.LON, map(located, R.id.mapGoogle).getCameraTarget());
        assertEquals(Double.toString(AppHost.LAT), System.getProperty("lat"));
        assertEquals(Double.toString(AppHost.LON), System.getProperty("lon"));
    }

    // ---- location picker (job 20) ------------------------------------------------------------

    @Test
    public void pickerFromSettingsReturnsTheTappedPoint() throws Exception {
        locatedDevice();
        Activity settings = open(onSettings.class);
        // The coordinates row starts the picker; AppHost.launch runs the started intent as an
        // activity.
        settings.findViewById(R.id.settingcoord).performClick();
        Activity picker = AppHost.launch(shadowOf(settings).getNextStartedActivity());
        assertEquals(onMyLocation.class, picker.getClass());
        GoogleMap map = map(picker, R.id.mapSettingGoogle);
        // The picker opens with one marker on the device position.
        assertAt(AppHost.LAT, AppHost.LON, map.getMarkers().get(0).getPosition());

        View area = mapView(picker, R.id.mapSettingGoogle);
        // The tap lands at 80% of the width and 20% of the height; latLngAt gives the point under
        // those pixels before the tap, as the expected value.
        float x = area.getWidth() * 0.8f, y = area.getHeight() * 0.2f;
        LatLng tapped = map.latLngAt(x, y);
        // A down at time 0 and an up at 10 ms on the same spot make a tap, which moves the single
        // marker and the camera to that point.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, map.getMarkers().size());
        assertAt(tapped.latitude, tapped.longitude, map.getMarkers().get(0).getPosition());
        assertAt(tapped.latitude, tapped.longitude, map.getCameraTarget());

        picker.findViewById(R.id.mylocationok).performClick();
        assertTrue(picker.isFinishing());
        // AppHost.back returns to settings, which then shows both the current and the new
        // coordinates.
        AppHost.back(settings);
        // substring(0, 6) keeps the first six characters of Double.toString, so 55.76123456
        // becomes 55.761.
        String lat = Double.toString(tapped.latitude).substring(0, 6), lon = Double.toString(tapped.longitude).substring(0, 6);
        assertEquals("Current coordinates: 55.751° N,  37.618° E\nNew coordinates: " + lat + "° N,  " + lon + "° E",
                text(settings, R.id.settingcoord));

        // Saved, they become the current coordinates.
        toolbar(settings, R.id.topAppBar_setting).getMenu().performIdentifierAction(R.id.topmenusettingsave, 0);
        // Saving replaces the screen. The new one shows the tapped point as current, and the lat
        // property holds its full Double.toString.
        Activity saved = AppHost.follow(settings, 100);
        assertEquals("Current coordinates: " + lat + "° N,  " + lon + "° E", text(saved, R.id.settingcoord));
        assertEquals(Double.toString(tapped.latitude), System.getProperty("lat"));

        // OK before any tap keeps the position the map opens on.
        saved.findViewById(R.id.settingcoord).performClick();
        // The picker opens on the saved point, so OK without a tap returns that same point as the
        // new coordinates.
        AppHost.launch(shadowOf(saved).getNextStartedActivity()).findViewById(R.id.mylocationok).performClick();
        assertEquals("Current coordinates: " + lat + "° N,  " + lon + "° E\nNew coordinates: " + lat + "° N,  " + lon + "° E",
                text(AppHost.back(saved), R.id.settingcoord));

        // Without location the map opens on no position, and shows it once location is granted.
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // With both location permissions denied, the picker shows no marker.
        shadowOf(saved.getApplication()).denyPermissions(location);
        saved.findViewById(R.id.settingcoord).performClick();
        Activity blind = AppHost.launch(shadowOf(saved).getNextStartedActivity());
        assertEquals(0, map(blind, R.id.mapSettingGoogle).getMarkers().size());
        shadowOf(saved.getApplication()).grantPermissions(location);
        // Granting both permissions and delivering the result with the picker's request code and
        // PERMISSION_GRANTED (0) for each lets the picker place its marker after the looper runs.
        // The marker lands on the saved point, not the device fix.
        blind.onRequestPermissionsResult(onMyLocation.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION, location, new int[]{0, 0});
        AppHost.idle(0);
        assertAt(tapped.latitude, tapped.longitude, map(blind, R.id.mapSettingGoogle).getMarkers().get(0).getPosition());

        // OK with no position and no tap stores 0.0, shown whole on return and, once saved, on the new screen.
        shadowOf(saved.getApplication()).denyPermissions(location);
        saved.findViewById(R.id.settingcoord).performClick();
        AppHost.launch(shadowOf(saved).getNextStartedActivity()).findViewById(R.id.mylocationok).performClick();
        // OK with no position and no tap returns 0.0 for both. The expected text keeps 0.0 whole,
        // since a three-character string has no six-character prefix.
        assertEquals("Current coordinates: " + lat + "° N,  " + lon + "° E\nNew coordinates: 0.0° N,  0.0° E",
                text(AppHost.back(saved), R.id.settingcoord));
        toolbar(saved, R.id.topAppBar_setting).getMenu().performIdentifierAction(R.id.topmenusettingsave, 0);
        // Once saved, 0.0 becomes the current coordinates on the screen that replaces settings.
        assertEquals("Current coordinates: 0.0° N,  0.0° E", text(AppHost.follow(saved, 100), R.id.settingcoord));
    }

    // ---- settings (job 21) -------------------------------------------------------------------

    @Test
    public void settingsShowSwitchesRadiusAndCacheAndSaveThem() throws Exception {
        locatedDevice();
        signIn();
        // System notifications are on and order notifications off before the screen reads the
        // file.
        Files.writeString(new File(FILES + "settings.json").toPath(), "{\"systemnotif\":1,\"ordernotif\":0}");
        File tmp = new File(FILES + "tmpimg");
        emptyCache();
        // A file of 3 * 1024 bytes in tmpimg should read as 3072 / 1024 = 3.0 Kbytes.
        try (FileOutputStream out = new FileOutputStream(new File(tmp, "1r.png"))) {
            out.write(new byte[3 * 1024]);
        }

        Activity settings = open(onSettings.class);
        assertEquals("3.0 Kbytes", text(settings, R.id.tmpfilesize));
        settings.findViewById(R.id.clearcache).performClick();
        // Clearing deletes the files at once; the size text updates only on the screen that
        // follows.
        assertEquals(0, tmp.listFiles().length);
        settings = AppHost.follow(settings, 100);
        assertEquals("0.0 Kbytes", text(settings, R.id.tmpfilesize));

        TextView system = settings.findViewById(R.id.switch_notif_type0), orders = settings.findViewById(R.id.switch_notif_type1);
        // Both switches are shown to a signed-in user and follow the file: system checked, orders
        // unchecked.
        assertTrue(system.isShown() && ((android.widget.Checkable) system).isChecked());
        assertTrue(orders.isShown() && !((android.widget.Checkable) orders).isChecked());
        orders.performClick();
        ((Slider) settings.findViewById(R.id.settingradius)).setValue(1);
        // Setting the slider to 1 must show 1km.
        assertEquals("1km", text(settings, R.id.radius));

        // Saving writes both switches to settings.json, orders now 1 after the click, and sets the
        // setting_radius system property to the radius.
        toolbar(settings, R.id.topAppBar_setting).getMenu().performIdentifierAction(R.id.topmenusettingsave, 0);
        JSONObject file = new JSONObject(Files.readString(new File(FILES + "settings.json").toPath()));
        assertEquals(1, file.getInt("systemnotif"));
        assertEquals(1, file.getInt("ordernotif"));
        assertEquals("1", System.getProperty("setting_radius"));

        // The main menu reloads for the new radius: only Anna's dishes lie within 1 km.
        settings = AppHost.follow(settings, 100);
        assertEquals("1km", text(settings, R.id.radius));
        ((BottomNavigationView) settings.findViewById(R.id.bottom_navigation_setting)).setSelectedItemId(R.id.bm_menu);
        Activity menu = AppHost.follow(settings, 100);
        assertEquals(onMainMenu.class, menu.getClass());
        // The menu is rebuilt for the 1 km radius and lists 2 dishes; needrefresh must be cleared
        // after that reload.
        assertEquals(2, ((ListView) menu.findViewById(R.id.listMenu)).getAdapter().getCount());
        assertTrue(AppHost.texts(menu).contains("Borscht"));
        assertNull(System.getProperty("needrefresh"));
    }

    @Test
    public void settingsForSignedOutUserWithoutLocation() throws Exception {
        AppHost.prepare(false, false);
        Activity settings = open(onSettings.class);
        // Signed out, the notification switches are gone. Without a location the coordinates read
        // no data, and the radius falls back to 25.
        assertEquals(View.GONE, settings.findViewById(R.id.switch_notif_type0).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.switch_notif_type1).getVisibility());
        assertEquals("no data", text(settings, R.id.settingcoord));
        assertEquals("25", System.getProperty("setting_radius"));
        assertEquals("25km", text(settings, R.id.radius));
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the action and data of the activity it started. */
    private static String tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        // Joins the started intent's action and data with a space; a click that starts nothing
        // leaves started null, and the call throws.
        return started.getAction() + " " + started.getData();
    }

    private static Toolbar toolbar(Activity a) {
        // Defaults to the seller screen's toolbar.
        return toolbar(a, R.id.topAppBar_sellerinfo);
    }

    private static Toolbar toolbar(Activity a, int id) {
        return a.findViewById(id);
    }

    private static SupportMapFragment fragment(Activity a, int id) {
        // The cast means the map helpers work only on FragmentActivity screens; the fragment is
        // found by its layout id.
        return (SupportMapFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(id);
    }

    private static GoogleMap map(Activity a, int id) {
        // The one-element array lets the callback store the map. The result is non-null only when
        // getMapAsync delivers the map before returning, which these tests rely on.
        GoogleMap[] map = new GoogleMap[1];
        fragment(a, id).getMapAsync(g -> map[0] = g);
        return map[0];
    }

    private static View mapView(Activity a, int id) {
        // The fragment's root view takes the touches and holds the marker views.
        return fragment(a, id).getView();
    }

    private static void assertAt(double lat, double lon, LatLng at) {
        // Coordinates must match within 1e-9 degrees, which means practically the same doubles.
        assertEquals(lat, at.latitude, 1e-9);
        assertEquals(lon, at.longitude, 1e-9);
    }

}
