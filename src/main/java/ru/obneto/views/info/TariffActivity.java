package ru.obneto.views.info;

import androidx.appcompat.app.AppCompatActivity;

public class TariffActivity extends AppCompatActivity {
}
