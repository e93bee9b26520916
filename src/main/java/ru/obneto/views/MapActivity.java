package ru.obneto.views;

import androidx.appcompat.app.AppCompatActivity;

public class MapActivity extends AppCompatActivity {
}
