/*
 * Lists dishes near the user and offers a filtered search. On each creation it stores the
 * "firstscreen" flag. If no location is stored, it hides the list and either asks for permission
 * or fetches the last location and then restarts itself. When both "lat" and "lon" are set, it
 * calls MyAPI.getmenunear synchronously with the category extra and the radius setting and fills
 * the main list. The toolbar search item opens a dialog whose category dropdown comes from
 * MyAPI.getcats; confirming it calls MyAPI.searchfood, shows the hits in a second list and hides
 * the first. State is shared with other screens through System properties, and restarting the
 * activity with finish() and startActivity(getIntent()) is how a permission grant, a location fix
 * or a "needrefresh" request gets shown.
 */
package forms;

import adapters.AdapterMainMenu;
import adapters.AdapterMainMenuSearch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.CategList;
import classes.MainMenu;
import classes.MyAPI;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.hmcooking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import services.ServiceCooking;

public class onMainMenu extends AppCompatActivity {

    /**
     * Created only on the path where no location is stored and permission is already granted.
     */
    FusedLocationProviderClient fusedLocationClient;
    String iduser;
    String idtoken;
    /**
     * Category picked in the search dropdown. It is 0 until an item is chosen, and as a field it
     * keeps the last pick for later searches in the same instance.
     */
    int categ_id = 0;
    /**
     * Receives the File.delete results at logout, the second overwriting the first.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainmenu);

        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        // System properties last for the life of the process, so this flag stays set after this
        // screen closes.
        System.setProperty("firstscreen", "ok");

        ListView menulv = findViewById(R.id.listMenu);
        ListView menulvsearch = findViewById(R.id.listMenuSearch);
        // The search results list stays hidden until a search returns a non-empty menu.
        menulvsearch.setVisibility(View.GONE);

        // Check the permission to get the current GPS location
        if (System.getProperty("lat") == null & System.getProperty("lon") == null) {

            // With no stored location the main list is hidden. Its content is only loaded by a
            // later creation that finds "lat" and "lon" set.
            menulv.setVisibility(View.GONE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(onMainMenu.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 matches MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION in onMainMap.
                // A grant starts the screen again (onRequestPermissionsResult).
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, onMainMap.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                // Permission is already granted here, so the last known location can be read at
                // once.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        System.setProperty("lat", Double.toString(location.getLatitude()));
                        System.setProperty("lon", Double.toString(location.getLongitude()));
                        // The fix comes after onCreate has passed the menu by, so the screen
                        // starts again to load it.
                        finish();
                        startActivity(getIntent());
                    }
                });
            }
        }
        // Category filter passed in by the caller, 0 when the "foodcategory" extra is absent. It
        // is sent to getmenunear and also stored in each MainMenu row.
        int idCateg = getIntent().getIntExtra("foodcategory", 0);
        // Both coordinates are needed, because getmenunear is sent both as strings.
        if (System.getProperty("lat") != null & System.getProperty("lon") != null) {

            findViewById(R.id.not_location).setVisibility(View.GONE);
            findViewById(R.id.no_items_found).setVisibility(View.GONE);

            JSONObject jsonObject;

            try {
                // The radius comes from the "setting_radius" property. If it is absent,
                // requireNonNull throws; if it is not an integer, parseInt throws. Either
                // exception lands in the empty catch below, so no list is shown and both status
                // views stay hidden.
                String menuLine = MyAPI.getmenunear(idCateg, System.getProperty("lat"), System.getProperty("lon"), Integer.parseInt(Objects.requireNonNull(System.getProperty("setting_radius"))));
                jsonObject = new JSONObject(menuLine);

                // The response carries a status in "error", where 200 means success, and the
                // dishes in a "menu" array.
                if (jsonObject.has("error")) {
                    if (jsonObject.getInt("error") == 200) {

                        if (jsonObject.has("menu")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("menu");
                            ArrayList<MainMenu> listMenu = new ArrayList<>();

                            // Each menu entry needs id, name, price, valuta, seller, dist and
                            // dist_unit. A missing or mistyped field throws, and the whole list is
                            // dropped in the catch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                listMenu.add(new MainMenu(jsonArray.getJSONObject(i).getInt("id"),
                                        jsonArray.getJSONObject(i).getString("name"),
                                        jsonArray.getJSONObject(i).getString("price"),
                                        jsonArray.getJSONObject(i).getString("valuta"),
                                        idCateg,
                                        jsonArray.getJSONObject(i).getInt("seller"),
                                        jsonArray.getJSONObject(i).getString("dist"),
                                        jsonArray.getJSONObject(i).getInt("dist_unit")));

                            }

                            // The list is shown only when there is at least one dish. An empty
                            // array instead shows the no-items view below.
                            if (jsonArray.length() > 0)
                                menulv.setVisibility(View.VISIBLE);

                            AdapterMainMenu adapterMainMenu = new AdapterMainMenu(onMainMenu.this, R.layout.mainmenu, listMenu);
                            menulv.setAdapter(adapterMainMenu);
                            // Position indexes listMenu directly, because the adapter was built
                            // from that same list in the same order.
                            menulv.setOnItemClickListener((parent, view, position, id) -> {

                                MainMenu selectedItem = listMenu.get(position);
                                startActivity(new Intent(onMainMenu.this, onMenuItemInfo.class)
                                        .putExtra("idfood", selectedItem.idfood));
                            });

                            if (jsonArray.length() == 0) {
                                findViewById(R.id.no_items_found).setVisibility(View.VISIBLE);
                            }
                        } else {
                            menulv.setVisibility(View.GONE);
                            findViewById(R.id.no_items_found).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than 200 only hides the list and shows no message.
                        menulv.setVisibility(View.GONE);
                    }
                } else {
                    // A reply without an "error" field is only logged.
                    Log.d("myLogs", "error nono ");
                }
            } catch (Exception ignored) {
            }
        } else {
            // Reached when either coordinate is missing, so the no-location notice replaces the
            // list.
            findViewById(R.id.not_location).setVisibility(View.VISIBLE);
            findViewById(R.id.no_items_found).setVisibility(View.GONE);
        }

        // Bottom navbar menu
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_mainmenu);
        // Selecting the menu tab before attaching the listener keeps this from starting
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.bm_menu);
        // Unlike the map screen, these tabs do not finish this screen, so it stays underneath and
        // back returns to it.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_map:
                    startActivity(new Intent(onMainMenu.this, onMainMap.class));
                    return true;

                case R.id.bm_cart:
                    startActivity(new Intent(onMainMenu.this, onCart.class));
                    return true;

                case R.id.bm_category:
                    startActivity(new Intent(onMainMenu.this, onCategoryList.class));
                    return true;

                case R.id.bm_settings:
                    startActivity(new Intent(onMainMenu.this, onSettings.class));
                    return true;
            }
            return false;
        });

        // Left navbar menu
        NavigationView navigationView = findViewById(R.id.left_navigation_mainmenu);
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                // The order entries open onOrderType with "ordertype" 0 to 4 and keep this screen
                // open. Profile, support and login instead finish it.
                case R.id.nav_order0:
                    startActivity(new Intent(onMainMenu.this, onOrderType.class).putExtra("ordertype", 0));
                    return true;

                case R.id.nav_order1:
                    startActivity(new Intent(onMainMenu.this, onOrderType.class).putExtra("ordertype", 1));
                    return true;

                case R.id.nav_order2:
                    startActivity(new Intent(onMainMenu.this, onOrderType.class).putExtra("ordertype", 2));
                    return true;

                case R.id.nav_order3:
                    startActivity(new Intent(onMainMenu.this, onOrderType.class).putExtra("ordertype", 3));
                    return true;

                case R.id.nav_order4:
                    startActivity(new Intent(onMainMenu.this, onOrderType.class).putExtra("ordertype", 4));
                    return true;

                case R.id.nav_mydata:
                    startActivity(new Intent(onMainMenu.this, onProfile.class));
                    finish();
                    return true;

                case R.id.nav_messages:
                    startActivity(new Intent(onMainMenu.this, onMessages.class));
                    return true;

                case R.id.nav_favor:
                    startActivity(new Intent(onMainMenu.this, onFavourites.class));
                    return true;

                case R.id.nav_hmcook:
                    // The explicit component points into another package. If it is missing,
                    // startActivity throws, and the catch opens the store page with ACTION_VIEW.
                    Intent intent;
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
                    startActivity(new Intent(onMainMenu.this, onSupport.class));
                    finish();
                    return true;

                case R.id.nav_logout:
                    // The case returns true at once, and the logout steps run only if the user
                    // confirms.
                    new MaterialAlertDialogBuilder(onMainMenu.this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                            .setPositiveButton(R.string.lang_yes, ((dialog, which) -> {

                                // Deleting a file that is already gone returns false and does not
                                // throw.
                                File f = new File("/data/data/com.hmcooking/files/accinfo.json");
                                wasSuccessful = f.delete();
                                f = new File("/data/data/com.hmcooking/files/settings.json");
                                wasSuccessful = f.delete();

                                stopService(new Intent(onMainMenu.this, ServiceCooking.class));

                                // A fresh copy of this screen is started and the current one
                                // finished, so onCreate runs again after the account and settings
                                // files are removed.
                                startActivity(new Intent(onMainMenu.this, onMainMenu.class));
                                finish();
                            }))
                            .show();
                    return true;

                case R.id.nav_login:
                    startActivity(new Intent(onMainMenu.this, onLoginRegRecover.class));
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

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_mainmenu);
        MaterialToolbar materialToolbar = findViewById(R.id.topAppBar_mainmenu);
        // Only the search item is handled. The listener returns false for every item, the search
        // one included.
        materialToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.top_search) {
                // Search needs a stored location because searchfood is sent both coordinates;
                // without one, the dialog below asks the user to set a location.
                if (System.getProperty("lat") != null & System.getProperty("lon") != null) {

                    LayoutInflater inflater = LayoutInflater.from(this);
                    // A null root is passed because the dialog supplies the parent when setView
                    // attaches the view.
                    @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.search, null);

                    // categList feeds the dropdown and categ_ids gets the same ids in the same
                    // order.
                    List<CategList> categList = new ArrayList<>();
                    List<Integer> categ_ids = new ArrayList<>();
                    AutoCompleteTextView categ = subView.findViewById(R.id.category);
                    // ArrayAdapter shows each CategList through its toString.
                    ArrayAdapter<CategList> categ_adapt = new ArrayAdapter<CategList>(onMainMenu.this, android.R.layout.simple_dropdown_item_1line, categList);
                    categ_adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    categ.setAdapter(categ_adapt);

                    String text;
                    JSONObject jsonObject;
                    try {
                        // The categories are fetched synchronously each time the search item is
                        // tapped, before the dialog opens. On any failure the dropdown stays empty
                        // and categ_id keeps its old value.
                        text = MyAPI.getcats();
                        jsonObject = new JSONObject(text);
                        if (jsonObject.has("error")) {

                            if (jsonObject.getInt("error") == 200) {

                                if (jsonObject.has("categ")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("categ");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each array element is turned back into text and parsed
                                        // into its own JSONObject. This reuses the jsonObject
                                        // variable, which the loop no longer needs after reading
                                        // the array.
                                        jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        categList.add(new CategList(jsonObject.getInt("id"), jsonObject.getString("name")));
                                        categ_ids.add(jsonObject.getInt("id"));
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The list was filled after the adapter was built, so the adapter is told its
                    // data changed.
                    categ_adapt.notifyDataSetChanged();
                    categ.setOnItemClickListener((parent, view, position, id) -> {

                        // The position counts in the dropdown as filtered by what was typed, so
                        // the category is taken from the dropdown itself.
                        categ_id = ((CategList) parent.getItemAtPosition(position)).idcateg;
                    });

                    TextInputEditText search_query = subView.findViewById(R.id.search_text);
                    Chip check_halal = subView.findViewById(R.id.chip_halal);
                    Chip check_vegan = subView.findViewById(R.id.chip_vegan);
                    Chip check_kosher = subView.findViewById(R.id.chip_kosher);

                    new MaterialAlertDialogBuilder(onMainMenu.this)
                            .setView(subView)
                            .setNegativeButton(R.string.lang_cancel, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton(R.string.lang_search, (dialog, which) -> {
                                String text_search;

                                findViewById(R.id.not_location).setVisibility(View.GONE);
                                findViewById(R.id.no_items_found).setVisibility(View.GONE);

                                // Each chip becomes a 0/1 flag for searchfood. For example, only
                                // vegan checked gives halal 0, vegan 1, kosher 0.
                                int check_is_halal = (check_halal.isChecked()) ? 1 : 0;
                                int check_is_vegan = (check_vegan.isChecked()) ? 1 : 0;
                                int check_is_kosher = (check_kosher.isChecked()) ? 1 : 0;

                                // An empty field sends "" as the query, so only the category,
                                // location and chip filters apply.
                                if (Objects.requireNonNull(search_query.getText()).length() > 0) {
                                    text_search = search_query.getText().toString();
                                } else {
                                    text_search = "";
                                }

                                JSONObject searchObject;
                                try {
                                    // This search uses a fixed radius of 25, while the nearby list
                                    // uses the "setting_radius" property.
                                    String menuLine = MyAPI.searchfood(text_search, categ_id, System.getProperty("lat"), System.getProperty("lon"), 25, check_is_halal, check_is_vegan, check_is_kosher);
                                    searchObject = new JSONObject(menuLine);

                                    if (searchObject.has("error")) {
                                        if (searchObject.getInt("error") == 200) {

                                            // The toolbar title changes only when the search
                                            // status is 200.
                                            materialToolbar.setTitle(R.string.search_result);

                                            if (searchObject.has("menu")) {

                                                JSONArray jsonArray = searchObject.getJSONArray("menu");
                                                ArrayList<MainMenu> listMenu = new ArrayList<>();

                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    listMenu.add(new MainMenu(jsonArray.getJSONObject(i).getInt("id"),
                                                            jsonArray.getJSONObject(i).getString("name"),
                                                            jsonArray.getJSONObject(i).getString("price"),
                                                            jsonArray.getJSONObject(i).getString("valuta"),
                                                            categ_id,
                                                            jsonArray.getJSONObject(i).getInt("seller"),
                                                            jsonArray.getJSONObject(i).getString("dist"),
                                                            jsonArray.getJSONObject(i).getInt("dist_unit")));

                                                }

                                                if (jsonArray.length() > 0)
                                                    menulvsearch.setVisibility(View.VISIBLE);

                                                // Each search builds a new list, a new adapter and a
                                                // new click listener, so taps always index the
                                                // latest results.
                                                AdapterMainMenuSearch adapterMainMenu = new AdapterMainMenuSearch(onMainMenu.this, R.layout.mainmenu, listMenu);
                                                menulvsearch.setAdapter(adapterMainMenu);
                                                menulvsearch.setOnItemClickListener((parent, view, position, id) -> {

                                                    MainMenu selectedItem = listMenu.get(position);
                                                    startActivity(new Intent(onMainMenu.this, onMenuItemInfo.class)
                                                            .putExtra("idfood", selectedItem.idfood));
                                                });

                                                if (jsonArray.length() == 0) {
                                                    findViewById(R.id.no_items_found).setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                // A success without a "menu" array hides the results
                                                // list and shows the no-items view.
                                                menulvsearch.setVisibility(View.GONE);
                                                findViewById(R.id.no_items_found).setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            menulvsearch.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A reply without an "error" field shows a short error
                                        // toast.
                                        Toast.makeText(onMainMenu.this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception ignored) {
                                }

                                // The main list is hidden after every confirmed search, whatever
                                // the outcome, so after a failed search no list may show.
                                menulv.setVisibility(View.GONE);
                            })
                            .show();
                } else {
                    // Without a stored location the search cannot run, so the user only gets a
                    // notice to set one.
                    new MaterialAlertDialogBuilder(onMainMenu.this)
                            .setTitle(R.string.lang_attention)
                            .setIcon(R.drawable.ic_outline_settings_24)
                            .setMessage(R.string.lang_setyoulocateoffer)
                            .setPositiveButton(R.string.lang_ok, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                }
            }
            return false;
        });
        // A click on the toolbar body, not its menu items, opens the drawer.
        materialToolbar.setOnClickListener(view -> {
            drawerLayout.open();
        });
    }

    @Override
    public void onBackPressed() {
        // Back just closes this screen, returning to whatever started it.
        this.finish();
    }

    /**
     * Once location is granted, the screen starts again, so that onCreate reads the fix and loads
     * the menu.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location since that is the only
        // permission requested. A denial leaves the no-location view showing.
        if (requestCode == onMainMap.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen can set "needrefresh" to "true" to have this list reloaded on return. The
        // property is cleared before the restart, so the new instance does not restart again. Any
        // other value is left in place and changes nothing.
        if (System.getProperty("needrefresh") != null) {
            if (Objects.equals(System.getProperty("needrefresh"), "true")) {
                System.clearProperty("needrefresh");
                finish();
                startActivity(getIntent());
            }
        }
    }
}
