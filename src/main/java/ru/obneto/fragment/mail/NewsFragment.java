/*
 * Shows a pull-to-refresh list of news items fetched from the web API and opens a details screen
 * for a tapped item. Creating the view binds the widgets and then starts a load through initNews.
 * Each swipe runs the same load again. The activity saved in onAttach is the context for the API
 * key lookup, the adapter and the details Intent, so it must be set before the view is created.
 */
package ru.obneto.fragment.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.NewsAdapter;
import ru.obneto.models.News;
import ru.obneto.views.news.NewsDetailsActivity;
import ru.obneto.web.ApiFactory;

public class NewsFragment extends Fragment {
    private AppCompatActivity _activity;
    @BindView(R.id.lvNews)
    ListView lvNews;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    NewsAdapter newsAdapter;
    private List<News> newsList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding has to come before the refresh listener and initNews below, because both use the
        // bound fields.
        ButterKnife.bind(this, view);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNews();
            }
        });

        // The first load starts here, so the spinner shows as soon as the view appears. The
        // request finishes later in the callback, not before this method returns.
        initNews();

        setHasOptionsMenu(true);
        // While the list has no adapter, or its adapter holds no items, empty_view is shown in
        // place of the list.
        this.lvNews.setEmptyView(this.empty_view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this._activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvNews)
    void onItemClick(int position) {
        // The adapter is present here because rows exist to tap only after a successful load has
        // installed it.
        News news = newsAdapter.getItem(position);

        Intent intent = new Intent(_activity, NewsDetailsActivity.class);
        intent.putExtra("News", news);

        startActivity(intent);
    }

    private void initNews(){
        this.swipeRefresh.setRefreshing(true);

        // The API key is read from the private "Dom" preferences. If no key is stored, an empty
        // string is sent.
        ApiFactory.getApi().newsList(_activity.getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("ApiKey", ""))
                .enqueue(new Callback<List<News>>() {
                    @Override
                    public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                        swipeRefresh.setRefreshing(false);

                        if (response.isSuccessful()){
                            // Each successful response builds a new adapter over the returned list
                            // instead of merging, so a refresh shows only the latest items.
                            newsAdapter = new NewsAdapter(_activity, response.body());
                            lvNews.setAdapter(newsAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<News>> call, Throwable t) {
                        // A network failure is handled like an unsuccessful response: only the
                        // spinner stops, and whatever list was shown before stays on screen.
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }
}
