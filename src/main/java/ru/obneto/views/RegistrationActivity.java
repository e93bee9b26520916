/*
 * Shows the registration layout and holds no behavior of its own beyond inflating it.
 */
package ru.obneto.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.obneto.R;

public class RegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_fias_flat);

    }


}
