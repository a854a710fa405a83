/*
 * Shows product categories as a grid with four cells per row, built from a single MyAPI.getcats
 * reply. Tapping a cell opens the main menu filtered to that category. Each cell's picture is
 * loaded on its own background thread, either from a cached file or by download, and is set on the
 * UI thread. The grid is filled only when the reply has "error" equal to 200 and a "categ" array;
 * otherwise, or on any JSON failure, the table stays empty while the navigation is still wired up.
 */
package forms;

import android.content.ComponentName;
import android.content.Intent;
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import services.ServiceCooking;

public class onCategoryList extends AppCompatActivity {
    /**
     * Read once in onCreate; a null idtoken hides the profile and order groups in the drawer.
     */
    String iduser,idtoken;
    /**
     * Receives the results of the file deletions in the logout handler.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorylist);

        iduser=MyAPI.get_iduser_idtoken()[0];
        idtoken=MyAPI.get_iduser_idtoken()[1];


        // Returns the raw JSON text that is parsed below.
        String jsonstring = MyAPI.getcats();

        TableLayout tl_cats = (TableLayout) findViewById(R.id.table_category);

        int rows;
        TableRow tableRow;
        TableLayout.LayoutParams layoutParams;

        // The screen width in pixels is used to make each picture a quarter of the screen wide.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        try{
            JSONObject jsonObj =  new JSONObject(jsonstring);
            // The value 200 in "error" marks a successful reply; any other reply leaves the grid
            // empty.
            if(jsonObj.has("error") && jsonObj.getInt("error")==200 && jsonObj.has("categ"))
            {
                JSONArray array_categ = jsonObj.getJSONArray("categ");
                // indarr runs across all rows and goes up for every cell, including empty ones, so
                // it always points at the next category.
                int indarr=0;
                // four categories per table row
                for (rows = 0; rows < Math.ceil((float) array_categ.length() / 4); rows++) {
                    tableRow = new TableRow(this);
                    layoutParams = new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    tableRow.setLayoutParams(layoutParams);
                    View cell;
                    for (int i = 0; i < 4; i++) {
                        LayoutInflater lyt = LayoutInflater.from(this);
                        cell = lyt.inflate(R.layout.category_item, null);
                        // Padding cells in the last row keep the layout's default content, so the
                        // row still holds four cells.
                        if(indarr<array_categ.length()) {
                            JSONObject categ = new JSONObject(array_categ.get(indarr).toString());
                            ImageView img = cell.findViewById(R.id.imageView5);
                            // Example: 1080 pixels wide gives cells of ceil(270.0) = 270, so each
                            // image is 270 by 230, with its height 40 pixels less than its width.
                            int width = (int) Math.ceil(metrics.widthPixels / 4.0);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width - 40);
                            img.setPadding(0, 0, 0, 15);
                            img.setLayoutParams(lp);

                            final String pathimg = "http://www.recipes-site.example/img/category/" + categ.getInt("id") + ".png";
                            // catid is final so the click lambda can capture it; it is passed as
                            // the "foodcategory" extra.
                            final int catid = categ.getInt("id");
                            // The cache file is named after the category id inside the tmpimg
                            // folder.
                            final String pathimgstorage = "/data/data/com.hmcooking/files/tmpimg/" + categ.getInt("id") + ".jpg";
                            img.setOnClickListener(vw->{
                                startActivity(new Intent(this,onMainMenu.class).putExtra("foodcategory",catid));
                            });
                            // load the image from the cache or the network; the screen does not
                            // wait for it, and the cell gets it on the UI thread
                            Thread t = new Thread(() -> {
                                try {
                                    // The download happens only when no cached file exists; after
                                    // that the picture is decoded from the file.
                                    if (!FileUtils.fileExists(pathimgstorage)) {
                                        // On the first load the URL is fetched twice: once to fill
                                        // the cache file and once more to decode the bitmap.
                                        FileUtils.copyURLToFile(new URL(pathimg), new File(pathimgstorage));
                                        try (InputStream input = (InputStream) new URL(pathimg).getContent()) {
                                            Bitmap bmpcat = BitmapFactory.decodeStream(input);
                                            // Views can only be changed on the UI thread; if
                                            // decoding returns null, setImageBitmap(null) leaves
                                            // the cell blank.
                                            runOnUiThread(() -> img.setImageBitmap(bmpcat));
                                        }
                                    } else {
                                        Bitmap bmpcat = BitmapFactory.decodeFile(pathimgstorage);
                                        runOnUiThread(() -> img.setImageBitmap(bmpcat));
                                    }

                                } catch (Exception e) {

                                }
                            });
                            t.start();
                            TextView text = cell.findViewById(R.id.category_item_text);
                            text.setText(categ.getString("name"));
                        }
                        tableRow.setGravity(Gravity.CENTER);
                        // Adding at index i keeps the cells in left-to-right order, matching the
                        // order of the categories.
                        tableRow.addView(cell, i);
                        indarr++;
                    }
                    // Rows are placed by index, so the table follows the order of the categories.
                    tl_cats.addView(tableRow, rows);

                }

            }

        }catch (Exception ignored){}

        BottomNavigationView bnv_category = findViewById(R.id.bottom_navigation_category);
        // Marks this screen's item as selected; bm_category has no case below, so choosing it
        // again returns false.
        bnv_category.setSelectedItemId(R.id.bm_category);
        // Each destination starts its activity and finishes this screen.
        bnv_category.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_menu:
                    startActivity(new Intent(this,onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_cart:
                    startActivity(new Intent(this,onCart.class));
                    finish();
                    return true;
                case R.id.bm_map:
                    startActivity(new Intent(this,onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_settings:
                    startActivity(new Intent(this,onSettings.class));
                    finish();
                    return true;
            }
            return false;
        });

        NavigationView nv_category_left = findViewById(R.id.left_navigation_category);
        nv_category_left.setNavigationItemSelectedListener(menuitem->{
            switch (menuitem.getItemId()){
                case R.id.nav_mydata:
                    startActivity(new Intent(this,onProfile.class));
                    finish();
                    return true;

                case R.id.nav_order0:
                    // The ordertype extra, from 0 to 4, tells onOrderType which order list to
                    // show.
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",0));
                    finish();
                    return true;
                case R.id.nav_order1:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",4));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(this,onMessages.class));
                    finish();
                    return true;
                case R.id.nav_favor:
                    startActivity(new Intent(this,onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_login:
                    startActivity(new Intent(this,onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_logout:

                    // The sign-out work runs only if the user confirms in the dialog; the entry
                    // itself returns true straight away.
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no,
                                    (dialogInterface, i) -> dialogInterface.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialogInterface, i) ->
                            {
                                // Removes the stored account and settings files, then stops the
                                // background service before going to the main menu.
                                wasSuccessful=new File("/data/data/com.hmcooking/files/accinfo.json").delete();
                                wasSuccessful=new File("/data/data/com.hmcooking/files/settings.json").delete();
                                stopService(new Intent(this, ServiceCooking.class));
                                startActivity(new Intent(this,onMainMenu.class));
                                finish();
                            })
                            .show();

                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(this,onSupport.class));
                    finish();
                    return true;
                case R.id.nav_hmcook:
                    try {
                        // Launches an activity in another package by explicit component; if it
                        // cannot be started, the catch opens that package's store page.
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook","forms.onStart")));
                    }catch (Exception e){
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;

            }
        return false;
        });

        // With no token, the profile and order groups are hidden; otherwise the login entry is
        // hidden.
        if(idtoken==null)
        {
            nv_category_left.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            nv_category_left.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }else nv_category_left.getMenu().findItem(R.id.nav_login).setVisible(false);
        DrawerLayout dl_category = findViewById(R.id.drawer_layout_category);
        MaterialToolbar tb_category = findViewById(R.id.topAppBar_category);
        // A tap anywhere on the toolbar opens the left drawer.
        tb_category.setOnClickListener(vw->{
            dl_category.open();
        });
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the main menu, and this screen is finished.
        startActivity(new Intent(this, onMainMenu.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
