/*
 * Shows the chat for one request. onCreate reads the request id, binds the list, loads the thread
 * and marks it read on the server, then listens for typed messages. Each load builds a new
 * adapter, attaches it and fills it from the server, so any reload, such as a broadcast while the
 * screen is resumed, drops the old messages first. Sending posts the text with the request id and,
 * on success, adds the message locally rather than reloading. Every call is authorized by the
 * "ApiKey" string from the "Dom" preferences, and one progress dialog covers both loading and
 * sending.
 */
package ru.obneto.views.request;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.RequestMessage;
import ru.obneto.utils.CustomOutcomingMessageViewHolder;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Chat thread for one request, keyed by the "RequestId" extra. Each broadcast while the screen is
 * shown rebuilds the thread.
 */
public class RequestChatActivity extends AppCompatActivity implements MessageInput.InputListener {

    @BindView(R.id.messagesList)
    MessagesList messagesList;
    /**
     * ChatKit treats messages whose author id equals this value as outgoing and draws them with
     * the outgoing holder configured in initMessages.
     */
    protected final String senderId = "0";
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<RequestMessage> messagesAdapter;
    private ProgressDialog progressDialog;
    private int requestId;
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_chat);
        //Устанавливаем тулбар
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);

        Bundle extras = getIntent().getExtras();
        // The value is -1 when the extra is missing. The id goes into every server call below.
        requestId = extras.getInt("RequestId", -1);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.setCancelable(false);
        // Binding must happen before initMessages, which sets the adapter on messagesList.
        ButterKnife.bind(this);
        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {
            }
        };
        initMessages();
        // Runs once per creation, and its result is not inspected.
        markAsRead();
        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; the Up button is handled in onOptionsItemSelected.
        return true;
    }

    private void markAsRead() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        Call<ResponseBody> call = api.requestMarkAsRead(requestId, sharedPreferences.getString("ApiKey", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initMessages() {


        MessagesListAdapter.HoldersConfig holdersConfig = new MessagesListAdapter.HoldersConfig();
        holdersConfig.setIncomingLayout(R.layout.item_custom_incoming_message);
        // Outgoing messages get a custom holder class and layout, while incoming ones keep the
        // default holder with a custom layout.
        holdersConfig.setOutcoming(CustomOutcomingMessageViewHolder.class,
                R.layout.item_custom_outcoming_message
        );


        // A fresh adapter is made on each call, so messages from the previous load are discarded
        // when this one is attached.
        messagesAdapter = new MessagesListAdapter<RequestMessage>(senderId, holdersConfig, imageLoader);
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<RequestMessage>() {
                    @Override
                    public void onMessageViewClick(View view, RequestMessage message) {

                    }
                });
        messagesList.setAdapter(messagesAdapter);

        initMessageList();
    }

    private void initMessageList() {
        // The message is set again on each use because onSubmit shows the same dialog.
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.show();
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        Call<List<RequestMessage>> call = api.requestChat(requestId, sharedPreferences.getString("ApiKey", ""));
        call.enqueue(new Callback<List<RequestMessage>>() {
            @Override
            public void onResponse(Call<List<RequestMessage>> call, Response<List<RequestMessage>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The true flag asks ChatKit to reverse the server's list before appending it
                    // to the end of the thread.
                    messagesAdapter.addToEnd(response.body(), true);
                }
            }

            @Override
            public void onFailure(Call<List<RequestMessage>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSubmit(final CharSequence input) {
        // Empty text sends nothing, and returning true still clears the field.
        if (input.toString().isEmpty()) return true;
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        JsonObject requestJson = new JsonObject();
        // The server receives the request id and the text together in one JSON object.
        requestJson.addProperty("request_id", requestId);
        requestJson.addProperty("message", input.toString());
        Call<ResponseBody> call = api.requestChatMessage(requestJson, sharedPreferences.getString("ApiKey", ""));
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.show();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // Built from the sent text alone, so it appears without waiting for a reload.
                    // addToStart puts it at the newest end and scrolls to it.
                    RequestMessage message = new RequestMessage(input.toString());
                    messagesAdapter.addToStart(message, true);
                } else {
                    // An unsuccessful status is handled as a failure with a null throwable, which
                    // onFailure never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                ((MessageInput) findViewById(R.id.input)).getInputEditText().setText(input);
                // A screen already closed shows nothing.
                if (!isDestroyed()) new AlertDialog.Builder(RequestChatActivity.this).setTitle(R.string.app_name)
                        .setMessage(R.string.error_create_message).setPositiveButton(android.R.string.yes, null).show();
            }
        });

        // The input field is cleared now, before the server answers; a failed send shows the error
        // and puts the text back.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RequestActivity listens for the same action. Only a resumed screen is registered, so it
        // is that screen which refreshes.
        registerReceiver(mReceiver, new IntentFilter("mobi.obneto.service.request"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still shown by a load in flight closes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }


}
