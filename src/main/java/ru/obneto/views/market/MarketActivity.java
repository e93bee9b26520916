package ru.obneto.views.market;

import androidx.appcompat.app.AppCompatActivity;

public class MarketActivity extends AppCompatActivity {
}
