/*
 * An Android activity shows one seller's profile (photo, name and contact buttons) and then one of
 * three panels, chosen by the "view_form" intent extra: a two-column grid of the seller's dishes
 * (0 or absent), a map with a marker at the seller's coordinates (1), or the seller's document
 * list (2). onCreate fetches everything through MyAPI and stores lat, lon and the document count
 * in fields that later steps read. onMapReady uses the coordinates when the map fragment calls
 * back, and the toolbar hides its documents item when the count is zero. Switching panels
 * relaunches this activity with another extra and finishes the current one, while bottom and
 * drawer navigation open other screens.
 */
package forms;

import adapters.AdapterDocuments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MyAPI;
import classes.SellerDocuments;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

public class onSellerInfo extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * A null idtoken is taken as "not signed in" and decides which drawer groups are hidden near
     * the end of onCreate.
     */
    String idtoken, iduser;
    /**
     * Receives the results of the two file deletions at logout; the second result overwrites the
     * first.
     */
    boolean wasSuccessful;
    String json = "";
    /**
     * Request code passed along with the CALL_PHONE permission request made from the phone icon.
     */
    int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    JSONObject jsonObjSellerInfo;
    /**
     * These stay 0 when the seller response fails to parse or lacks a success code, so the map
     * marker would then sit at 0,0.
     */
    double lat = 0, lon = 0;
    /**
     * Filled from the "docs" field; if it stays 0, the toolbar's documents item is hidden.
     */
    int seller_docs_count = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sellerinfo);
        // A missing "idseller" extra gives 0, and a missing "view_form" gives 0, which selects the
        // dishes panel.
        int idseller = getIntent().getIntExtra("idseller", 0);
        int view_form = getIntent().getIntExtra("view_form", 0);
        // Index 0 of the pair is the user id and index 1 is the token; the pair is fetched once
        // for each field.
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        ImageView sellerIv = findViewById(R.id.sellerphoto);
        // The remote photo name and the cached file name in the app's tmpimg directory are both
        // the seller id followed by "r.png", so the same seller always maps to the same cache
        // file.
        sellerIv.setImageBitmap(MyAPI.getbitmapbyurl("http://media.example/cookphoto/" + idseller + "r.png",
                "/data/data/com.hmcooking/files/tmpimg/" + idseller + "r.png"));

        json = MyAPI.getCook(idseller);
        // Responses of 10 characters or fewer, including an empty string, are skipped, so every
        // field keeps its default.
        if (json.length() > 10) {
            try {
                jsonObjSellerInfo = new JSONObject(json);
                // Only an "error" value of 200 is treated as success; otherwise the contact icons
                // keep their layout state and get no click handlers.
                if (jsonObjSellerInfo.has("error") && jsonObjSellerInfo.getInt("error") == 200) {
                    TextView name = (TextView) findViewById(R.id.sellername);
                    name.setText(jsonObjSellerInfo.getString("name"));
                    ImageView phone = (ImageView) findViewById(R.id.seller_phone);
                    // The phone icon is kept only for values longer than 4 characters, so "1234"
                    // hides it. Without CALL_PHONE granted, a tap only requests the permission and
                    // another tap is needed to open the dialer.
                    if (jsonObjSellerInfo.getString("phone").length() > 4) {
                        String sphone = jsonObjSellerInfo.getString("phone");
                        phone.setOnClickListener(v -> {
                            if (ContextCompat.checkSelfPermission(onSellerInfo.this,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                // The number is prefixed with "+" so a stored value such as
                                // 79991234567 dials as +79991234567.
                                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+" + sphone)));
                            } else {
                                ActivityCompat.requestPermissions(onSellerInfo.this,
                                        new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        });
                    } else {
                        phone.setVisibility(android.view.View.GONE);
                    }
                    ImageView telegram = (ImageView) findViewById(R.id.seller_telegram);
                    // Telegram uses the same more-than-4-characters threshold as the phone, while
                    // WhatsApp and Instagram below accept anything longer than 1 character.
                    if (jsonObjSellerInfo.getString("telegram").length() > 4) {
                        String sTel = jsonObjSellerInfo.getString("telegram");
                        telegram.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/" + sTel))));
                    } else {
                        telegram.setVisibility(android.view.View.GONE);
                    }
                    ImageView whatsapp = (ImageView) findViewById(R.id.seller_whatsapp);
                    if (jsonObjSellerInfo.getString("whatsapp").length() > 1) {
                        String sWhatsapp = jsonObjSellerInfo.getString("whatsapp");
                        whatsapp.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://api.whatsapp.com/send?phone=" + sWhatsapp))));
                    } else {
                        whatsapp.setVisibility(android.view.View.GONE);
                    }
                    ImageView instagram = (ImageView) findViewById(R.id.seller_instagram);
                    if (jsonObjSellerInfo.getString("instagram").length() > 1) {
                        String sInstagram = jsonObjSellerInfo.getString("instagram");
                        instagram.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/" + sInstagram + "/"))));
                    } else {
                        instagram.setVisibility(android.view.View.GONE);
                    }
                    // A missing key throws into the empty catch, so fields read after that point
                    // keep their defaults while views configured before it stay as set.
                    lat = jsonObjSellerInfo.getDouble("lat");
                    lon = jsonObjSellerInfo.getDouble("lon");

                    seller_docs_count = jsonObjSellerInfo.getInt("docs");
                }
            } catch (Exception ignored) {
            }
        }
        LinearLayout mapLayout = (LinearLayout) findViewById(R.id.map_seller);
        LinearLayout docsLayout = (LinearLayout) findViewById(R.id.docs_seller);
        NestedScrollView foodsLayout = (NestedScrollView) findViewById(R.id.seller_info_foods);

        // Each value shows exactly one of the three panels and hides the other two; a value other
        // than 0, 1 or 2 leaves all three as the layout defines them.
        if (view_form == 0) {
            foodsLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
            docsLayout.setVisibility(View.GONE);
            // The menu request runs synchronously on the UI thread before the grid is built.
            String menu = MyAPI.getmenuuserlist(idseller);
            TableLayout tablelayout = (TableLayout) findViewById(R.id.table_food);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            try {
                JSONObject jsonMenu = new JSONObject(menu);
                if (jsonMenu.has("error") && jsonMenu.getInt("error") == 200 && jsonMenu.has("menu")) {
                    JSONArray jsonArrMenu = jsonMenu.getJSONArray("menu");
                    // The value is in raw pixels. On a 1080 px screen each cell
                    // gets 540 px, the text and image width is 535 px and the image height is
                    // ceil(1080*0.8/2) = 432 px.
                    float screenWidth = displayMetrics.widthPixels;
                    double imgWidth = screenWidth / 2;
                    int textWidth = (int) Math.ceil(imgWidth) - 5;

                    int imgHeight = (int) Math.ceil(screenWidth * 0.8 / 2);

                    // two dishes per table row
                    int foodIndex = 0;
                    // Rows are ceil(n/2): with 5 dishes that gives 3 rows, and the last row's
                    // second cell is an empty inflated cell that only gets sizing, so the grid
                    // stays aligned.
                    for (int y = 0; y < (int) Math.ceil(jsonArrMenu.length() / 2.0); y++) {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                         ViewGroup.LayoutParams.WRAP_CONTENT));
                        for (int x = 0; x < 2; x++) {
                            LayoutInflater inflater = LayoutInflater.from(this);
                            // Inflated without a parent, which is why explicit layout params are
                            // set on the image further down.
                            @SuppressLint("InflateParams") View cell = inflater.inflate(R.layout.food_2_item, null);
                            ImageView imgFood = cell.findViewById(R.id.img_food_seller);
                            if (foodIndex < jsonArrMenu.length()) {
                                JSONObject curFood = new JSONObject(jsonArrMenu.get(foodIndex).toString());
                                // The remote image is "o<id>-0.jpg", while the cache file is named
                                // "<id>-100-0.jpg", both keyed by the dish id.
                                String imgurl = "http://media.example/imgfood/o" + jsonArrMenu.getJSONObject(foodIndex).getInt("id") + "-0.jpg";
                                Thread t;
                                int idfood = curFood.getInt("id");
                                String filenamefood = "/data/data/com.hmcooking/files/tmpimg/" +
                                        jsonArrMenu.getJSONObject(foodIndex).getInt("id") + "-100-0.jpg";
                                // Tapping the picture opens onMenuItemInfo with the dish id; empty
                                // cells get no listener.
                                imgFood.setOnClickListener(v -> startActivity(new Intent(onSellerInfo.this, onMenuItemInfo.class)
                                        .putExtra("idfood", idfood)));

                                // The worker thread does the file and network work; onCreate does
                                // not wait for it, and the bitmap is set on the view on the UI
                                // thread once it is loaded.
                                t = new Thread(() -> {
                                    try {
                                        // A cached file is decoded directly; otherwise the image
                                        // is saved to the cache and then read from the URL again
                                        // for display. Any failure is swallowed and the view keeps
                                        // its default image.
                                        if (FileUtils.fileExists(filenamefood)) {
                                            Bitmap bitmap = BitmapFactory.decodeFile(filenamefood);
                                            // Views may only be changed on the UI thread, so the
                                            // decoded bitmap is handed over with runOnUiThread.
                                            runOnUiThread(() -> imgFood.setImageBitmap(bitmap));
                                        } else {
                                            FileUtils.copyURLToFile(new URL(imgurl),
                                                                    new File(filenamefood));
                                            try (InputStream stream = (InputStream) new URL(imgurl).getContent()) {
                                                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                                                runOnUiThread(() -> imgFood.setImageBitmap(bitmap));
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                });
                                // One thread is started per dish and none is joined, so pictures
                                // appear in whatever order their loads finish.
                                t.start();

                                TextView textName = cell.findViewById(R.id.name_food_seller);
                                textName.setMaxWidth(textWidth);
                                textName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                                textName.setText(curFood.getString("name"));
                            }
                            // Applied to every cell, filled or empty, so all cells share the same
                            // width and height.
                            imgFood.setLayoutParams(new LinearLayout.LayoutParams(textWidth, imgHeight));
                            imgFood.setPadding(10, 5, 10, 0);
                            row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                            row.addView(cell, x);
                            // Incremented for empty cells as well, so it always equals the number
                            // of cells created so far.
                            foodIndex++;
                        }
                        tablelayout.addView(row, y);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        if (view_form == 1) {
            foodsLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            docsLayout.setVisibility(View.GONE);
            // Map setup is asynchronous; by the time onMapReady runs, onCreate has already filled
            // lat and lon.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.sellermap);
            mapFragment.getMapAsync(this);
        }

        if (view_form == 2) {
            foodsLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
            docsLayout.setVisibility(View.VISIBLE);

            try {
                // Only JSONException is caught here, unlike the other blocks, which catch every
                // Exception.
                JSONObject jsonFiles = new JSONObject(MyAPI.getAllDocsSeller(idseller));
                if (jsonFiles.has("error") && jsonFiles.getInt("error") == 200 && jsonFiles.has("docs")) {
                    JSONArray arrFiles = jsonFiles.getJSONArray("docs");
                    final ArrayList<SellerDocuments> docArray = new ArrayList<>();
                    ListView listView = findViewById(R.id.doclistview);
                    for (int ii = 0; ii < arrFiles.length(); ii++) {
                        // Each document needs an int "id", a string "namedoc" and an int "datecr";
                        // one malformed entry ends the loop, and no list is shown.
                        docArray.add(new SellerDocuments(arrFiles.getJSONObject(ii).getInt("id"),
                                arrFiles.getJSONObject(ii).getString("namedoc"),
                                arrFiles.getJSONObject(ii).getInt("datecr")));
                    }


                    AdapterDocuments documentsAdapter = new AdapterDocuments(this, R.layout.documentitem, docArray);
                    listView.setAdapter(documentsAdapter);
                    // The click position indexes docArray, the same list the adapter shows, and
                    // its document id is passed to onDocumentView.
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        SellerDocuments current = docArray.get(position);
                        startActivity(new Intent(onSellerInfo.this, onDocumentView.class).putExtra("docid", current.docid));
                    });
                }
            } catch (JSONException ignored) {
            }
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_sellerinfo);
        // The selection is set before the listener is attached, so it does not trigger navigation.
        bottomNavigationView.setSelectedItemId(R.id.bm_category);
        bottomNavigationView.setOnItemSelectedListener(item -> {
            // Each handled item opens its screen and finishes this one; any other id returns
            // false, leaving the selection unchanged.
            switch (item.getItemId()) {
                case R.id.bm_map:
                    startActivity(new Intent(onSellerInfo.this, onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_cart:
                    startActivity(new Intent(onSellerInfo.this, onCart.class));
                    finish();
                    return true;
                case R.id.bm_menu:
                    startActivity(new Intent(onSellerInfo.this, onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_settings:
                    startActivity(new Intent(onSellerInfo.this, onSettings.class));
                    finish();
                    return true;
            }
            return false;
        });
        NavigationView navigationView = findViewById(R.id.left_navigation_sellerinfo);
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_order1:
                    // The five order entries differ only in the "ordertype" extra, 1 to 4 and 0.
                    startActivity(new Intent(onSellerInfo.this, onOrderType.class).putExtra("ordertype",1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(onSellerInfo.this, onOrderType.class).putExtra("ordertype",2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(onSellerInfo.this, onOrderType.class).putExtra("ordertype",3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(onSellerInfo.this, onOrderType.class).putExtra("ordertype",4));
                    finish();
                    return true;
                case R.id.nav_order0:
                    startActivity(new Intent(onSellerInfo.this, onOrderType.class).putExtra("ordertype",0));
                    finish();
                    return true;
                case R.id.nav_mydata:
                    startActivity(new Intent(onSellerInfo.this, onProfile.class));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(onSellerInfo.this, onMessages.class));
                    finish();
                    return true;
                case R.id.nav_favor:
                    startActivity(new Intent(onSellerInfo.this, onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(onSellerInfo.this, onSupport.class));
                    finish();
                    return true;
                case R.id.nav_login:
                    startActivity(new Intent(onSellerInfo.this, onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_hmcook:
                    // Tries to open an activity in a separate package. If the start throws, for
                    // example because that app is absent, the store listing is opened instead, and
                    // this screen is not finished in either case.
                    try {
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart")));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;
                case R.id.nav_logout:
                    // Logout first asks for confirmation. "Yes" deletes the stored account and
                    // settings files, stops ServiceCooking and returns to the main menu, and "No"
                    // only closes the dialog.
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(onSellerInfo.this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                                wasSuccessful = new File("/data/data/com.hmcooking/files/accinfo.json").delete();
                                wasSuccessful = new File("/data/data/com.hmcooking/files/settings.json").delete();
                                stopService(new Intent(onSellerInfo.this, ServiceCooking.class));
                                startActivity(new Intent(onSellerInfo.this, onMainMenu.class));
                                finish();
                            });
                    dialogBuilder.show();
                    return true;
            }

            return false;
        });


        // Guests lose the profile and orders groups; signed-in users lose only the login entry.
        if (idtoken == null) {
            navigationView.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationView.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_sellerinfo);
        MaterialToolbar topToolbar = findViewById(R.id.topAppBar_sellerinfo);

        // A tap on the toolbar itself opens the navigation drawer.
        topToolbar.setOnClickListener(v -> drawerLayout.open());

        // The documents item is hidden when the count is zero, including when the seller data
        // failed to load.
        if(seller_docs_count==0) topToolbar.getMenu().findItem(R.id.seller_docs).setVisible(false);
        topToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // Relaunches without "view_form", which falls back to 0 and shows the dishes
                // panel.
                case R.id.seller_full_info:
                    startActivity(new Intent(onSellerInfo.this, onSellerInfo.class)
                            .putExtra("idseller", idseller));
                    finish();
                    return true;
                case R.id.seller_map:
                    // Map and documents views relaunch this same activity with view_form 1 or 2
                    // and finish the current one, so the back stack does not grow.
                    startActivity(new Intent(onSellerInfo.this, onSellerInfo.class)
                            .putExtra("idseller", idseller).putExtra("view_form", 1));
                    finish();
                    return true;
                case R.id.seller_docs:
                    startActivity(new Intent(onSellerInfo.this, onSellerInfo.class)
                            .putExtra("idseller", idseller).putExtra("view_form", 2));
                    finish();
                    return true;
            }
            return false;
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A single marker is placed at the seller's coordinates, and the camera is then centred
        // there at zoom level 16 with zoom controls on.
        googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)));

        googleMap.getUiSettings().isZoomControlsEnabled();
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the activity, returning to whatever screen is below it in the task.
        finish();
    }
}
