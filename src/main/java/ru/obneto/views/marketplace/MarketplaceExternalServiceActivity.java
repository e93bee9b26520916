package ru.obneto.views.marketplace;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.obneto.R;
import ru.obneto.models.MarketplaceCompany;
import ru.obneto.views.UpActivity;

/**
 * Opens the service link of the company in the "Company" extra inside the app.
 */
public class MarketplaceExternalServiceActivity extends UpActivity {

    public MarketplaceExternalServiceActivity() {
        super(R.layout.activity_marketplace_external_service, R.string.marketplace_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketplaceCompany company = getIntent().getParcelableExtra("Company");

        // The page and the links it follows stay in this view rather than in a browser.
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(company.getServiceLink());
    }
}
