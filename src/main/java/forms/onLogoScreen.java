/*
 * Shows a splash screen with a random background, then opens the main menu. While the splash is up
 * it sets a default search radius and either asks for location permission or stores the last known
 * location in the lat and lon system properties. It also replays the saved cart file into
 * CartAction. A delayed post starts onMainMenu after two seconds; when the firstscreen property is
 * set, onResume also opens the main menu after one second and finishes this screen.
 */
package forms;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import classes.CartAction;
import classes.MyAPI;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.hmcooking.R;

import org.codehaus.plexus.util.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class onLogoScreen extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        MyAPI.checkfiles();

        // The radius is reset to 25 on every launch and stored as a string in the process-wide
        // properties.
        System.setProperty("setting_radius", "25");

        ImageView mainbg = (ImageView) findViewById(R.id.main_bg_start);
        int bg_number = MyAPI.getRandomNumber(6);
        // The drawable is looked up by the name bg followed by the number; getIdentifier returns 0
        // when no drawable has that name.
        mainbg.setImageResource(getResources().getIdentifier("bg"+bg_number, "drawable",  getPackageName()));

        // Location is sought only when neither coordinate has been stored in this process.
        if(System.getProperty("lat")==null & System.getProperty("lon")==null){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
                // The request code comes from onMainMap; when permission is missing, no location
                // is read on this launch.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, onMainMap.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(this, location -> {
                            // getLastLocation gives null when no fix is cached, and then lat and
                            // lon stay unset.
                            if (location != null) {
                                System.setProperty("lat", Double.toString(location.getLatitude()));
                                System.setProperty("lon", Double.toString(location.getLongitude()));
                            }
                        });
            }
        }

        try {
            if(FileUtils.fileExists("/data/data/com.hmcooking/files/cart.json")) {
                JSONObject cart = new JSONObject(FileUtils.fileRead("/data/data/com.hmcooking/files/cart.json"));
                if (cart.has("mycart")) {
                    JSONArray mycart = cart.getJSONArray("mycart");
                    for (int i = 0; i < mycart.length(); i++) {
                        // Restore the saved cart, adding each item once per stored count
                        for (int j = 0; j < mycart.getJSONObject(i).getInt("counts"); j++) {
                            CartAction.addtocart(mycart.getJSONObject(i).getInt("idfood"),
                                    mycart.getJSONObject(i).getString("foodname"),
                                    mycart.getJSONObject(i).getInt("seller"),
                                    mycart.getJSONObject(i).getString("price"),
                                    mycart.getJSONObject(i).getString("valuta"));
                        }
                    }
                }
            }
        } catch (Exception e){}

        Handler handler = new Handler(Looper.getMainLooper());
        // This post does not finish the splash, so the splash stays below the main menu.
        handler.postDelayed( () -> {
            startActivity(new Intent(this, onMainMenu.class));
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When firstscreen is set, coming back to this screen moves on to the main menu after one
        // second and closes the splash.
        if(System.getProperty("firstscreen")!=null){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                startActivity(new Intent(this, onMainMenu.class));
                finish();
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
