package ru.obneto.views.news;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.Message;
import ru.obneto.web.ApiFactory;

/**
 * One notice, loaded from the server. It is opened with the row's "Message" from the notices list,
 * or with only its int "messageId" from a push or the home screen.
 */
public class NotificationDetailsActivity extends NewsDetailsActivity {

    public NotificationDetailsActivity() {
        super(R.string.notice_title);
    }

    @Override
    void initDetails() {
        Message message = getIntent().getParcelableExtra("Message");
        int messageId = message != null ? message.getId() : getIntent().getIntExtra("messageId", -1);
        progressDialog.show();
        ApiFactory.getApi().messageDetails(messageId, getApiKey())
                .enqueue(new Callback<Message>() {
                    @Override
                    public void onResponse(Call<Message> call, Response<Message> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            Message message = response.body();
                            show(message.getTitle(), message.getFormattedDate(), message.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(Call<Message> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }
}
