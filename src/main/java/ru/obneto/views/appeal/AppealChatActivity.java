/*
 * Shows and drives the chat for the single appeal named by the AppealId extra. onCreate sets up
 * the toolbar and progress dialog, binds views, then calls initMessages and markAsRead.
 * initMessages builds a fresh adapter and hands off to initMessageList, which fetches the history.
 * Every request reads the ApiKey from the "Dom" preferences and is enqueued asynchronously, and
 * its Retrofit callbacks on the main thread update the shared dialog and the adapter. onSubmit
 * posts new text, and the broadcast receiver reruns initMessages to rebuild the list.
 */
package ru.obneto.views.appeal;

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
import ru.obneto.models.AppealMessage;
import ru.obneto.utils.CustomOutcomingAppealMessageViewHolder;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Chat screen for one appeal. It loads the history from appealChat, sends new text through
 * appealChatMessage, and reloads the whole list whenever the "mobi.obneto.service.appeal"
 * broadcast arrives while the receiver is registered.
 */
public class AppealChatActivity extends AppCompatActivity implements MessageInput.InputListener {

    /**
     * One non-cancelable dialog shared by history loads and sends; each caller resets its message
     * before showing it.
     */
    private ProgressDialog progressDialog;
    private int appealId;
    /**
     * The adapter treats this as the current user's id: messages whose author id equals it use the
     * outgoing holder, and all others use the incoming layout.
     */
    protected final String senderId = "0";
    /**
     * Replaced on every initMessages call, and the send callbacks read this field when they run,
     * so they add to whichever adapter is current then.
     */
    protected MessagesListAdapter<AppealMessage> messagesAdapter;
    /**
     * Handed to each adapter; its loadImage leaves every ImageView untouched.
     */
    protected ImageLoader imageLoader;

    // Reloads the chat when an appeal update is broadcast
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initMessages();
        }
    };

    @BindView(R.id.messagesList)
    MessagesList messagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_chat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        // Falls back to -1 when the key is absent, and that id is then sent unchanged in every
        // request below.
        appealId = getIntent().getExtras().getInt("AppealId",-1);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.setCancelable(false);
        // Must run after setContentView so messagesList can be found, and before initMessages,
        // which sets its adapter.
        ButterKnife.bind(this);
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url, Object payload) {

            }
        };
        initMessages();
        markAsRead();
        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything keeps the menu empty, so the toolbar home
        // arrow is the only item handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void markAsRead() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPref = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        Call<ResponseBody> call = api.appealMarkAsRead(appealId,sharedPref.getString("ApiKey", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a new adapter each time rather than clearing the old one, so a broadcast-triggered
     * reload replaces the shown list instead of appending the history a second time.
     */
    private void initMessages(){
        MessagesListAdapter.HoldersConfig holdersConfig = new MessagesListAdapter.HoldersConfig();
        holdersConfig.setIncomingLayout(R.layout.item_custom_incoming_message);
        // Only the outgoing side gets a custom holder class; incoming messages keep the default
        // holder with a custom layout.
        holdersConfig.setOutcoming(CustomOutcomingAppealMessageViewHolder.class, R.layout.item_custom_outcoming_message);

        messagesAdapter = new MessagesListAdapter<AppealMessage>(senderId, holdersConfig, imageLoader);
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<AppealMessage>() {
                    @Override
                    public void onMessageViewClick(View view, AppealMessage message) {

                    }
                });
        messagesList.setAdapter(messagesAdapter);
        initMessageList();
    }

    private void initMessageList() {
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.show();
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPref = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        Call<List<AppealMessage>> call = api.appealChat(appealId,sharedPref.getString("ApiKey", ""));
        call.enqueue(new Callback<List<AppealMessage>>() {
            @Override
            public void onResponse(Call<List<AppealMessage>> call, Response<List<AppealMessage>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()){
                    // Adds the whole server history in one call with the reverse flag set; a
                    // failed or unsuccessful response leaves the new adapter empty.
                    messagesAdapter.addToEnd(response.body(),true);
                }
            }

            @Override
            public void onFailure(Call<List<AppealMessage>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSubmit(CharSequence input) {
         // Empty text sends nothing, and returning true only clears a field that is already empty.
         if (input.toString().isEmpty()) {
            return true;
        }
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPref = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        JsonObject obj = new JsonObject();
        // The body is a JSON object such as {"appeal_id": 12, "message": "Hi"} when "Hi" is sent
        // for appeal 12.
        obj.addProperty("appeal_id", appealId);
        obj.addProperty("message", input.toString());
        Call<ResponseBody> call = api.appealChatMessage(obj, sharedPref.getString("ApiKey", ""));
        progressDialog.setMessage(getString(R.string.loading_messages));
        progressDialog.show();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // On success a message built locally from the submitted text is added, rather
                    // than one read from the server reply, so the history is not fetched again.
                    AppealMessage message = new AppealMessage(input.toString());
                    messagesAdapter.addToStart(message,true);
                } else {
                    // Sends an unsuccessful reply down the same path as a network error, passing
                    // null for the throwable, which onFailure never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                ((MessageInput) findViewById(R.id.input)).getInputEditText().setText(input);
                // A screen already closed shows nothing.
                if (!isDestroyed()) new AlertDialog.Builder(AppealChatActivity.this).setTitle(R.string.app_name)
                        .setMessage(R.string.error_create_message).setPositiveButton(android.R.string.yes, null).show();
            }
        });
        // The field is cleared now, before the request completes; a failed send puts the text back.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered on every pause.
        registerReceiver(mReceiver,new IntentFilter("mobi.obneto.service.appeal"));
    }

    @Override
    protected void onPause() {
        // Unregistering before super keeps each registration paired with one onResume, and a
        // broadcast sent while the screen is paused is missed, not queued.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
}
