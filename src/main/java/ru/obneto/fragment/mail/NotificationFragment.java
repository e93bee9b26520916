/*
 * Shows a pull-to-refresh list of messages fetched from the web API. Tapping a message opens its
 * details screen, and the create_message menu item opens a compose screen. Creating the view binds
 * the widgets and starts a load through initMessages, and each swipe repeats that load. The
 * activity saved in onAttach is the context for the API key lookup, the adapter and both Intents,
 * so it must be set before the view is created.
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
import ru.obneto.adapters.MessagesAdapter;
import ru.obneto.models.Message;
import ru.obneto.views.mail.CreateMessageActivity;
import ru.obneto.views.news.NotificationDetailsActivity;
import ru.obneto.web.ApiFactory;

public class NotificationFragment extends Fragment{
    private AppCompatActivity _activity;
    @BindView(R.id.lvMail)
    ListView lvMail;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    MessagesAdapter messagesAdapter;
    private List<Message> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mail, container, false);
        // The bound fields are used by the refresh listener and by initMessages just below, so
        // binding must happen first.
        ButterKnife.bind(this, view);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMessages();
            }
        });

        // The initial load runs here and turns the spinner on at once. The list is filled later,
        // when the callback runs.
        initMessages();

        setHasOptionsMenu(true);
        // The list shows empty_view until an adapter with at least one message is installed.
        this.lvMail.setEmptyView(this.empty_view);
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
        int selectedItemId = item.getItemId();
        // Any item other than create_message goes to the default handling. create_message is
        // handled here, and returning true marks it as consumed.
        if (selectedItemId != R.id.create_message) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(_activity, CreateMessageActivity.class));
        return true;
    }

    @OnItemClick(R.id.lvMail)
    void onItemClick(int position) {
        // The adapter can be used safely here, since rows only appear after a successful load has
        // set it.
        Message message = messagesAdapter.getItem(position);

        Intent intent = new Intent(_activity, NotificationDetailsActivity.class);
        intent.putExtra("Message", message);

        startActivity(intent);
    }

    private void initMessages() {
        this.swipeRefresh.setRefreshing(true);

        // The key comes from the private "Dom" preferences. If none is saved, an empty string is
        // sent as the key.
        ApiFactory.getApi().messageList(_activity.getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("ApiKey", ""))
                .enqueue(new Callback<List<Message>>() {
                    @Override
                    public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                        swipeRefresh.setRefreshing(false);

                        if (response.isSuccessful()){
                            // A fresh adapter replaces the old one on every successful response,
                            // so only the newest list is displayed.
                            messagesAdapter = new MessagesAdapter(_activity, response.body());
                            lvMail.setAdapter(messagesAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Message>> call, Throwable t) {
                        // A failed request only stops the spinner, as an unsuccessful response
                        // does. The previously shown messages remain.
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }
}
