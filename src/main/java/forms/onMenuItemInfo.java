/*
 * Shows one dish. onCreate first marks whether the dish is already in the shared cart list. It
 * then fetches the dish, the seller's photo and the unit names on worker threads and joins each
 * one before reading the shared json and bitmap_userphoto fields, so the views are filled in a
 * fixed order on the main thread. Gallery pictures are the exception: their workers are started,
 * never joined, and post bitmaps back with runOnUiThread. After loading, the favourites star, cart
 * controls, bottom bar, drawer and toolbar are wired; every cart control calls CartAction and then
 * reads the count back from CartAction.listfoodincart.
 */
package forms;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.CartAction;
import classes.CartFood;
import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import services.ServiceCooking;

/**
 * Screen showing one menu item, loaded by the "idfood" extra. The item's network and file work
 * runs on worker threads that are joined at once, so onCreate fills the views in order; only the
 * pictures load without being waited for.
 */
public class onMenuItemInfo extends AppCompatActivity {

    /**
     * Taken from MyAPI.get_iduser_idtoken() in onCreate. Unless both are non-null the favourites
     * star stays hidden, and a null idtoken alone hides the account parts of the drawer.
     */
    String idtoken, iduser;
    /**
     * Written by the request workers and read on the main thread only after join, which makes the
     * write visible there; it starts empty so that a failed first request fails the length check
     * below.
     */
    String json = "";
    /**
     * Seller photo, set by a joined worker from the disk copy or from the network; it stays null
     * if both fail and is then handed to the toolbar icon as it is.
     */
    Bitmap bitmap_userphoto;
    /**
     * Filled only when the first reply carries error 200; the cart buttons pass them to
     * CartAction.addtocart, and a null price hides the add button.
     */
    String namefood, price, valuta;
    /**
     * Stays 0 when the dish did not load, so the own-dish check then compares the user id with 0
     * and the seller screen receives 0.
     */
    Integer idseller = 0;
    /**
     * Holds only the last delete result of a logout, because the second delete overwrites the
     * first.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuiteminfo);

        // Index 0 of the returned pair is the user id and index 1 the token; the call is made once
        // for each.
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        // Defaults to 0 when the extra is missing, and the request then asks for dish 0.
        int idfood = getIntent().getIntExtra("idfood", 0);

        TextView positionCount = findViewById(R.id.pos_count);

        //проверяем блюдо в корзине
        boolean isInCart = false;
        // The loop does not stop at a match, so with several entries for the same dish the last
        // one's count is shown.
        for (CartFood cf : CartAction.listfoodincart) {
            if (cf.foodid.equals(idfood)) {
                isInCart = true;
                findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);
                findViewById(R.id.pos_minus).setVisibility(View.VISIBLE);
                findViewById(R.id.pos_plus).setVisibility(View.VISIBLE);
                positionCount.setVisibility(View.VISIBLE);
                positionCount.setText(Integer.toString(cf.counts));
            }
        }
        // The add button and the minus, plus and count group are kept exclusive: exactly one of
        // the two is visible.
        if (!isInCart) {
            findViewById(R.id.button_addtocart).setVisibility(View.VISIBLE);
            findViewById(R.id.pos_minus).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_plus).setVisibility(View.INVISIBLE);
            positionCount.setVisibility(View.INVISIBLE);
        }

        //thread
        Runnable runnable = () -> {
            try {
                // Form fields for the dish lookup; cook_user and app_ver are sent with both
                // requests in this file.
                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getfoodinfo")
                        .addFormDataPart("idfood", Integer.toString(idfood))
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", MyAPI.getver())
                        .build();
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("https://api.foodmarket.example/api/")
                        .post(requestBody)
                        .build();
                // Any failure, including a null body, is swallowed and leaves json unchanged, here
                // still the empty string.
                json = Objects.requireNonNull(client.newCall(request).execute().body()).string();
            } catch (Exception ignored) {
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            // Joining blocks onCreate until the reply is in, while the network call itself runs
            // off the main thread.
            thread.join();
        } catch (Exception ignored) {
        }

        int piccount = 0;

        // Replies of ten characters or fewer, including the empty json left by a failed call, skip
        // all parsing and the gallery, so the screen keeps its layout defaults.
        if (json.length() > 10) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("error")) {
                    // Code 200 fills the screen, code 4 closes it with a notice, and any other
                    // code writes Error into the name; a reply without an error key fills nothing.
                    if (jsonObj.getInt("error") == 200) {
                        JSONArray foodinfo = jsonObj.getJSONArray("foodinfo");
                        // Only the first element of foodinfo is used. idseller arrives as a
                        // string, and a non-numeric value throws into the outer catch, skipping
                        // the rest of the fill, price included.
                        idseller = Integer.parseInt(foodinfo.getJSONObject(0).getString("idseller"));
                        ((TextView) findViewById(R.id.idfood_name)).setText(foodinfo.getJSONObject(0).getString("name"));
                        namefood = foodinfo.getJSONObject(0).getString("name");
                        //thread userphoto
                        String url = "http://img.photostore.example/cookphoto/" + idseller + "r.png";
                        // The photo is looked up on disk under the seller id first, for example
                        // seller 17 gives 17r.png in tmpimg, and fetched from the server only when
                        // that file is absent.
                        String filename = "/data/data/com.hmcooking/files/tmpimg/" + idseller + "r.png";

                        if (FileUtils.fileExists(filename)) {
                            Runnable runnable_userphoto = () -> {
                                try {
                                    // BitmapFactory returns null for a file it cannot decode,
                                    // which leaves the toolbar icon without a picture.
                                    bitmap_userphoto = BitmapFactory.decodeFile(filename);
                                } catch (Exception ignored) {
                                }
                            };

                            Thread thread_userphoto = new Thread(runnable_userphoto);
                            thread_userphoto.start();
                            try {
                                thread_userphoto.join();
                            } catch (Exception ignored) {
                            }

                        } else {
                            Runnable runnable_userphoto = () -> {
                                // On an IOException bitmap_userphoto stays null.
                                try (InputStream in = new URL(url).openStream()) {
                                    bitmap_userphoto = BitmapFactory.decodeStream(in);
                                } catch (IOException ignored) {
                                }
                            };
                            Thread thread_userphoto = new Thread(runnable_userphoto);
                            thread_userphoto.start();
                            try {
                                thread_userphoto.join();
                            } catch (Exception ignored) {
                            }

                            //переносим фото на диск
                            Runnable copyToDisk = () -> {
                                try {
                                    // This copy runs unjoined and downloads the photo again, so a
                                    // later visit finds it on disk; nothing waits for its result.
                                    FileUtils.copyURLToFile(
                                            new URL("http://img.photostore.example/cookphoto/" + idseller + "r.png"),
                                            new File(filename));
                                } catch (Exception ignored) {
                                }
                            };
                            new Thread(copyToDisk).start();
                        }
                        ((TextView) findViewById(R.id.idfood_price)).setText(foodinfo.getJSONObject(0).getString("price") + " " + foodinfo.getJSONObject(0).getString("valutaname"));
                        // Price and currency are kept separately for the cart, while the label
                        // joins them with a space, for example 250 and X show as "250 X".
                        price = foodinfo.getJSONObject(0).getString("price");
                        valuta = foodinfo.getJSONObject(0).getString("valutaname");

                        //thread
                        Runnable runnable_per = () -> {
                            try {
                                // Unit names are requested in the device language taken from
                                // Locale.getDefault().
                                MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                        .addFormDataPart("action", "getper")
                                        .addFormDataPart("lang", Locale.getDefault().getLanguage())
                                        .addFormDataPart("cook_user", String.valueOf(2))
                                        .addFormDataPart("app_ver", MyAPI.getver())
                                        .build();
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                        .url("https://api.foodmarket.example/api/")
                                        .post(requestBody)
                                        .build();
                                // This overwrites the first reply in json; foodinfo was already
                                // parsed from it, so the dish data are not lost. On failure json
                                // keeps the first reply.
                                json = Objects.requireNonNull(client.newCall(request).execute().body()).string();
                            } catch (Exception ignored) {
                            }
                        };

                        Thread thread_per = new Thread(runnable_per);
                        thread_per.start();
                        try {
                            thread_per.join();
                        } catch (Exception ignored) {
                        }

                        TextView idfood_perunit = findViewById(R.id.idfood_perunit);

                        try {
                            // Parse errors here are caught on their own, so a missing unit name
                            // leaves the rest of the screen filled.
                            JSONObject jsonObj_per = new JSONObject(json);
                            if (jsonObj_per.has("error")) {
                                if (jsonObj_per.getInt("error") == 200) {
                                    if (jsonObj_per.has("perunit")) {
                                        JSONArray perunit = jsonObj_per.getJSONArray("perunit");
                                        for (int i = 0; i < perunit.length(); i++) {
                                            JSONObject unit = new JSONObject(perunit.get(i).toString());
                                            // The dish's perunit id is matched against each idper,
                                            // for example perunit 3 shows the nameper of the entry
                                            // with idper 3; if several entries match, the last one
                                            // wins.
                                            if (Integer.parseInt(foodinfo.getJSONObject(0).getString("perunit")) == unit.getInt("idper")) {
                                                idfood_perunit.setText(unit.getString("nameper"));
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        ((TextView) findViewById(R.id.idfood_descr)).setText(foodinfo.getJSONObject(0).getString("descr"));
                        // A missing or non-numeric piccount throws into the outer catch, leaves
                        // piccount at 0 and so builds no gallery.
                        piccount = Integer.parseInt(foodinfo.getJSONObject(0).getString("piccount"));
                    }
                    else if(jsonObj.getInt("error") == 4) {
                            Toast.makeText(getApplicationContext(), R.string.lang_item_off_or_delete,Toast.LENGTH_SHORT).show();
                            // finish() does not end onCreate, so the remaining setup below still
                            // runs on the closing screen.
                            finish();
                        }
                    else {
                        ((TextView) findViewById(R.id.idfood_name)).setText("Error");
                    }
                }
            } catch (Exception ignored) {
            }
            LinearLayout imagesContainer = findViewById(R.id.idfood_images);
            // Reached only after a reply passed the length check, so piccount reflects the dish
            // data or stays 0.
            if (piccount > 0) {
                for (int i = 0; i < piccount; i++) {
                    ImageView img = new ImageView(this);
                    // View ids are the picture indexes 0 to piccount-1.
                    img.setId(i);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Each picture is a square as wide as the screen, for example 1080 by 1080
                    // pixels on a display 1080 pixels wide.
                    img.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels,metrics.widthPixels));

                    img.setPadding(10, 0, 10, 0);
                    // Each worker reads the paths of its own picture and is not waited for; it
                    // sets the bitmap on the UI thread.
                    String imgfood = "http://img.photostore.example/imgfood/z" + idfood + "-" + i + ".jpg";
                    // Disk and server names differ: dish 5, picture 2 is z5-2.jpg on the server
                    // and 5-450-2.jpg in tmpimg.
                    String imgfooddisk = "/data/data/com.hmcooking/files/tmpimg/" + idfood + "-450-" + i + ".jpg";
                    Runnable runnable_img = () -> {
                        try {
                            // A cached picture is decoded from disk; otherwise it is saved to disk
                            // first and then fetched again from the server for display.
                            if (FileUtils.fileExists(imgfooddisk)) {
                                Bitmap bitmap = BitmapFactory.decodeFile(imgfooddisk);
                                // Views may only be changed on the UI thread, so the bitmap is
                                // handed over with runOnUiThread.
                                runOnUiThread(() -> img.setImageBitmap(bitmap));
                            } else {
                                FileUtils.copyURLToFile(new URL(imgfood), new File(imgfooddisk));
                                try (InputStream in = (InputStream) new URL(imgfood).getContent()) {
                                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                                    runOnUiThread(() -> img.setImageBitmap(bitmap));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    };

                    Thread thread_img = new Thread(runnable_img);
                    thread_img.start();
                    // The view is added empty at once, and its bitmap fills it whenever its worker
                    // finishes; any failure leaves it blank.
                    imagesContainer.addView(img);
                }
            }
        }

        ImageView addToFavorites = findViewById(R.id.star_favouritefood);
        // Favourites need both ids; isfavpos returning 1 marks the dish as a favourite and selects
        // the gold star.
        if (iduser != null & idtoken != null) {
            addToFavorites.setVisibility(View.VISIBLE);
            //find fav
            if (MyAPI.isfavpos(idfood) == 1) {
                addToFavorites.setImageResource(R.mipmap.myfavourite_gold_foreground);
            } else {
                addToFavorites.setImageResource(R.mipmap.myfavourite_foreground);
            }

            addToFavorites.setOnClickListener(v -> {
                // changefavpos toggles the state on each tap, and its return value picks the icon:
                // 1 is gold, anything else plain.
                if (MyAPI.changefavpos(idfood) == 1) {
                    addToFavorites.setImageResource(R.mipmap.myfavourite_gold_foreground);
                } else {
                    addToFavorites.setImageResource(R.mipmap.myfavourite_foreground);
                }
            });
        } else addToFavorites.setVisibility(View.INVISIBLE);

        // A dish that did not load has nothing to put in the cart.
        if (price == null) findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);

        //на ноль свое
        if ((iduser != null & idtoken != null) && Integer.parseInt(iduser) == idseller) {
            // A seller viewing their own dish gets neither the star nor any cart control; the
            // check applies only when both ids are present.
            findViewById(R.id.star_favouritefood).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_minus).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_count).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_plus).setVisibility(View.INVISIBLE);
            findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.button_addtocart).setOnClickListener(v -> {
            // Adds one unit, then finds the dish in CartAction.listfoodincart to show the stored
            // count instead of counting here.
            CartAction.addtocart(idfood, namefood, idseller, price, valuta);
            // needrefresh is a process-wide system property, set to "true" on every cart change
            // made from this screen.
            System.setProperty("needrefresh", "true");
            findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_minus).setVisibility(View.VISIBLE);
            findViewById(R.id.pos_plus).setVisibility(View.VISIBLE);
            positionCount.setVisibility(View.VISIBLE);
            for (CartFood cf : CartAction.listfoodincart) {
                if (cf.foodid.equals(idfood)) {
                    positionCount.setText(Integer.toString(cf.counts));
                }
            }
        });

        findViewById(R.id.pos_plus).setOnClickListener(v -> {
            // Behaves like the add button; plus is only visible while the dish is already in the
            // cart.
            CartAction.addtocart(idfood, namefood, idseller, price, valuta);
            System.setProperty("needrefresh", "true");
            findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);
            findViewById(R.id.pos_minus).setVisibility(View.VISIBLE);
            findViewById(R.id.pos_plus).setVisibility(View.VISIBLE);
            positionCount.setVisibility(View.VISIBLE);
            for (CartFood cf : CartAction.listfoodincart) {
                if (cf.foodid.equals(idfood)) {
                    positionCount.setText(Integer.toString(cf.counts));
                }
            }
        });

        findViewById(R.id.pos_minus).setOnClickListener(v -> {
            // After the removal the list is searched again: if the dish is gone the add button
            // returns, otherwise the new count is shown.
            CartAction.deletefromcart(idfood);
            boolean stillInCart = false;
            for (CartFood cf : CartAction.listfoodincart) {
                if (cf.foodid.equals(idfood)) {
                    stillInCart = true;
                    findViewById(R.id.button_addtocart).setVisibility(View.INVISIBLE);
                    findViewById(R.id.pos_minus).setVisibility(View.VISIBLE);
                    findViewById(R.id.pos_plus).setVisibility(View.VISIBLE);
                    positionCount.setVisibility(View.VISIBLE);
                    positionCount.setText(Integer.toString(cf.counts));
                }
            }
            if (!stillInCart) {
                findViewById(R.id.button_addtocart).setVisibility(View.VISIBLE);
                findViewById(R.id.pos_minus).setVisibility(View.INVISIBLE);
                findViewById(R.id.pos_plus).setVisibility(View.INVISIBLE);
                positionCount.setVisibility(View.INVISIBLE);
            }
            System.setProperty("needrefresh", "true");
        });
        //bottommenu
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_menuitem);
        // The menu tab is marked before the listener is attached, so this selection starts no
        // activity.
        bottomNavigationView.setSelectedItemId(R.id.bm_menu);
        // Each tab starts its screen and finishes this one; an unknown id returns false, which
        // leaves the selection unchanged.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_settings:
                    startActivity(new Intent(getApplicationContext(), onSettings.class));
                    finish();
                    return true;
                case R.id.bm_menu:
                    startActivity(new Intent(getApplicationContext(), onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_category:
                    startActivity(new Intent(getApplicationContext(), onCategoryList.class));
                    finish();
                    return true;
                case R.id.bm_map:
                    startActivity(new Intent(getApplicationContext(), onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_cart:
                    startActivity(new Intent(getApplicationContext(), onCart.class));
                    finish();
                    return true;
            }
            return false;
        });

        //меню
        NavigationView nav_menu = findViewById(R.id.left_navigation_menuitem);
        nav_menu.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_hmcook:
                    try {
                        // Opens the other app's start screen by component name; if that throws,
                        // the catch opens its store listing with ACTION_VIEW instead.
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart")));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;
                case R.id.nav_login:
                    startActivity(new Intent(onMenuItemInfo.this, onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(onMenuItemInfo.this, onMessages.class));
                    finish();
                    return true;
                case R.id.nav_mydata:
                    startActivity(new Intent(onMenuItemInfo.this, onProfile.class));
                    finish();
                    return true;
                case R.id.nav_favor:
                    startActivity(new Intent(onMenuItemInfo.this, onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_order0:
                    // The five order entries differ only in the ordertype extra, 0 to 4, handed to
                    // onOrderType.
                    startActivity(new Intent(onMenuItemInfo.this, onOrderType.class).putExtra("ordertype", 0));
                    finish();
                    return true;
                case R.id.nav_order1:
                    startActivity(new Intent(onMenuItemInfo.this, onOrderType.class).putExtra("ordertype", 1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(onMenuItemInfo.this, onOrderType.class).putExtra("ordertype", 2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(onMenuItemInfo.this, onOrderType.class).putExtra("ordertype", 3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(onMenuItemInfo.this, onOrderType.class).putExtra("ordertype", 4));
                    finish();
                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(onMenuItemInfo.this, onSupport.class));
                    finish();
                    return true;
                case R.id.nav_logout:
                    // Logout asks first; only the positive button deletes the account and settings
                    // files, stops ServiceCooking and returns to the main menu.
                    new MaterialAlertDialogBuilder(onMenuItemInfo.this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                                //delete files
                                wasSuccessful = (new File("/data/data/com.hmcooking/files/accinfo.json")).delete();
                                //settings.json
                                wasSuccessful = (new File("/data/data/com.hmcooking/files/settings.json")).delete();
                                stopService(new Intent(onMenuItemInfo.this, ServiceCooking.class));
                                //переключем на главное меню
                                startActivity(new Intent(onMenuItemInfo.this, onMainMenu.class));
                                finish();
                            }).show();
                    return true;
            }
            return false;
        });

        // Without a token the profile and orders groups are hidden; with one, only the login entry
        // is hidden.
        if (idtoken == null) {
            nav_menu.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            nav_menu.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        } else nav_menu.getMenu().findItem(R.id.nav_login).setVisible(false);

        //toolbar
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_menuitem);
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar_menuitem);
        // bitmap_userphoto is read here after its worker was joined above; if the dish did not
        // load, it is still null.
        topAppBar.getMenu().findItem(R.id.goto_seller).setIcon(new BitmapDrawable(getResources(), bitmap_userphoto));
        topAppBar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.goto_seller) {
                // Passes idseller to the seller screen, which is 0 if the dish did not load.
                startActivity(new Intent(onMenuItemInfo.this, onSellerInfo.class).putExtra("idseller", idseller));
                finish();
                return true;
            }
            return false;
        });
        // A tap anywhere on the toolbar opens the drawer.
        topAppBar.setOnClickListener(v -> drawerLayout.open());
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and starts nothing else.
        finish();
    }
}
