package ru.obneto.views.main;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
}
