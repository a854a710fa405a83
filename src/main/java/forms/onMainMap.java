/*
 * Shows chefs as markers on a Google map and lets the user move on to the other screens. onCreate
 * reads the user id pair, asks for fine location if neither fine nor coarse location is granted,
 * and asks the map fragment to call onMapReady. It then wires the bottom bar and the side drawer.
 * onMapReady turns on the location layer when permission exists and downloads a JSON list of chefs
 * on a worker thread. It adds one marker per chef on the UI thread and records each marker in a
 * map that the info-window click listener reads to open the seller screen. The camera centres on
 * the "lat"/"lon" system properties when both are set; otherwise it uses the last known fused
 * location and stores it into those properties, where onMainMenu also reads it.
 */
package forms;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MarkerInfo;
import classes.MyAPI;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

public class onMainMap extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Raw body of the chefs download. onCreate resets it to "", the worker thread writes it, and
     * the UI-thread task posted after that write reads it. If the download fails it keeps its old
     * value, and for "" new JSONObject throws a JSONException, so no markers are added.
     */
    String json;

    /**
     * Index 0 of MyAPI.get_iduser_idtoken(). Index 1 goes into idtoken, whose null-ness decides
     * which drawer items are shown.
     */
    String iduser;
    String idtoken;

    /**
     * Request code 1. onMainMenu also compares against it in its onRequestPermissionsResult, so
     * both screens use the same code.
     */
    public static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * Set only by the last-location listener in onMapReady, and stays 0.0 until that listener gets
     * a non-null location.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    /**
     * Takes the result of File.delete at logout. The second delete overwrites it, so it ends up
     * holding only the settings file's result.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        json = "";
        setContentView(R.layout.mapgoogle);

        // The id pair is fetched twice, once for each element.
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        // Check the permission to get the current GPS location
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and onCreate goes on. If onMapReady runs before the user
            // answers, it finds no permission and shows the toast, and the location layer stays
            // off on this instance.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapGoogle);
        // getMapAsync calls onMapReady on the main thread once the map is ready. The cast relies
        // on the mapGoogle fragment in the mapgoogle layout being a SupportMapFragment.
        mapFragment.getMapAsync(this);

        // Bottom navbar menu
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_map);
        // The item is selected before the listener is attached, so marking the map tab does not
        // start navigation.
        bottomNavigationView.setSelectedItemId(R.id.bm_map);
        // Each tab starts its screen and finishes this one, so screens replace each other instead
        // of stacking. Returning true marks the tapped item as selected; unknown ids return false
        // and leave the selection as it was.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_menu:
                    startActivity(new Intent(onMainMap.this, onMainMenu.class));
                    finish();
                    return true;

                case R.id.bm_cart:
                    startActivity(new Intent(onMainMap.this, onCart.class));
                    finish();
                    return true;

                case R.id.bm_category:
                    startActivity(new Intent(onMainMap.this, onCategoryList.class));
                    finish();
                    return true;

                case R.id.bm_settings:
                    startActivity(new Intent(onMainMap.this, onSettings.class));
                    finish();
                    return true;

            }
            return false;
        });

        // Left navbar menu
        NavigationView navigationView = findViewById(R.id.left_navigation_map);
        // The five order entries open the same onOrderType screen and differ only in the
        // "ordertype" extra, 0 to 4.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_order0:
                    startActivity(new Intent(onMainMap.this, onOrderType.class).putExtra("ordertype", 0));
                    finish();
                    return true;

                case R.id.nav_order1:
                    startActivity(new Intent(onMainMap.this, onOrderType.class).putExtra("ordertype", 1));
                    finish();
                    return true;

                case R.id.nav_order2:
                    startActivity(new Intent(onMainMap.this, onOrderType.class).putExtra("ordertype", 2));
                    finish();
                    return true;

                case R.id.nav_order3:
                    startActivity(new Intent(onMainMap.this, onOrderType.class).putExtra("ordertype", 3));
                    finish();
                    return true;

                case R.id.nav_order4:
                    startActivity(new Intent(onMainMap.this, onOrderType.class).putExtra("ordertype", 4));
                    finish();
                    return true;

                case R.id.nav_mydata:
                    startActivity(new Intent(onMainMap.this, onProfile.class));
                    finish();
                    return true;

                case R.id.nav_messages:
                    startActivity(new Intent(onMainMap.this, onMessages.class));
                    finish();
                    return true;

                case R.id.nav_favor:
                    startActivity(new Intent(onMainMap.this, onFavourites.class));
                    finish();
                    return true;

                case R.id.nav_hmcook:
                    Intent intent;
                    // Opens an activity of another package by explicit component. If that package
                    // is not installed, startActivity throws, and the catch opens its store page
                    // with ACTION_VIEW instead. This screen is not finished in either case.
                    try {
                        intent = new Intent()
                                .setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart"));
                        startActivity(intent);

                    } catch (Exception e) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook"));
                        startActivity(intent);
                    }
                    return true;

                case R.id.nav_support:
                    startActivity(new Intent(onMainMap.this, onSupport.class));
                    finish();
                    return true;

                case R.id.nav_logout:
                    // Logout only runs after the user confirms. The case returns true at once
                    // while the dialog stays open.
                    new MaterialAlertDialogBuilder(onMainMap.this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                            .setPositiveButton(R.string.lang_yes, ((dialog, which) -> {

                                // Deletes the stored account and settings files by absolute path.
                                // Deleting a file that does not exist returns false and does not
                                // throw.
                                File f = new File("/data/data/com.hmcooking/files/accinfo.json");
                                wasSuccessful = f.delete();
                                f = new File("/data/data/com.hmcooking/files/settings.json");
                                wasSuccessful = f.delete();

                                // After the files are gone, the background service is stopped and
                                // the user lands on the main menu.
                                stopService(new Intent(onMainMap.this, ServiceCooking.class));

                                startActivity(new Intent(onMainMap.this, onMainMenu.class));
                                finish();
                            }))
                            .show();
                    return true;

                case R.id.nav_login:
                    startActivity(new Intent(onMainMap.this, onLoginRegRecover.class));
                    finish();
                    return true;
            }
            return false;
        });
        // We have no user token, hide some menu items
        if (idtoken == null) {
            navigationView.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationView.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
        }

        DrawerLayout leftNavbar = findViewById(R.id.drawer_layout_map);
        MaterialToolbar materialToolbar = findViewById(R.id.topAppBar_map);
        // A click on the toolbar itself, not on one of its menu items, opens the drawer.
        materialToolbar.setOnClickListener(view -> {
            leftNavbar.open();
        });

    }

    @Override
    public void onBackPressed() {
        // Back always leads to the main menu, not to whichever screen came before.
        startActivity(new Intent(this, onMainMenu.class));
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {

        // The permission is checked again because the user may have denied it.
        // setMyLocationEnabled throws a SecurityException without location permission, so it only
        // runs in the granted branch.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "GPS :(", Toast.LENGTH_LONG).show();
        } else {
            // Enable MyLocation Layer of Google Map
            googleMap.setMyLocationEnabled(true);
            // Enable zoom controls and the MyLocation button in the Map
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        }

        // Maps each added marker to its seller id. It is filled inside runOnUiThread and read by
        // the info-window listener, so it is only touched on the main thread.
        Map<Marker, MarkerInfo> markerInfos = new HashMap<>();
        // Load the list of chefs on a worker thread; the markers are added on the UI thread once
        // it has come, so the map is not frozen while it comes. Android forbids network calls on
        // the main thread, which is why the download runs on a worker.
        Thread th = new Thread(() -> {
            // The blocking execute call runs here on the worker thread, because Android throws on
            // network I/O on the main thread.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("https://mealshare.example/menu/foodandroid.json")
                    .get()
                    .build();
            try {
                // Any failure, such as no network, a non-success call or a null body, lands in the
                // empty catch and leaves json as it was.
                json = Objects.requireNonNull(client.newCall(request).execute().body()).string();
            } catch (Exception ignored) {
            }
            // Marker calls on GoogleMap must run on the main thread, so the parse and the markers
            // are posted there.
            runOnUiThread(() -> {
                JSONArray arr;
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // Each chef entry must have coord1 (latitude) and coord2 (longitude) as numeric
                    // strings, plus name, phone and id. One bad entry, a coordinate that is no number
                    // too, stops the loop, but markers added before it stay on the map.
                    arr = jsonObject.getJSONArray("chefs");

                    Marker marker;
                    JSONObject object;

                    // For an entry such as coord1 "48.1", coord2 "11.5", name "Anna", phone "123"
                    // and id 7, a marker goes at 48.1, 11.5 with title "Anna" and snippet "123",
                    // and the marker maps to MarkerInfo(7).
                    for (int i = 0; i < arr.length(); i++) {
                        object = arr.getJSONObject(i);
                        marker = googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(object.getString("coord1")), Double.parseDouble(object.getString("coord2"))))
                                .title(object.getString("name"))
                                .snippet(object.getString("phone")));
                        markerInfos.put(marker, new MarkerInfo(object.getInt("id")));
                    }
                } catch (JSONException | NumberFormatException ignored) {
                }
            });
        });
        // Starting the thread lets onMapReady go on at once to centre the camera while the
        // download runs.
        th.start();

        // Both properties hold strings written by Double.toString, so they parse back to the same
        // coordinates. The camera jumps to them at zoom 10 without animation.
        if (System.getProperty("lat") != null & System.getProperty("lon") != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(Objects.requireNonNull(System.getProperty("lat"))), Double.parseDouble(Objects.requireNonNull(System.getProperty("lon")))), 10));
        } else {
            // The listener is bound to this activity, so Play services drops it when the activity
            // stops. No location, or a null one, leaves the camera where it is.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    // The location is stored process-wide, so on later opens this screen and
                    // onMainMenu take the stored branch without asking for location again.
                    System.setProperty("lat", Double.toString(location.getLatitude()));
                    System.setProperty("lon", Double.toString(location.getLongitude()));

                    lat = location.getLatitude();
                    lon = location.getLongitude();

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 10));
                }
            });
        }

        // A tap on a marker's info window looks up the seller id recorded for that marker, opens
        // onSellerInfo with it as "idseller" and closes the map.
        googleMap.setOnInfoWindowClickListener(marker -> {
            MarkerInfo markerInfo = markerInfos.get(marker);

            startActivity(new Intent(this, onSellerInfo.class)
                    .putExtra("idseller", markerInfo.idseller));
            finish();
        });
    }
}
