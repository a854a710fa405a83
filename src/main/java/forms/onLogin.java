/*
 * Signs a user in with a login and password, then stores the returned id and token. onCreate first
 * asks MyAPI for saved credentials: when both are missing it shows the form, otherwise it goes
 * straight to onMainMenu. The sign-in button posts the fields on a background thread, and the UI
 * thread reads the reply. On error 200 it writes the account and settings files, sets the
 * needrefresh system property, starts ServiceCooking in the foreground and opens the main menu.
 * Any other error code shows an error label for four seconds.
 */
package forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.hmcooking.R;

import java.io.FileWriter;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import services.ServiceCooking;

public class onLogin extends AppCompatActivity {
    String idtoken;
    String iduser;
    String json = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAPI.checkfiles();
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];

        // The form is shown only when both id and token are null; if either one is set, the user
        // is taken straight to the main menu.
        if(iduser==null & idtoken==null){
            setContentView(R.layout.login);
            final MaterialToolbar topAppBar = (MaterialToolbar) findViewById(R.id.topAppBar_login);
            topAppBar.setOnClickListener(v -> {
                finish();
            });

            findViewById(R.id.login_signin).setOnClickListener(v -> {
                TextView login = (TextView) findViewById(R.id.login_email_signip);
                TextView pass = (TextView) findViewById(R.id.login_password_signin);
                // The text is read on the UI thread before the thread starts, because the worker
                // thread must not touch views.
                String login_string = login.getText().toString();
                String pass_string = pass.getText().toString();
                Thread myThread = new Thread(() -> {
                    try{
                        MultipartBody formBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("login", login_string)
                                .addFormDataPart("pass", pass_string)
                                .addFormDataPart("cook_user", String.valueOf(2))
                                .addFormDataPart("app_ver", MyAPI.getver())
                                .build();
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url("https://api.foodservice.example/api/").post(formBody)
                                .build();

                        // On any exception json is set to "", so the length check below reports
                        // the failure.
                        json = Objects.requireNonNull(client.newCall(request).execute().body()).string();
                    } catch (Exception e){ json = ""; }
                    // The reply is read on the UI thread once it has come, so the screen is not
                    // frozen while it comes.
                    runOnUiThread(() -> {
                        // A reply of 10 characters or fewer means the request failed.
                        if(json.length()>10){
                            try {
                                JSONObject jobject = new JSONObject(json);
                                // A reply with no error field, or any failure while writing the
                                // files, throws and is swallowed, so nothing visible happens.
                                if(jobject.getInt("error")==200){
                                    JSONObject create_token = new JSONObject();
                                    create_token.put("id", jobject.getInt("id"));
                                    create_token.put("token", jobject.getString("token"));

                                    // FileWriter without append replaces the file, so a previous
                                    // account's id and token are overwritten.
                                    FileWriter file = new FileWriter("/data/data/com.hmcooking/files/accinfo.json");
                                    file.write(create_token.toString());
                                    file.flush();
                                    file.close();
                                    // needrefresh is a system property, so any code in this
                                    // process can read it.
                                    System.setProperty("needrefresh", "true");

                                    JSONObject create_notif = new JSONObject();
                                    // Both notification flags are set to 1 on each sign-in,
                                    // replacing what settings.json held before; logout in
                                    // onFavourites deletes this same file.
                                    create_notif.put("systemnotif", 1);
                                    create_notif.put("ordernotif", 1);

                                    FileWriter filenotif = new FileWriter("/data/data/com.hmcooking/files/settings.json");
                                    filenotif.write(create_notif.toString());
                                    filenotif.flush();
                                    filenotif.close();

                                    // A service started this way must call startForeground soon
                                    // after it starts, or Android stops it.
                                    startForegroundService(new Intent(onLogin.this, ServiceCooking.class));
                                    startActivity(new Intent(this, onMainMenu.class));
                                    finish();
                                } else {
                                    findViewById(R.id.errorlogin).setVisibility(View.VISIBLE);
                                    Handler handlerError = new Handler(Looper.getMainLooper());
                                    // The label is hidden again 4000 ms later; each failed attempt
                                    // posts its own hide.
                                    handlerError.postDelayed(() -> {
                                        findViewById(R.id.errorlogin).setVisibility(View.INVISIBLE);
                                    }, 4000);
                                }
                            } catch (Exception e){}
                        } else {
                            Toast.makeText(onLogin.this, R.string.lang_result_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                });
                myThread.start();
            });
        } else {
            startActivity(new Intent(this, onMainMenu.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and returns to whatever opened it.
        finish();
    }
}
