package ru.obneto.views.marketplace;

import androidx.appcompat.app.AppCompatActivity;

public class MarketplaceSubCategoryActivity extends AppCompatActivity {
}
