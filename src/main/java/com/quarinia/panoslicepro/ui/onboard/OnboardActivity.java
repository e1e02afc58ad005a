/*
 * Plain screen with one button: it inflates its layout, and a tap on the getStarted view starts
 * home and finishes this activity and those below it in the task with the same affinity.
 * attachBaseContext wraps the base context with the stored language so resources resolve in it.
 */
package com.quarinia.panoslicepro.ui.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;

/**
 * Welcome page after the e-mail is verified; "Get started" opens home and closes the sign-up
 * screens.
 */
public class OnboardActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, OnboardActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);
        findViewById(R.id.getStarted).setOnClickListener(view -> {
            startActivity(HomeActivity.newIntent(this));
            finishAffinity();
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Done here because the language must be in place before the activity reads any resource.
        super.attachBaseContext(LanguageManager.setLocale(base, LanguageManager.getLanguage(base)));
    }
}
