package com.lanvevel.activity.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.utils.EasyPreference;

/**
 * Launcher and logged-out root: every logout and expired session restarts here. A stored
 * "loggedIn" flag skips the intro at once; otherwise the continue button leads to LoginActivity.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LoginActivity itself forwards a logged-in user to MainActivity, so the intro is not
        // shown again once the user has logged in.
        if (EasyPreference.with(this, "BeFitApp").getBoolean("loggedIn", false)) {
            openLogin();
            return;
        }

        setContentView(R.layout.activity_intro);
        Button btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(v -> openLogin());
    }

    /**
     * The clear-task flags make LoginActivity the new root, so back does not return here.
     */
    private void openLogin() {
        Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
