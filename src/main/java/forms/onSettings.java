/*
 * Shows and saves user settings: a search radius in km, the user's coordinates and two
 * notification switches, plus the size of cached photos with a button that deletes them. The
 * radius and coordinates live in JVM system properties shared by the whole process, while the
 * switches are read from and written to a JSON file in app storage. Pending coordinates in
 * temp_lat_setting/temp_lon_setting are shown beside the current lat/lon and copied into them only
 * when the toolbar save runs. Saving, clearing the cache and every navigation item except the
 * external app link end by starting an activity and finishing this one.
 */
package forms;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.hmcooking.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

/**
 * Activity behind the settings layout; all of its handlers are wired in onCreate.
 */
public class onSettings extends AppCompatActivity {
    /**
     * Read once in onCreate from MyAPI, index 0 for the user id and index 1 for the token; a null
     * in either hides the notification switches, and a null token also trims the drawer menu.
     */
    String iduser,idtoken;
    /**
     * Set from File.delete in the logout confirmation handler.
     */
    boolean wasSuccessful;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        // Pending coordinates are cleared on every create, so a pick left over from an earlier
        // visit is not shown as new.
        System.clearProperty("temp_lat_setting");
        System.clearProperty("temp_lon_setting");

        Slider settingradius = findViewById(R.id.settingradius);
        TextInputEditText settingcoord = findViewById(R.id.settingcoord);
        SwitchMaterial switch_notif_type0 = findViewById(R.id.switch_notif_type0);
        SwitchMaterial switch_notif_type1 = findViewById(R.id.switch_notif_type1);
        // Both ids must be present for the switches to show; otherwise they are hidden but are
        // still loaded and saved below, so a stored choice is kept while logged out.
        if(iduser!=null && idtoken!=null){

        }else{
            switch_notif_type0.setVisibility(View.GONE);
            switch_notif_type1.setVisibility(View.GONE);
        }

        // The file holds {"systemnotif":0 or 1,"ordernotif":0 or 1} and a switch is checked only
        // for the value 1. A missing file leaves both unchecked, and any failure, such as bad JSON
        // or a non-number value, is swallowed and leaves the remaining switches as they are.
        try {
            if (FileUtils.fileExists("/data/data/com.hmcooking/files/settings.json")) {
                String settings_str = FileUtils.fileRead("/data/data/com.hmcooking/files/settings.json");
                JSONObject settings_obj = new JSONObject(settings_str);
                if(settings_obj.has("systemnotif")){
                    if(settings_obj.getInt("systemnotif")==1) {
                        switch_notif_type0.setChecked(true);
                    }
                }
                if(settings_obj.has("ordernotif")){
                    if(settings_obj.getInt("ordernotif")==1) {
                        switch_notif_type1.setChecked(true);
                    }
                }
            }
        }catch (Exception e){

        }

        // Mirrors the slider into the radius field rounded to whole km, e.g. 12.6 shows as "13km".
        settingradius.addOnChangeListener((slider, value, fromUser) -> {
            TextInputEditText radius = findViewById(R.id.radius);
            radius.setText(Math.round(value) + "km");
        });

        // Opens the location screen; when it closes, onResume redraws this field with any pending
        // coordinates.
        findViewById(R.id.settingcoord).setOnClickListener(v->{
            try {
                startActivity(new Intent(onSettings.this, onMyLocation.class));
            }catch (Exception e){

            }
        });

