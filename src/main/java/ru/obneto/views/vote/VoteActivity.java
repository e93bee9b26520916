/*
 * Shows one vote. The screen opens with a Vote passed in the intent, shows its title, then fetches
 * the vote's details with the API key kept in the "Dom" preferences and fills in the description,
 * an optional PDF link and the question list. The details reply decides which flags the question
 * adapter gets and whether the vote button appears. Pressing the button checks that every question
 * has an answer, then posts the chosen answer ids and, on success, thanks the user and closes. The
 * pending post is kept in a field so onDestroy can cancel it.
 */
package ru.obneto.views.vote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.VoteQuestionsAdapter;
import ru.obneto.models.Answer;
import ru.obneto.models.Question;
import ru.obneto.models.Vote;
import ru.obneto.models.VoteDetails;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class VoteActivity extends AppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.lvQuestions)
    ListView lvQuestions;
    @BindView(R.id.btnVote)
    Button btnVote;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.ivPdf)
    ImageView ivPdf;
    @BindView(R.id.tvPdf)
    TextView tvPdf;

    private Vote vote;
    /**
     * Set only by a successful details reply; vote() reads its occupied flag, and the click
     * handlers expect it to be filled.
     */
    private VoteDetails voteDetails;
    private VoteQuestionsAdapter voteQuestionsAdapter;
    /**
     * Stays null until the first vote is sent; it is held here so onDestroy can reach the request
     * in flight.
     */
    private Call<JsonElement> voteCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);

        // Binding must follow setContentView, since the annotated views are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);

        // The caller must put a Parcelable Vote under the "Vote" key; its id drives both requests
        // and its title is shown before any network reply arrives.
        vote = getIntent().getExtras().getParcelable("Vote");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvTitle.setText(vote.getTitle());

        loadDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu, although no items are inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow ends the screen rather than opening a parent activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A vote still being sent is cancelled, so its answer finds no closed screen.
        if (voteCall != null) {
            voteCall.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivPdf)
    public void ivPdfClick() {
        // The tag is the document id stored by the details reply; with id 42 the address ends in
        // store/42.pdf.
        String url = String.format("http://api.housing-service.example/images/store/%s.pdf", ivPdf.getTag().toString());
        // Hands the address to any app that can view that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void loadDetails() {
        DomApi api = ApiFactory.getApi();
        // A missing key is sent as an empty string.
        SharedPreferences preferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        Call<VoteDetails> voteDetailsCall = api.voteDetails(vote.getId(), preferences.getString("ApiKey", ""));

        // The spinner is shown before the request and hidden in both callbacks, so a reply of any
        // kind clears it.
        pbLoading.setVisibility(View.VISIBLE);
        voteDetailsCall.enqueue(new Callback<VoteDetails>() {
            @Override
            public void onResponse(Call<VoteDetails> call, Response<VoteDetails> response) {
                pbLoading.setVisibility(View.GONE);
                // A non-2xx reply only hides the spinner, leaving voteDetails, the adapter and the
                // list as they were.
                if (response.isSuccessful()) {
                    voteDetails = response.body();
                    tvDescription.setText(Html.fromHtml(voteDetails.getDescription()));

                    // Only a non-empty document id reveals the PDF icon and its label; both carry
                    // the id as a tag for ivPdfClick.
                    if (!voteDetails.getDocumentId().equals("")) {
                        ivPdf.setVisibility(View.VISIBLE);
                        ivPdf.setTag(voteDetails.getDocumentId());
                        tvPdf.setVisibility(View.VISIBLE);
                        tvPdf.setTag(voteDetails.getDocumentId());
                    }

                    // Three cases. A completed vote (1) gives the adapter flags true,true and
                    // hides the button. A vote that is not completed but has occupiedMe 1 gives
                    // true,false and hides the button. Any other vote gives false,false and shows
                    // the button. In both inner branches getCompleted()==1 is already known to be
                    // false.
                    if (voteDetails.getCompleted() == 1) {
                        voteQuestionsAdapter = new VoteQuestionsAdapter(VoteActivity.this, voteDetails.getQuestions(), true, true);
                        lvQuestions.setAdapter(voteQuestionsAdapter);
                        btnVote.setVisibility(View.GONE);
                    } else {

                        if (voteDetails.getOccupiedMe() == 1) {
                            voteQuestionsAdapter = new VoteQuestionsAdapter(VoteActivity.this, voteDetails.getQuestions(), true, voteDetails.getCompleted() == 1);
                            lvQuestions.setAdapter(voteQuestionsAdapter);
                            btnVote.setVisibility(View.GONE);
                        } else {
                            voteQuestionsAdapter = new VoteQuestionsAdapter(VoteActivity.this, voteDetails.getQuestions(), false, voteDetails.getCompleted() == 1);
                            lvQuestions.setAdapter(voteQuestionsAdapter);
                            btnVote.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VoteDetails> call, Throwable t) {
                // A network failure only hides the spinner; no message is shown.
                pbLoading.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.btnVote)
    public void vote() {

        // This repeats the hidden-button rule, and the button stays disabled while a vote is being
        // sent, so a repeat submission is not sent.
        if (voteDetails.getOccupiedMe() == 1) {
            return;
        }

        boolean filled = true;

        // Any question with no selected answer marks the form as unfilled; an empty question list
        // passes and posts an empty answers array.
        for (Question question : voteQuestionsAdapter.getQuestionList()) {
            if (question.getSelectedAnswers().size() == 0)
                filled = false;
        }

        if (!filled) {
            // Back and outside taps cannot dismiss this dialog; its OK only closes it, leaving the
            // answers for the user to complete.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.not_anwered)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();

            dialog.show();
            return;
        }

        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        JsonObject data = new JsonObject();
        JsonArray answers = new JsonArray();
        // Selected answer ids from all questions go into one flat array in list order: question
        // one with answer 5 and question two with answers 7 and 9 give {"answers":[5,7,9]}.
        for (Question question : voteQuestionsAdapter.getQuestionList()) {
            for (Answer answer : question.getSelectedAnswers()) {
                answers.add(answer.getId());
            }
        }
        data.add("answers", answers);

        voteCall = api.votePost(vote.getId(), preferences.getString("ApiKey", ""), data);
        // The button is disabled before enqueue, and only the failure path turns it back on.
        btnVote.setEnabled(false);
        voteCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a successful post shows the thanks dialog, and its OK closes the screen.
                // Errors and failures show an error and leave the form as it is, to vote again.
                if (response.isSuccessful()) {
                    AlertDialog dialog = new AlertDialog.Builder(VoteActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.thanks_for_vote)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create();

                    dialog.show();
                } else {
                    // A non-2xx reply reuses the failure path with a null throwable; that call is
                    // not cancelled, so the path re-enables the button and shows the error.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A cancelled call comes from onDestroy, so no dialog is built for a closing
                // activity and the button is left alone.
                if (!call.isCanceled()) {
                    btnVote.setEnabled(true);
                    new AlertDialog.Builder(VoteActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.error_vote)
                            .setPositiveButton("OK", null)
                            .show();
                }
            }
        });
    }
}
