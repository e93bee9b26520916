package ru.obneto.views.cars;

import androidx.appcompat.app.AppCompatActivity;

public class CarsActivity extends AppCompatActivity {
}
