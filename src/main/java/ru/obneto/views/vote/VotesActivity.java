/*
 * Lists the votes for the key from getApiKey and opens VoteActivity for a tapped one. onCreate
 * builds a non-cancelable loading dialog, binds the views with ButterKnife, makes the empty view
 * stand in for an empty list and starts loadVotes. The dialog is shown for the request and
 * dismissed on either outcome. The adapter built from a successful response is kept in
 * voteAdapter, and the click handler reads the chosen Vote from it.
 */
package ru.obneto.views.vote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.VoteAdapter;
import ru.obneto.models.Vote;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * Lists the votes of the current object. A tap opens VoteActivity for that vote.
 */
public class VotesActivity extends UpActivity {

    @BindView(R.id.lvVotes)
    ListView lvVotes;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    private ProgressDialog progressDialog;
    private VoteAdapter voteAdapter;

    public VotesActivity() {
        super(R.layout.activity_votes, R.string.votes_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        // Binding must come before setEmptyView, because lvVotes and empty_view stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        lvVotes.setEmptyView(empty_view);

        loadVotes();
    }

    private void loadVotes() {
        progressDialog.show();
        ApiFactory.getApi().votesList(getApiKey()).enqueue(new Callback<List<Vote>>() {
            @Override
            public void onResponse(Call<List<Vote>> call, Response<List<Vote>> response) {
                progressDialog.dismiss();
                // On an unsuccessful status no adapter is set, so the empty view stays in place
                // and voteAdapter keeps its earlier value.
                if (response.isSuccessful()) {
                    voteAdapter = new VoteAdapter(VotesActivity.this, response.body());
                    lvVotes.setAdapter(voteAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Vote>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @OnItemClick(R.id.lvVotes)
    void onItemClick(int position) {
        Intent intent = new Intent(this, VoteActivity.class);
        // The Vote is passed under the "Vote" key. It is read from voteAdapter, which exists only
        // once a successful response has filled the list.
        intent.putExtra("Vote", voteAdapter.getItem(position));
        startActivity(intent);
    }
}
