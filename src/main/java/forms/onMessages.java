/*
 * Shows the signed-in user's notifications. It reads the user id and token from MyAPI and sends
 * them in a multipart form on a background thread. It then fills the list on the UI thread from
 * the JSON reply. Tapping a row fetches that one notification, marks it read through MyAPI when
 * its readmsg is not 2, and shows its id, text, title and time in a dialog. Items in the bottom
 * bar, top bar and drawer each start a screen and finish this one; refresh and mark-all-read
 * restart this same screen.
 */
package forms;

import adapters.AdapterMessages;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.CartAction;
import classes.CartFood;
import classes.MyAPI;
import classes.MyMessages;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

public class onMessages extends AppCompatActivity {
    /**
     * Both come from MyAPI.get_iduser_idtoken(); a null token means no signed-in user and also
     * decides which drawer items are shown.
     */
    String iduser, idtoken;
    /**
     * Holds the raw reply of the list request; it starts empty, so if the request fails, parsing
     * throws and no adapter is set.
     */
    String json = "";
    /**
     * Receives the result of each file delete done on logout.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymessages);

        //Login check
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];
        // With no token the login screen is opened in place of this one.
        if(idtoken == null){
            startActivity(new Intent(onMessages.this, onLoginRegRecover.class));
            finish();
        }
        for(CartFood item: CartAction.listfoodincart){
        }

        //Query get notification

        ListView listviewmessages = findViewById(R.id.listMessages);
        // Sends the list request synchronously, so it must run off the UI thread, because OkHttp's
        // execute() blocks until the reply arrives. Any exception is swallowed and leaves json
        // unchanged.
        Runnable runnable = () -> {
            try {
                // The form carries the action name, the user id and token, a fixed cook_user value
                // and the app version from MyAPI.getver().
                MultipartBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("action", "getallnotification")
                        .addFormDataPart("id", iduser)
                        .addFormDataPart("token", idtoken)
                        .addFormDataPart("cook_user", String.valueOf(2))
                        .addFormDataPart("app_ver", MyAPI.getver())
                        .build();
                Request request = new Request.Builder().url("https://api.foodorders.example/api/").post(formBody).build();
                OkHttpClient client = new OkHttpClient();
                // try-with-resources closes the response after its whole body has been read into
                // json.
                try (Response response = client.newCall(request).execute()) {
                    json = Objects.requireNonNull(response.body()).string();
                }
            } catch (Exception e) {
            }

        };
        // The list is filled on the UI thread once the answer has come, so the screen is not
        // frozen while it comes.
        Thread thread = new Thread(() -> {
            // The request runs to its end on this thread first, and only then is parsing posted to
            // the UI thread, so the UI step always reads the finished json value.
            runnable.run();
            runOnUiThread(() -> {
                    //Pars query and get data
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The list is built only when the reply has error equal to 200; any JSON
                    // failure is caught at the end and leaves the list unset.
                    if (jsonObject.has("error")) {
                        if ((jsonObject.getInt("error") == 200)){
                            if(jsonObject.has("msg")){
                                JSONArray arrayListMsg = jsonObject.getJSONArray("msg");
                                ArrayList<MyMessages> list = new ArrayList<>();
                                // Each msg entry becomes one MyMessages from its id, title,
                                // message, typemes, datecreate and readmsg fields; one missing or
                                // mistyped field throws, and then no adapter is set at all.
                                for (int i =0; i < arrayListMsg.length(); i++ ){
                                    list.add(new MyMessages(
                                                    arrayListMsg.getJSONObject(i).getInt("id"),
                                                    arrayListMsg.getJSONObject(i).getString("title"),
                                                    arrayListMsg.getJSONObject(i).getString("message"),
                                                    arrayListMsg.getJSONObject(i).getInt("typemes"),
                                                    arrayListMsg.getJSONObject(i).getInt("datecreate"),
                                                    arrayListMsg.getJSONObject(i).getInt("readmsg"))


                                    );

                                }
                                // The adapter and the click listener share this list, so a tapped
                                // position maps straight to its MyMessages entry.
                                listviewmessages.setAdapter(new AdapterMessages(this, R.layout.mymessages, list));
                                listviewmessages.setOnItemClickListener((adapterView, view, position, id) -> {
                                    MyMessages message = list.get(position);
                                    //--query one notification id
                                    String one_notification = MyAPI.getNotificationbyid(message.messageid);
                                    //MessageId Dialog
                                    View dialogMessageId = LayoutInflater.from(onMessages.this).inflate(R.layout.messageid, null);
                                    // Replies of 10 characters or fewer are treated as empty, and
                                    // no dialog is shown.
                                    if (one_notification.length() > 10){
                                        try {
                                            JSONObject jsonObjectMsg = new JSONObject(one_notification);
                                            if (jsonObjectMsg.has("error")){
                                                if (jsonObjectMsg.getInt("error") == 200){
                                                    if(jsonObjectMsg.has("msg")){
                                                        JSONArray jarr = jsonObjectMsg.getJSONArray("msg");
                                                        // Only the first entry of msg is used. When its
                                                        // readmsg is anything but 2, the notification is
                                                        // marked read through MyAPI before the dialog opens.
                                                        if(jarr.getJSONObject(0).getInt("readmsg") != 2){
                                                            MyAPI.readNotification(message.messageid);
                                                        }
                                                        //Set data to Dialog
                                                        ((TextView)dialogMessageId.findViewById(R.id.messageid)).
                                                                setText("ID: "+jarr.getJSONObject(0).getInt("id"));
                                                        ((TextView)dialogMessageId.findViewById(R.id.bodymessage)).
                                                                setText(jarr.getJSONObject(0).getString("message"));
                                                        TextView datecreate = dialogMessageId.findViewById(R.id.messagedatecreate);
                                                        // datecreate is in seconds and Date takes
                                                        // milliseconds; multiplying by the long 1000L widens
                                                        // the int first so the product cannot overflow, e.g.
                                                        // 90 becomes 90000.
                                                        Date date = new Date(jarr.getJSONObject(0).getInt("datecreate")*1000L);
                                                        // Formats as hours:minutes, two spaces, then
                                                        // day.month.year, using the device's default locale
                                                        // and time zone.
                                                        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm  dd.MM.yyyy");
                                                        datecreate.setText(timeformat.format(date));
                                                        new MaterialAlertDialogBuilder(onMessages.this)
                                                                .setTitle(jarr.getJSONObject(0).getString("title"))
                                                                .setView(dialogMessageId)
                                                                .setNegativeButton(R.string.lang_ok, (dialog, which) -> dialog.dismiss())
                                                                .show();
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });
                            }else {
                                // With error 200 but no msg array, the list is hidden. A reply
                                // with any other error leaves it visible and empty.
                                listviewmessages.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                } catch (Exception ignored) {
                }
            });
        });
        thread.start();

        //BottomPanelNavigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_messages);
        // Selecting this item before the listener is attached highlights it in the bar without
        // starting another screen.
        bottomNavigationView.setSelectedItemId(R.id.bm_menu);
        // Each known item opens its screen and finishes this one; returning true keeps the item
        // selected, and false for an unknown id leaves the selection as it was.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.bm_menu:
                    startActivity(new Intent(onMessages.this, onMainMenu.class));
                    finish();
                    return true;
                case R.id.bm_cart:
                    startActivity(new Intent(onMessages.this, onCart.class));
                    finish();
                    return true;
                case R.id.bm_map:
                    startActivity(new Intent(onMessages.this, onMainMap.class));
                    finish();
                    return true;
                case R.id.bm_category:
                    startActivity(new Intent(onMessages.this, onCategoryList.class));
                    finish();
                    return true;
                case R.id.bm_settings:
                    startActivity(new Intent(onMessages.this, onSettings.class));
                    finish();
                    return true;
            }
            return false;
        });

        //Top panel
        MaterialToolbar topAppBar = findViewById(R.id.topAppBar_messages);
        topAppBar.setOnMenuItemClickListener(menuItem -> {
            switch(menuItem.getItemId())
            {
                case R.id.refresh_messages:
                    // Refresh restarts this activity, which sends the list request again.
                    startActivity(new Intent(onMessages.this, onMessages.class));
                    finish();
                    return true;
                case R.id.mark_all_read:
                    new MaterialAlertDialogBuilder(onMessages.this)
                            .setTitle(R.string.lang_attention)
                            .setMessage(R.string.lang_hint_mark_all_read)
                            // Add action buttons

                            .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())

                            .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                                // After all notifications are marked read through MyAPI, the
                                // activity finishes and restarts with its own intent, so the list
                                // is loaded again.
                                MyAPI.mark_all_notification();
                                finish();
                                startActivity(getIntent());})
                            .show();
                    return true;
            }
            return false;
        });
        //Left panel
        NavigationView navigationView = findViewById(R.id.left_navigation_messages);
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.nav_login:
                    startActivity(new Intent(onMessages.this, onLoginRegRecover.class));
                    finish();
                    return true;
                case R.id.nav_mydata:
                    startActivity(new Intent(onMessages.this, onProfile.class));
                    finish();
                    return true;
                case R.id.nav_support:
                    startActivity(new Intent(onMessages.this, onSupport.class));
                    finish();
                    return true;
                case R.id.nav_order0:
                    // The five order entries open the same screen and differ only in the ordertype
                    // extra, from 0 to 4.
                    startActivity(new Intent(onMessages.this, onOrderType.class).putExtra("ordertype", 0));
                    finish();
                    return true;
                case R.id.nav_order1:
                    startActivity(new Intent(onMessages.this, onOrderType.class).putExtra("ordertype", 1));
                    finish();
                    return true;
                case R.id.nav_order2:
                    startActivity(new Intent(onMessages.this, onOrderType.class).putExtra("ordertype", 2));
                    finish();
                    return true;
                case R.id.nav_order3:
                    startActivity(new Intent(onMessages.this, onOrderType.class).putExtra("ordertype", 3));
                    finish();
                    return true;
                case R.id.nav_order4:
                    startActivity(new Intent(onMessages.this, onOrderType.class).putExtra("ordertype", 4));
                    finish();
                    return true;
                case R.id.nav_favor:
                    startActivity(new Intent(onMessages.this, onFavourites.class));
                    finish();
                    return true;
                case R.id.nav_messages:
                    startActivity(new Intent(onMessages.this, onMessages.class));
                    finish();
                    return true;
                case R.id.nav_logout:
                    new MaterialAlertDialogBuilder(onMessages.this)
                            .setTitle(R.string.lang_exit)
                            .setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.lang_yes, (dialog, which) -> {
                                // Logging out deletes the stored account and settings files, stops
                                // ServiceCooking and returns to the main menu.
                                File deletefile = new File("/data/data/com.hmcooking/files/accinfo.json");
                                wasSuccessful = deletefile.delete();
                                deletefile = new File("/data/data/com.hmcooking/files/settings.json");
                                wasSuccessful = deletefile.delete();
                                stopService(new Intent(onMessages.this, ServiceCooking.class));
                                startActivity(new Intent(onMessages.this, onMainMenu.class));
                                finish();})
                            .show();
                    return true;
                case R.id.nav_hmcook:
                    //Open the cook app, or its store page if it is not installed
                    try {
                        startActivity(new Intent().setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart")));
                    } catch (Exception ignored) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook")));
                    }
                    return true;
            }
            return false;
        });
        // Signed out, the profile and orders groups are hidden; signed in, the login entry is
        // hidden instead.
        if (idtoken == null){
            navigationView.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationView.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }
        else{
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
        }
        //Open navigation drawer without toggle
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_messages);
        // A click anywhere on the toolbar opens the drawer, since there is no toggle icon.
        topAppBar.setOnClickListener(v ->{
            mDrawerLayout.open();
        });

    }

}
