/*
 * Shows the about screen. After the base setup, it formats the build's VERSION_NAME into the
 * about_version string and puts the result in tvVersion.
 */
package ru.obneto.views.main;

import android.os.Bundle;
import android.widget.TextView;

import ru.obneto.BuildConfig;
import ru.obneto.R;
import ru.obneto.views.UpActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends UpActivity {

    public AboutActivity() {
        super(R.layout.activity_about, R.string.title_about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }
}
