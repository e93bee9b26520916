package ru.obneto.views.pass;

import androidx.appcompat.app.AppCompatActivity;

public class PassListActivity extends AppCompatActivity {
}
