/*
 * Sends a password-recovery request for an email address and shows the outcome in a message line.
 * The button first checks the address with onReg.isValidEmail and requires it to be longer than
 * five characters. A valid address is posted as a multipart form on a new thread, and the reply is
 * stored in the json field and parsed back on the UI thread. Status 200 shows the sent-password
 * text, 110 shows the user-not-found text, and anything else shows the generic error.
 */
package forms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.MyAPI;

import com.google.android.material.appbar.MaterialToolbar;
import com.hmcooking.R;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class onRecover extends AppCompatActivity {

    String json="";
    int error=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recover);

        //recover_email
        TextView errormessage = findViewById(R.id.onrecover_errormessage);
        TextView user = findViewById(R.id.onrecover_email);
        ProgressBar progrbar = findViewById(R.id.onrecover_progressBar);

        //Logo Click
        MaterialToolbar topbar = findViewById(R.id.topAppBar_recover);
        // The toolbar acts as a back control: tapping it closes this screen.
        topbar.setOnClickListener(v -> finish());

        findViewById(R.id.onrecover_button).setOnClickListener(v -> {
            // The progress bar is shown before the check, so the else branch below hides it again
            // when the address is rejected.
            progrbar.setVisibility(View.VISIBLE); // Progress

            if (onReg.isValidEmail((user.getText().toString())) & user.getText().toString().length()>5) {

                // SEND DATA TO SERVER
                Thread postThread = new Thread(() -> {

                    try {
                        OkHttpClient client = new OkHttpClient();

                        MultipartBody multipartBody = null;
                        {
                            // The form carries the action name, the entered email, the language
                            // code of the device's default Locale, a fixed cook_user value of 2
                            // and the app version from MyAPI.getver.
                            multipartBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("action", "recoverpass")
                                    .addFormDataPart("email", user.getText().toString())
                                    .addFormDataPart("lang", Locale.getDefault().getLanguage())
                                    .addFormDataPart("cook_user", String.valueOf(2))
                                    .addFormDataPart("app_ver", MyAPI.getver()).build();
                        }
                        Request request = new Request.Builder()
                                .url("https://service.example/api/")
                                .post(multipartBody)
                                .build();

                        // The reply is written into a field for the UI thread to read; a network
                        // error leaves it empty.
                        json = Objects.requireNonNull(client.newCall(request).execute().body()).string(); // Read Answer
                    } catch (IOException ignored) {
                        json = "";
                    } // END DATA SEND

                    // The answer is parsed on the UI thread once it has come, so the screen is
                    // not frozen and the progress bar turns meanwhile.
                    runOnUiThread(() -> {
                        // PARSE ANSWER; an answer that is missing, unreadable or of another status
                        // shows the error line
                        progrbar.setVisibility(View.INVISIBLE); // Progress
                        // The generic error text is set first and replaced only for status 200 or
                        // 110, so every other outcome, including a short reply or unparsable JSON,
                        // leaves it on screen.
                        errormessage.setVisibility(View.VISIBLE);
                        errormessage.setText(R.string.lang_result_error);
                        if (json.length()>10) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(json);
                                if (jsonObject.has("error")) {
                                    if (jsonObject.getInt("error")==200) {
                                        progrbar.setVisibility(View.INVISIBLE); // Progress
                                        errormessage.setVisibility(View.VISIBLE);
                                        errormessage.setText(R.string.lang_send_password);
                                    } else if (jsonObject.getInt("error")==110) {
                                        progrbar.setVisibility(View.INVISIBLE); // Progress
                                        errormessage.setVisibility(View.VISIBLE);
                                        errormessage.setText(R.string.lang_usernotfound);
                                        // Only the not-found message hides itself, after 10000 ms;
                                        // the success text and the generic error stay visible.
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            errormessage.setVisibility(View.INVISIBLE);
                                        }, 10000);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        } // END if
                    });
                });
                postThread.start(); // RUN DATA SEND TASK

            } else { // END VALIDATE EMAIL
                // A rejected address hides the progress bar and shows the email error for ten
                // seconds, and no request is sent.
                progrbar.setVisibility(View.INVISIBLE); // Progress
                errormessage.setVisibility(View.VISIBLE);
                errormessage.setText(R.string.lang_erroremail);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    errormessage.setVisibility(View.INVISIBLE);
                }, 10000);
            } // END VALIDATE EMAIL

        });
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen and returns to whatever opened it.
        finish();
    }
}
