/*
 * Robolectric tests of the voting screens against the backend stub. The vote list shows the
 * current object's votes and opens one. The vote screen enforces single-choice and multi-choice
 * answering and sends the vote. Votes that are completed or already cast show their counts
 * read-only. Helpers return lists once their adapter appears and pick an answer button from a
 * freshly built question row. They also read seeded answers straight from the stub's vote record,
 * so counts can be compared after voting.
 */
package ru.obneto.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.models.Question;
import ru.obneto.models.Vote;
import ru.obneto.views.vote.VoteActivity;
import ru.obneto.views.vote.VotesActivity;

public class VotesTest extends BackendTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // The adapter is set once the data has loaded.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static CompoundButton answer(ListView questions, int question, int answer) {
        // The row is rebuilt on each call, so a button's checked and enabled state comes from the
        // Question model rather than from a view the test kept.
        View row = questions.getAdapter().getView(question, null, questions);
        return (CompoundButton) ((LinearLayout) row.findViewById(R.id.llAnswers)).getChildAt(answer);
    }

    private static Question question(ListView questions, int position) {
        // The adapter's item is the Question model that holds the screen's selections.
        return (Question) questions.getAdapter().getItem(position);
    }

    /** Opens the vote list and taps the vote at this row, as the user reaches a vote. */
    private VoteActivity openVote(int position) {
        VotesActivity votes = Robolectric.buildActivity(VotesActivity.class).setup().get();
        ListView list = list(votes, R.id.lvVotes);
        // Tapping the row starts VoteActivity, and the test then builds it from the intent the
        // list produced.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Robolectric.buildActivity(VoteActivity.class, shadowOf(votes).getNextStartedActivity()).setup().get();
    }

    /** Taps the vote button and returns the message of the dialog it brings up. */
    private static String vote(VoteActivity activity) {
        activity.findViewById(R.id.btnVote).performClick();
        // Waits for an AlertDialog specifically, skipping any progress dialog shown in the
        // meantime.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject seedAnswer(int vote, int question, int answer) {
        // Walks the stub's stored vote JSON to questions[question].answers[answer].
        return stub.byId("votes", vote).getAsJsonArray("questions").get(question).getAsJsonObject()
                .getAsJsonArray("answers").get(answer).getAsJsonObject();
    }

    @Test
    public void listShowsTheCurrentObjectsVotesAndOpensOne() {
        signIn("9001112233");
        VotesActivity activity = Robolectric.buildActivity(VotesActivity.class).setup().get();
        ListView list = list(activity, R.id.lvVotes);

        // This object has two votes. The open vote comes first with its status hidden; the
        // completed one shows a status.
        assertEquals(2, list.getAdapter().getCount());
        View open = list.getAdapter().getView(0, null, list);
        assertEquals("Благоустройство детской площадки", text(open, R.id.tvTitle));
        assertEquals("с 01.03.2025 по 31.12.2099", text(open, R.id.tvDate));
        assertEquals(View.GONE, open.findViewById(R.id.tvStatus).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tvStatus).getVisibility());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteActivity.class.getName(), intent.getComponent().getClassName());
        // The whole Vote travels as a parcelable extra, and row 1 carries id 2.
        assertEquals(2, ((Vote) intent.getParcelableExtra("Vote")).getId());

        // Object 12 has no votes, so a new list is empty and shows its empty view.
        stub.byId("users", 1).addProperty("object_id", 12);
        VotesActivity none = Robolectric.buildActivity(VotesActivity.class).setup().get();
        assertEquals(0, list(none, R.id.lvVotes).getAdapter().getCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void oneAnswerReplacesTheLastSeveralToggleAndAllQuestionsMustBeAnswered() {
        signIn("9001112233");
        VoteActivity activity = openVote(0);
        ListView questions = list(activity, R.id.lvQuestions);

        answer(questions, 0, 0).performClick();
        answer(questions, 0, 1).performClick();
        assertFalse(answer(questions, 0, 0).isChecked());
        assertTrue(answer(questions, 0, 1).isChecked());
        // Question 0 takes a single answer. Tapping the second one unchecks the first, leaving
        // only "Нет" selected.
        assertEquals("Нет", question(questions, 0).getSelectedAnswers().get(0).getTitle());
        assertEquals(1, question(questions, 0).getSelectedAnswers().size());

        answer(questions, 1, 0).performClick();
        answer(questions, 1, 1).performClick();
        // Question 1 toggles each answer independently. Tapping answer 0 again unchecks it, and
        // the final tap on answer 1 leaves the question with nothing selected.
        answer(questions, 1, 0).performClick();
        assertFalse(answer(questions, 1, 0).isChecked());
        assertTrue(answer(questions, 1, 1).isChecked());
        answer(questions, 1, 1).performClick();

        // With a question unanswered, the not-answered message shows and nothing is posted to the
        // vote endpoint.
        assertEquals(activity.getString(R.string.not_anwered), vote(activity));
        assertFalse(stub.log().stream().anyMatch(l -> l.startsWith("POST /api/vote/post")));
    }

    @Test
    public void votingCountsTheAnswersAndLocksTheVote() {
        signIn("9001112233");
        VoteActivity activity = openVote(0);
        ListView questions = list(activity, R.id.lvQuestions);
        assertEquals("Летом обновляем детскую площадку у домов 3 и 5.", text(activity.getWindow().getDecorView(), R.id.tvDescription).trim());
        // This open vote has no document, so the PDF icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ivPdf).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVote).getVisibility());
        assertEquals("Да", answer(questions, 0, 0).getText().toString());

        // The choices are the first answer of question 0 and both answers of question 1.
        answer(questions, 0, 0).performClick();
        answer(questions, 1, 0).performClick();
        answer(questions, 1, 1).performClick();
        assertEquals(activity.getString(R.string.thanks_for_vote), vote(activity));
        Dialog thanks = ShadowDialog.getLatestDialog();
        ((AlertDialog) thanks).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the thanks alert closes the screen once the main looper has run.
        assertTrue(activity.isFinishing());
        // The stub's counts after the vote: 5 and 1 for question 0, and 3 and 4 for question 1.
        assertEquals(5, seedAnswer(1, 0, 0).get("count").getAsInt());
        assertEquals(1, seedAnswer(1, 0, 1).get("count").getAsInt());
        assertEquals(3, seedAnswer(1, 1, 0).get("count").getAsInt());
        assertEquals(4, seedAnswer(1, 1, 1).get("count").getAsInt());


        VoteActivity again = openVote(0);
        ListView reopened = list(again, R.id.lvQuestions);
        // Reopened from the list, the vote counts as cast. The vote button is hidden, the answers
        // are disabled and the counts match the stub.
        assertEquals(View.GONE, again.findViewById(R.id.btnVote).getVisibility());
        assertFalse(answer(reopened, 0, 0).isEnabled());
        assertEquals(5, question(reopened, 0).getAnswers().get(0).getCount());
        assertEquals(4, question(reopened, 1).getAnswers().get(1).getCount());
    }

    @Test
    public void completedVoteShowsItsCountsReadOnlyAndItsDocument() {
        signIn("9001112233");
        VoteActivity activity = openVote(1);
        ListView questions = list(activity, R.id.lvQuestions);

        assertEquals(View.GONE, activity.findViewById(R.id.btnVote).getVisibility());
        CompoundButton first = answer(questions, 0, 0);
        // A completed vote labels each answer with its count and share, here 18 and 75%.
        assertEquals("ООО «Уют» — 18 (75%)", first.getText().toString());
        assertFalse(first.isEnabled());
        first.performClick();
        // Tapping a disabled answer selects nothing.
        assertTrue(question(questions, 0).getSelectedAnswers().isEmpty());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPdf).getVisibility());
        activity.findViewById(R.id.ivPdf).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The document opens with ACTION_VIEW on its store URL.
        assertTrue(view.getData().toString().endsWith("/images/store/protocol-2.pdf"));
    }

    @Test
    public void leavingWhileTheVoteIsSentShowsNothingOnTheClosedScreen() throws Exception {
        signIn("9001112233");
        ActivityController<VoteActivity> screen = Robolectric.buildActivity(VoteActivity.class,
                new Intent().putExtra("Vote", new Gson().fromJson(stub.byId("votes", 1), Vote.class))).setup();
        ListView questions = list(screen.get(), R.id.lvQuestions);
        answer(questions, 0, 0).performClick();
        answer(questions, 1, 0).performClick();
        // The stub answers only once the screen is gone.
        synchronized (stub) {
            // The click, a 200 ms pause for the request to reach the stub, and the teardown all
            // happen while this thread holds the stub's lock.
            screen.get().findViewById(R.id.btnVote).performClick();
            Thread.sleep(200);
            screen.pause().stop().destroy();
        }
        // Once the lock is released, the 500 ms pause gives the answer time to arrive, and idle()
        // runs its callback on the main looper. No alert may then appear for the destroyed screen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
