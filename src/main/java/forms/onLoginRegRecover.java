/*
 * Offers three account paths, registration, sign-in and password recovery, each of which opens its
 * screen on top of this one without finishing it, so back from those screens returns here. The
 * toolbar and the back key both close this screen.
 */
package forms;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.hmcooking.R;

public class onLoginRegRecover extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_reg_recover);

        final MaterialToolbar topAppBar = (MaterialToolbar) findViewById(R.id.topAppBar_login_reg_recover);
        topAppBar.setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.buttonreg).setOnClickListener(v -> {
            startActivity(new Intent(this, onReg.class));
        });

        findViewById(R.id.buttonlogin).setOnClickListener(v -> {
            startActivity(new Intent(this, onLogin.class));
        });

        findViewById(R.id.buttonpassrec).setOnClickListener(v -> {
            startActivity(new Intent(this, onRecover.class));
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
