package com.quarinia.obscura.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the library's activities.
 */
public class ObscuraBaseActivity extends AppCompatActivity {
}
