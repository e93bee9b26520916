package ru.obneto.views.vote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.VoteAdapter;
import ru.obneto.models.Vote;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Lists the votes of the current object. A tap opens VoteActivity for that vote.
 */
public class VotesActivity extends AppCompatActivity {

    ListView lvVotes;

    LinearLayout empty_view;

    private ProgressDialog progressDialog;
    private VoteAdapter voteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_votes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.votes_title);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        ButterKnife.bind(this);
        lvVotes.setEmptyView(empty_view);

        loadVotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadVotes() {
        progressDialog.show();
        DomApi domApi = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", MODE_PRIVATE);

        domApi.votesList(settings.getString("ApiKey", "")).enqueue(new Callback<List<Vote>>() {
            @Override
            public void onResponse(Call<List<Vote>> call, Response<List<Vote>> response) {
                progressDialog.dismiss();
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

    void onItemClick(int position) {
        Intent intent = new Intent(this, VoteActivity.class);
        intent.putExtra("Vote", voteAdapter.getItem(position));
        startActivity(intent);
    }
}
