package ru.obneto.views.marketplace;

import androidx.appcompat.app.AppCompatActivity;

public class MarketplaceExternalServiceActivity extends AppCompatActivity {
}
