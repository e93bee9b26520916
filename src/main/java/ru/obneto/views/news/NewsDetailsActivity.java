/*
 * Shows a news item in two passes. The row passed in the intent fills the title, date and text at
 * once, then a details request replaces them with the server's copy. A package-private constructor
 * lets a subclass reuse the layout with its own title. initDetails is the step that subclass
 * overrides, and show() fills the three views for both.
 */
package ru.obneto.views.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.News;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * One news item: the title and date of the row it was opened from (extra "News"), then the full
 * item with its text from the server. NotificationDetailsActivity shows a notice the same way.
 */
public class NewsDetailsActivity extends UpActivity {

    ProgressDialog progressDialog;
    TextView tvTitle;
    TextView tvDate;
    TextView tvText;

    public NewsDetailsActivity() {
        this(R.string.news_details_title);
    }

    /**
     * Package-private so that only subclasses in this package can choose a different title.
     */
    NewsDetailsActivity(int titleId) {
        super(R.layout.activity_news_details, titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvText = findViewById(R.id.tvText);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);
        // Called last in onCreate, because it relies on the three text views and the progress
        // dialog set up above.
        initDetails();
    }

    void show(String title, String date, String text) {
        tvTitle.setText(title);
        tvDate.setText(date);
        tvText.setText(text);
    }

    void initDetails() {
        News news = getIntent().getParcelableExtra("News");
        // Filling the views from the extra first means the screen already has content if the
        // request later fails.
        show(news.getTitle(), news.getDate(), news.getDescription());
        progressDialog.show();
        ApiFactory.getApi().newsDetails(news.getId(), getApiKey())
                .enqueue(new Callback<News>() {
                    @Override
                    public void onResponse(Call<News> call, Response<News> response) {
                        // The dialog is dismissed on every outcome. On a non-success code the
                        // values from the extra stay on screen.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            News news = response.body();
                            show(news.getTitle(), news.getDate(), news.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(Call<News> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }
}
