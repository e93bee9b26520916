/*
 * Fetches the map page with the stored key once, in onCreate, and loads its HTML body into the
 * WebView. An unsuccessful status, an unreadable body or a network failure ends in
 * showInConstruct, which hides the WebView and shows the placeholder text.
 */
package ru.obneto.views;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.web.ApiFactory;

/**
 * The estate map: the page the map call returns, shown in the WebView. When it can't be loaded the
 * "under construction" text shows instead.
 */
public class MapActivity extends UpActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.tvInConstruct)
    TextView tvInConstruct;

    public MapActivity() {
        super(R.layout.activity_map, R.string.title_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ApiFactory.getApi().map(getApiKey()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The API base URL is passed as the base so relative links and images in
                        // the page resolve against the server; string() reads the whole body at
                        // once.
                        webView.loadDataWithBaseURL(ApiFactory.getBaseUrl(), response.body().string(), "text/html", "UTF-8", null);
                        // This return keeps a page that loaded from being hidden by the fallback
                        // below.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                showInConstruct();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showInConstruct();
            }
        });
    }

    private void showInConstruct() {
        webView.setVisibility(View.GONE);
        tvInConstruct.setVisibility(View.VISIBLE);
    }
}
