/*
 * Lists the user's orders that have one status, chosen by the integer extra "ordertype" (0 to 4).
 * That value picks the header text and is passed to MyAPI.getOrdersByStatus. Each order in the
 * reply becomes an OrderList shown through AdapterOrders, and tapping a row opens onOrderInfo with
 * its id. The bottom bar, toolbar and left drawer each start another screen and finish this one,
 * so this screen does not stay underneath. In onResume, the "needrefreshorders" flag set by
 * onOrderInfo makes this screen restart and fetch the list again.
 */
package forms;

import adapters.AdapterOrders;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import classes.MyAPI;
import classes.OrderList;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hmcooking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.ServiceCooking;

public class onOrderType extends AppCompatActivity {


    /**
     * Both values come from one MyAPI helper. idtoken being null decides which drawer groups are
     * shown.
     */
    String iduser;
    String idtoken;

    /**
     * Kept as a field because the logout lambda assigns it; it holds the result of the last file
     * delete.
     */
    boolean wasSuccessful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ordertype);



        // get_iduser_idtoken is called twice, once for each array index.
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        Intent intent = getIntent();
        // A missing extra defaults to the first status, 0.
        final int ordertype=intent.getIntExtra("ordertype",0);



        TextView statustype=(TextView) this.findViewById(R.id.ordertype_status);

        // Values outside 0 to 4 leave the header with its layout text, but the request below still
        // uses that value.
        switch (ordertype) {
            case 0:

                statustype.setText(R.string.lang_status_order0);
                break;
            case 1:

                statustype.setText(R.string.lang_status_order1);
                break;
            case 2:

                statustype.setText(R.string.lang_status_order2);
                break;
            case 3:

                statustype.setText(R.string.lang_status_order3);
                break;
            case 4:

                statustype.setText(R.string.lang_status_order4);
                break;
        }


        try {
            // As in onOrderInfo, only a reply whose "error" value is exactly 200 is treated as
            // success.
            JSONObject jobj = new JSONObject(MyAPI.getOrdersByStatus(ordertype,0));
            boolean res = false;
            if (jobj.has("error")) {
                if (jobj.getInt("error") == 200) res = true;
            }
            if (res) {
                if(jobj.has("orders")) {
                    JSONArray jsonArray = jobj.getJSONArray("orders");
                    ArrayList<OrderList> listorder = new ArrayList<OrderList>();
                    final  ListView listView = (ListView) this.findViewById(R.id.orderlist);
                    int i=0;
                    while (i < jsonArray.length()) {
                        // Each order needs all six keys. A missing key throws before the adapter
                        // is set, so the list stays empty even for orders already parsed.
                        listorder.add(new OrderList(jsonArray.getJSONObject(i).getInt("orderid"), jsonArray.getJSONObject(i).getInt("orderdate"),jsonArray.getJSONObject(i).getInt("orderrateuser"),jsonArray.getJSONObject(i).getInt("orderratecook"),jsonArray.getJSONObject(i).getInt("orderstatus"), jsonArray.getJSONObject(i).getString("ordersum")));
                        i++;
                    }
                    // With no orders, no adapter is attached and the list stays empty.
                    if(jsonArray.length()>0) {
                        AdapterOrders orderadapt = new AdapterOrders(onOrderType.this, R.layout.ordertype, listorder);
                        listView.setAdapter(orderadapt);
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            // position indexes the same list the adapter was built from, so the
                            // row and the opened order match.
                            startActivity(new Intent(this,onOrderInfo.class).putExtra("orderid",listorder.get(position).orderid));
                        });
                    }

                }
            }
        } catch (JSONException ignored) {
        }



        BottomNavigationView menuBottom=findViewById(R.id.bottom_navigation_orders);
        // The selected item is set before the listener is attached, so this initial selection does
        // not trigger navigation.
        menuBottom.setSelectedItemId(R.id.bm_menu);
        menuBottom.setOnItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.bm_menu: {
                    startActivity(new Intent(this,onMainMenu.class));
                    finish();
                    return true;
                }
                case R.id.bm_category: {
                    startActivity(new Intent(this,onCategoryList.class));
                    finish();
                    return true;
                }
                case R.id.bm_map: {
                    startActivity(new Intent(this,onMainMap.class));
                    finish();
                    return true;
                }
                case R.id.bm_settings: {
                    startActivity(new Intent(this,onSettings.class));
                    finish();
                    return true;
                }
                case R.id.bm_cart: {
                    startActivity(new Intent(this,onCart.class));
                    finish();
                    return true;
                }
                default: return false;
            }
        });

        MaterialToolbar materialToolbar = findViewById(R.id.topAppBar_orders);
        materialToolbar.setOnMenuItemClickListener(menuItem -> {

            // Refresh restarts this screen with the same ordertype, fetching the list again.
            if (menuItem.getItemId() == R.id.refresh_orders) {
                startActivity(new Intent(this, onOrderType.class).putExtra("ordertype", ordertype));
                finish();
                return true;
            }

            return false;
        });


            NavigationView navigationView = findViewById(R.id.left_navigation_orders);

            navigationView.setNavigationItemSelectedListener(item -> {

                switch (item.getItemId()) {
                    case R.id.nav_mydata: {
                        startActivity(new Intent(this,onProfile.class));
                        finish();
                        return true;
                    }
                    // Each status entry relaunches this activity with its own ordertype.
                    case R.id.nav_order0: {
                        startActivity(new Intent(this, onOrderType.class).putExtra("ordertype",0));
                        finish();
                        return true;
                    }
                    case R.id.nav_order1: {
                        startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",1));
                        finish();
                        return true;
                    }
                    case R.id.nav_order2: {
                        startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",2));
                        finish();
                        return true;
                    }
                    case R.id.nav_order3: {
                        startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",3));
                        finish();
                        return true;
                    }
                    case R.id.nav_order4: {
                        startActivity(new Intent(this,onOrderType.class).putExtra("ordertype",4));
                        finish();
                        return true;
                    }
                    case R.id.nav_messages: {
                        startActivity(new Intent(this,onMessages.class));
                        finish();
                        return true;
                    }
                    case R.id.nav_favor: {
                        startActivity(new Intent(this,onFavourites.class));
                        finish();
                        return true;
                    }
                    case R.id.nav_login: {
                        startActivity(new Intent(this,onLoginRegRecover.class));
                        finish();
                        return true;
                    }
                    // Returns true right away; the files are deleted and the service stopped only
                    // after Yes is confirmed. The delete results are not checked before the main
                    // menu opens.
                    case R.id.nav_logout: {

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(onOrderType.this);
                        builder.setTitle(R.string.lang_exit);
                        builder.setNegativeButton(R.string.lang_no, (dialog, which) -> dialog.dismiss()).
                                setPositiveButton(R.string.lang_yes, (dialog, which) -> {


                                    File deletefile = new File("/data/data/com.hmcooking/" + "files/accinfo.json");
                                    wasSuccessful = deletefile.delete();
                                    deletefile = new File("/data/data/com.hmcooking/" + "files/settings.json");
                                    wasSuccessful = deletefile.delete();
                                    stopService(new Intent(this, ServiceCooking.class));
                                            startActivity(new Intent(this,onMainMenu.class));
                                            finish();

                                })
                                .show();

                        return true;
                    }
                    // Tries to start the companion app's activity by explicit component. If
                    // startActivity throws, typically because it is not installed, its store page
                    // is opened instead. This screen stays open in both cases.
                    case R.id.nav_hmcook: {
                        try {
                            Intent launchIntent = new Intent();
                            launchIntent.setComponent(new ComponentName("com.hmcooking.cook", "forms.onStart"));
                            startActivity(launchIntent);
                        } catch (Exception e) {
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.hmcooking.cook"));
                            startActivity(storeIntent);
                        }

                        return true;
                    }
                    case R.id.nav_support: {
                        startActivity(new Intent(this,onSupport.class));
                        finish();
                        return true;
                    }

                    default: return false;
                }
            });



        // Without a token, the profile and orders groups are hidden; with one, the login entry is
        // hidden instead.
        if(idtoken==null) {
            navigationView.getMenu().findItem(R.id.profile_left_menu).setVisible(false);
            navigationView.getMenu().findItem(R.id.orders_left_menu).setVisible(false);
        }
        else {
            navigationView.getMenu().findItem(R.id.nav_login).setVisible(false);
        }



        final DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout_orders);
        //открыть меню кнопкой
        materialToolbar.setOnClickListener(v -> drawerLayout.open());
    }





    @Override
    protected void onResume() {
        super.onResume();


        // Same flag check as in onOrderInfo. Clearing the flag before restarting stops the new
        // instance from restarting again, and getIntent() keeps the current ordertype.
        String s = System.getProperty("needrefreshorders");
        if(s!=null) {
            if (Objects.equals(s, "true"))
            {
                System.clearProperty("needrefreshorders");
                finish();
                startActivity(getIntent());
            }
        }
    }
}