        // setting_radius holds a whole number of km as text, written on save; with none stored it
        // defaults to "25" and is stored at once, so the property is never left unset after this
        // screen opens.
        if(System.getProperty("setting_radius")!=null){
            settingradius.setValue(Float.parseFloat(Objects.requireNonNull(System.getProperty("setting_radius"))));
        }else{
            System.setProperty("setting_radius","25");
            settingradius.setValue(25);
        }
        // The listener only runs on a change, so the label is filled here for the value just set.
        ((TextInputEditText) findViewById(R.id.radius)).setText(Math.round(settingradius.getValue()) + "km");
        // Uses non-short-circuit &, so both properties are read; it is true only when both pending
        // values exist.
        boolean coordconfirm = System.getProperty("temp_lat_setting") != null & System.getProperty("temp_lon_setting") != null;
        // Each coordinate is cut to its first 6 characters, e.g. "55.751244" shows as "55.751"; a
        // shorter value, e.g. "0.0", shows whole.
        if(coordconfirm) {
            // When lat and lon are both unset, the current part shows the no-data text; the else
            // branch needs both set, since requireNonNull throws NullPointerException for
            // whichever one is missing.
            boolean nocoord = System.getProperty("lat") == null & System.getProperty("lon") == null;
            if (nocoord) {
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + getString(R.string.no_data) + "\n" + getString(R.string.lang_new_mycoord)
                        + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lat_setting"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lon_setting"))) + getString(R.string.lang_mycoord_e));

            }else{
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("lat"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("lon"))) + getString(R.string.lang_mycoord_e)+"\n"+ getString(R.string.lang_new_mycoord)
                        + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lat_setting"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lon_setting"))) + getString(R.string.lang_mycoord_e));
            }

        }else {
            // Without a full pending pair, the saved lat/lon are shown if both exist, else only
            // the no-data text.
            boolean coordavail = System.getProperty("lat") != null & System.getProperty("lon") != null;
            if (coordavail) {
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("lat"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("lon"))) + getString(R.string.lang_mycoord_e));
            }else{
                settingcoord.setText(R.string.no_data);
            }
        }

        // Both folders count toward the cache size and are emptied by the clear button; subfolders
        // and their contents are skipped in both places.
        File photosfolder = new File("/data/data/com.hmcooking/files/photos/");
        File tmpfolder = new File("/data/data/com.hmcooking/files/tmpimg/");

        // Sum of the file sizes in bytes; each length is cast to int before it is added.
        int photoSize = 0;
        if(photosfolder.exists() & photosfolder.isDirectory()){
            // requireNonNull throws if listFiles returns null, which it does when the directory
            // cannot be listed.
            for (File file : Objects.requireNonNull(photosfolder.listFiles())){
                if (file.isFile()){
                    photoSize += (int) file.length();
                }
            }
        }
        if(tmpfolder.exists() & tmpfolder.isDirectory()){
            for (File file : Objects.requireNonNull(tmpfolder.listFiles())){
                if (file.isFile()){
                    photoSize += (int) file.length();
                }
            }
        }
        TextView tmpfilesize = (TextView) findViewById(R.id.tmpfilesize);
        // The size is rounded up to whole Kbytes. For example, 1500 bytes shows as "2.0 Kbytes".
        tmpfilesize.setText((Math.ceil(photoSize/1024.0))+" Kbytes");

        // Deletes only the plain files in the two folders and ignores a delete that fails, then
        // restarts this screen.
        findViewById(R.id.clearcache).setOnClickListener(v->{

            if(photosfolder.exists() & photosfolder.isDirectory()) {
                for (File file : Objects.requireNonNull(photosfolder.listFiles())) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }

            if(tmpfolder.exists() & tmpfolder.isDirectory()) {
                for (File file : Objects.requireNonNull(tmpfolder.listFiles())) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }

            // Restart the activity so the displayed cache size is refreshed
            Intent intent = getIntent();
            // The fresh instance reruns onCreate, which recounts the size and also clears any
            // pending coordinates.
            finish();
            startActivity(intent);
        });

        BottomNavigationView mainMenu = (BottomNavigationView) findViewById(R.id.bottom_navigation_setting);

        // The current tab is selected before the listener is attached, so this call does not
        // navigate; bm_settings has no case below, so tapping it again returns false.
        mainMenu.setSelectedItemId(R.id.bm_settings);
        // Each other tab opens its screen and finishes this one, so these screens do not stack up.
        mainMenu.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bm_category: {
                    startActivity(new Intent(onSettings.this, onCategoryList.class));
                    finish();
                    return true;
                }
                case R.id.bm_map: {
                    startActivity(new Intent(onSettings.this, onMainMap.class));
                    finish();
                    return true;
                }
                case R.id.bm_cart: {
                    startActivity(new Intent(onSettings.this, onCart.class));
                    finish();
                    return true;
                }
                case R.id.bm_menu: {
                    startActivity(new Intent(onSettings.this, onMainMenu.class));
                    finish();
                    return true;
                }
            }
            return false;
        });

        MaterialToolbar topAppBar = findViewById(R.id.topAppBar_setting);
        topAppBar.setOnMenuItemClickListener(item -> {
            // Save order matters: pending coordinates are copied into lat/lon before they are
            // cleared, and the radius is stored rounded, e.g. 40.4 becomes "40".
            if (item.getItemId() == R.id.topmenusettingsave) {

                System.setProperty("setting_radius",String.valueOf(Math.round(settingradius.getValue())));

                // Each pending value is copied on its own, so a pick missing one axis leaves that
                // axis of lat/lon unchanged.
                if (System.getProperty("temp_lat_setting") != null){
                    System.setProperty("lat", System.getProperty("temp_lat_setting"));
                }
                if (System.getProperty("temp_lon_setting") != null){
                    System.setProperty("lon", System.getProperty("temp_lon_setting"));
                }
                // Set to "true" on every save, whether or not anything changed.
                System.setProperty("needrefresh", "true");
                System.clearProperty("temp_lat_setting");
                System.clearProperty("temp_lon_setting");
                int systemnotif = switch_notif_type0.isChecked()?1:0;
                int ordernotif = switch_notif_type1.isChecked()?1:0;

                // Rewrites the whole file with just these two keys, each 0 or 1; on failure a
                // toast is shown, but the save still goes on to restart the screen.
                try {
                    JSONObject settings = new JSONObject();
                    settings.put("systemnotif",systemnotif);
                    settings.put("ordernotif",ordernotif);
                    FileWriter file = new FileWriter("/data/data/com.hmcooking/files/settings.json");
                    file.write(settings.toString());
                    file.flush();
                    file.close();
                } catch (IOException | JSONException e) {
                    Toast.makeText(onSettings.this, R.string.lang_error, Toast.LENGTH_SHORT).show();
                }

                // Restarting reloads the file and the properties into a fresh screen.
                startActivity(new Intent(onSettings.this, onSettings.class));
                finish();
                return true;
            }
            return false;
        });

        NavigationView navigationDrawer = findViewById(R.id.left_navigation_setting);
        // Drawer items open their screen and finish this one; the five order items share one
        // screen and differ only in the ordertype extra, 0 to 4.
        navigationDrawer.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_login: {
                    startActivity(new Intent(onSettings.this, onLoginRegRecover.class));
                    finish();
                    return true;
                }
                case R.id.nav_mydata: {
                    startActivity(new Intent(onSettings.this, onProfile.class));
                    finish();
                    return true;
                }

                case R.id.nav_order0:{
                    startActivity(new Intent(onSettings.this, onOrderType.class).putExtra("ordertype",0));
                    finish();
                    return true;
                }
                case R.id.nav_order1:{
                    startActivity(new Intent(onSettings.this, onOrderType.class).putExtra("ordertype",1));
                    finish();
                    return true;
                }
                case R.id.nav_order2:{
                    startActivity(new Intent(onSettings.this, onOrderType.class).putExtra("ordertype",2));
                    finish();
                    return true;
                }
                case R.id.nav_order3:{
                    startActivity(new Intent(onSettings.this, onOrderType.class).putExtra("ordertype",3));
                    finish();
                    return true;
                }
                case R.id.nav_order4:{
                    startActivity(new Intent(onSettings.this, onOrderType.class).putExtra("ordertype",4));
                    finish();
                    return true;
                }

                case R.id.nav_messages: {
                    startActivity(new Intent(onSettings.this, onMessages.class));
                    finish();
                    return true;
                }
                case R.id.nav_favor: {
                    startActivity(new Intent(onSettings.this, onFavourites.class));
                    finish();
                    return true;
                }
                case R.id.nav_support: {
                    startActivity(new Intent(onSettings.this, onSupport.class));
                    finish();
                    return true;
                }
                // Starts an explicit activity in another app without finishing this one. If that
                // fails, for example with ActivityNotFoundException when the app is not installed,
                // a store page is opened through ACTION_VIEW instead.
                case R.id.nav_hmcook:{
                    try {
                        Intent launchIntent = new Intent()
                                .setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart"));
                        startActivity(launchIntent);
                    }catch (Exception e){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook"));
                        startActivity(intent);
                    }
                    return true;
                }
                // Logs out only after confirmation: it deletes the account file and the settings
                // file, stops ServiceCooking and goes to the main menu. The delete results do not
                // change this flow.
                case R.id.nav_logout: {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    dialogBuilder.setTitle(R.string.lang_exit);
                    dialogBuilder.setNegativeButton(R.string.lang_no, (dialog, which) -> {
                        dialog.dismiss();
                    });
                    dialogBuilder.setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                        File deletefile = new File("/data/data/com.hmcooking/files/accinfo.json");
                        wasSuccessful = deletefile.delete();
                        deletefile = new File("/data/data/com.hmcooking/files/settings.json");
                        wasSuccessful = deletefile.delete();
                        stopService(new Intent(onSettings.this, ServiceCooking.class));

                        startActivity(new Intent(onSettings.this, onMainMenu.class));
                        finish();
                    });
                    dialogBuilder.show();
                    return true;
                }
            }
            return false;
        });

        // A null token hides the profile and order groups; otherwise only the login item is
        // hidden.
        if (idtoken==null) {
            navigationDrawer.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationDrawer.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }else{
            navigationDrawer.getMenu().findItem(R.id.nav_login).setVisible(false);
        }

        final DrawerLayout mainDrawer = (DrawerLayout) findViewById(R.id.drawer_layout_setting);
        // Tapping the toolbar itself opens the drawer, while its menu items go to the save
        // listener above.
        topAppBar.setOnClickListener(v -> mainDrawer.open());

    }

    /**
     * Rebuilds the coordinate text with the same rules as onCreate, so the field shows a pending
     * pick after the user returns from the location screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TextView settingcoord = findViewById(R.id.settingcoord);
        boolean coordconfirm = System.getProperty("temp_lat_setting") != null & System.getProperty("temp_lon_setting") != null;
        if(coordconfirm) {
            boolean nocoord = System.getProperty("lat") == null & System.getProperty("lon") == null;
            if (nocoord) {
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + getString(R.string.no_data) + "\n" + getString(R.string.lang_new_mycoord)
                        + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lat_setting"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lon_setting"))) + getString(R.string.lang_mycoord_e));

            }else{
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("lat"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("lon"))) + getString(R.string.lang_mycoord_e)+"\n"+ getString(R.string.lang_new_mycoord)
                        + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lat_setting"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("temp_lon_setting"))) + getString(R.string.lang_mycoord_e));
            }

        }else {
            boolean coordavail = System.getProperty("lat") != null & System.getProperty("lon") != null;
            if (coordavail) {
                settingcoord.setText(getString(R.string.lang_cur_mycoord) + " " + String.format("%.6s", Objects.requireNonNull(System.getProperty("lat"))) + getString(R.string.lang_mycoord_n) + ",  "
                        + String.format("%.6s", Objects.requireNonNull(System.getProperty("lon"))) + getString(R.string.lang_mycoord_e));
            }else{
                settingcoord.setText(R.string.no_data);
            }
        }
    }

    /**
     * Back always opens the main menu and finishes this screen rather than returning to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(onSettings.this, onMainMenu.class));
        finish();
    }
}
