/*
 * Registers a new account from an email address. onCreate runs MyAPI.checkfiles, then the sign-up
 * button checks the address with isValidEmail and, if it passes, posts a multipart form on a new
 * thread. The reply lands in the json field and is handled on the UI thread. Status 200 writes the
 * returned id and token to the account file, writes default settings, stops ServiceCooking and
 * opens the main menu; status 101 shows the already-registered message. isValidEmail is static and
 * is also used by onRecover.
 */
package forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.hmcooking.R;

import java.io.FileWriter;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import services.ServiceCooking;

public class onReg extends AppCompatActivity {
    String json="";
    /**
     * Status code of the last parsed reply; only 200 and 101 are acted on.
     */
    int error;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg);

        MyAPI.checkfiles();// Проверяем файлы данных

        TextView errormessage = findViewById(R.id.onreg_errormessage);

        //Logo Click
        MaterialToolbar topbar = findViewById(R.id.topAppBar_reg);
        topbar.setOnClickListener(v -> finish());

        // END TOPBAR

        findViewById(R.id.regnewuser).setOnClickListener((v) -> {
            TextView user = findViewById(R.id.login_email_signup);

            // Only the pattern check applies here, whereas onRecover also requires more than five
            // characters.
            if (isValidEmail(user.getText().toString())) {
                // CHECK DATA GOOD
                // SEND DATA TO SERVER
                Thread postThread = new Thread(() -> {
                    try {
                        OkHttpClient client = new OkHttpClient();
                        MultipartBody multipartBody = null;
                        {
                            // The form has the same fields as the recovery request, with action
                            // "reguser" in place of "recoverpass".
                            multipartBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("action", "reguser")
                                    .addFormDataPart("email", user.getText().toString())
                                    .addFormDataPart("lang", Locale.getDefault().getLanguage())
                                    .addFormDataPart("cook_user", String.valueOf(2))
                                    .addFormDataPart("app_ver", MyAPI.getver()).build();
                        }
                        Request request = new Request.Builder()
                                .url("https://service.example/api/")
                                .post(multipartBody)
                                .build();

                        // A failure leaves json empty, and the length check below then tells the
                        // user so.
                        json = Objects.requireNonNull(client.newCall(request).execute().body()).string(); // Read Answer
                    } catch (Exception ignored) {
                        json = "";
                    }

                    // The answer is parsed on the UI thread once it has come, so the screen is
                    // not frozen while it comes.
                    runOnUiThread(() -> {
                        // PARSE ANSWER
                        if (json.length()>10)
                        {
                            JSONObject jsonObject;
                            try {
                                // Parse errors and file-write errors are caught and dropped below,
                                // so a reply that fails here shows no message.
                                jsonObject = new JSONObject(json);
                                if (jsonObject.has("error"))
                                {
                                    error = jsonObject.getInt("error");
                                    if (error==200)
                                    {
                                        // Both id and token must be present; if either is missing,
                                        // getInt or getString throws and nothing is written or
                                        // opened.
                                        int iduser=jsonObject.getInt("id");
                                        String idtoken=jsonObject.getString("token");
                                        JSONObject accinfo = new JSONObject();
                                        accinfo.put("id", iduser);
                                        accinfo.put("token", idtoken);
                                        // The account file holds only the id and the token, so id
                                        // 42 is saved as an object with id 42 and the returned
                                        // token; the profile screen's logout deletes this file.
                                        FileWriter accfile = new FileWriter("/data/data/com.hmcooking/files/accinfo.json");
                                        accfile.write(accinfo.toString());
                                        accfile.flush();
                                        accfile.close();
                                        // Sets the process-wide system property needrefresh to
                                        // "true" before the service is stopped.
                                        System.setProperty("needrefresh", "true");
                                        stopService(new Intent(this, ServiceCooking.class)); // STOP SERVICE
                                        // AND CREATE SETTINGS FILE
                                        JSONObject settingsinfo = new JSONObject();
                                        // New accounts start with both notification flags on (1);
                                        // this settings file is the other file deleted at logout.
                                        settingsinfo.put("systemnotif", 1);
                                        settingsinfo.put("ordernotif", 1);
                                        FileWriter settingsfile = new FileWriter("/data/data/com.hmcooking/files/settings.json");
                                        settingsfile.write(settingsinfo.toString());
                                        settingsfile.flush();
                                        settingsfile.close();
                                        startActivity(new Intent(this, onMainMenu.class));
                                        finish();
                                    }
                                    // 101 is tested separately after the 200 branch, and any other
                                    // status shows nothing.
                                    if (error==101)
                                    {
                                        errormessage.setVisibility(View.VISIBLE);
                                        errormessage.setText(R.string.lang_regexist);
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> errormessage.setVisibility(View.INVISIBLE), 4000);
                                    }
                                }
                            }
                            catch (Exception ignored) {
                            }
                        } else { // END if data good
                            // A reply of ten characters or fewer, including the empty string left
                            // by a failed request, shows the generic error for four seconds.
                            errormessage.setVisibility(View.VISIBLE);
                            errormessage.setText(R.string.lang_result_error);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> errormessage.setVisibility(View.INVISIBLE), 4000);
                        }
                    });
                });
                postThread.start(); // RUN DATA SEND TASK

            } else { // END VALIDATE EMAIL
                errormessage.setVisibility(View.VISIBLE);
                errormessage.setText(R.string.lang_erroremail);
                // The email error hides itself after 4000 ms, sooner than the ten seconds used on
                // the recovery screen.
                new Handler(Looper.getMainLooper()).postDelayed(() -> errormessage.setVisibility(View.INVISIBLE), 4000);
            } // END VALIDATE EMAIL
        });
    }

    @Override
    public void onBackPressed() { // BACK BUTTON
        finish();
    }
    // Validate Email
    public static boolean isValidEmail(CharSequence target) {
        // Returns false for null or empty input through TextUtils.isEmpty; otherwise the platform
        // EMAIL_ADDRESS pattern must match the whole text.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
