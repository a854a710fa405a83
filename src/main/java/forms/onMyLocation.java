/*
 * Lets the user pick a point on a Google map and hands it back through system properties. The map
 * opens on the position held in the lat and lon properties. Each tap moves the single marker and
 * updates the fields. OK writes the point to temp_lat_setting and temp_lon_setting and closes the
 * screen. Without location permission the screen asks for it, and a grant makes the map be set up
 * again through onMapReady.
 */
package forms;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hmcooking.R;

import java.util.Objects;

public class onMyLocation extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * The point OK stores: the stored position the map opens on, then the last tap. They stay 0
     * only when neither is there.
     */
    private double lat=0, lon=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylocation);
        findViewById(R.id.mylocationok).setOnClickListener(v -> {
            // The point is stored as text in process-wide system properties; with no stored
            // position and no tap, both values are 0.0.
            System.setProperty("temp_lat_setting", Double.toString(lat));
            System.setProperty("temp_lon_setting", Double.toString(lon));
            this.finish();
        });
        findViewById(R.id.backprofile).setOnClickListener(v -> finish());
        //Permission check
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asks for fine location only when neither fine nor coarse location is granted; the
            // map is loaded either way.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapSettingGoogle);
        // Registers this activity so onMapReady runs once the map is ready.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Once location is granted, the map is set up again with the my-location layer, its controls
     * and the stored position.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapSettingGoogle)).getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        //Permission calling
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without permission the map gets no my-location layer or stored marker here; a later
            // grant calls getMapAsync again, which comes back into this method.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
        else{
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            //Set current position
            if ((System.getProperty("lat") != null) & (System.getProperty("lon") != null)){
                //set current position
                LatLng latLng = new LatLng(Double.parseDouble(Objects.requireNonNull(System.getProperty("lat"))), Double.parseDouble(Objects.requireNonNull(System.getProperty("lon"))));
                googleMap.addMarker(new MarkerOptions().position(latLng));
                lat = latLng.latitude;
                lon = latLng.longitude;
                // Centres the camera on the stored point at zoom level 12.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
            }
        }


        // The tap listener is set in both branches, so picking a point works even without location
        // permission.
        googleMap.setOnMapClickListener(latLng -> {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            lat=latLng.latitude;
            lon=latLng.longitude;
            //Clear map before setting the new marker
            googleMap.clear();
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

            googleMap.addMarker(markerOptions);

        });

    }
}
