/*
 * Builds one row per question and rebuilds that row's answer buttons on each getView call, so the
 * buttons are drawn from the question's selected-answers collection. A click edits that collection
 * and calls notifyDataSetChanged, which redraws the rows from it; the adapter keeps no selection
 * state of its own. getQuestionList returns the same list the adapter shows, so code holding it
 * sees the choices made here.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Answer;
import ru.obneto.models.Question;

/**
 * The questions of a vote, each with its answers: radio buttons when one answer may be chosen,
 * check boxes when several may. The choice is kept in the question's selected answers. A read-only
 * list takes no choice, and a completed vote shows how many voted for each answer.
 */
public class VoteQuestionsAdapter extends ArrayAdapter<Question> {

    private final Context context;
    private final List<Question> questionList;
    private final boolean readOnly;
    private final boolean completed;

    public VoteQuestionsAdapter(Context context, List<Question> questionList, boolean readOnly, boolean completed) {
        super(context, R.layout.row_vote_question, questionList);
        this.context = context;
        this.questionList = questionList;
        this.readOnly = readOnly;
        this.completed = completed;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    static class ViewHolder {
        private TextView tvTitle;
        private LinearLayout llAnswers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_vote_question, parent, false);
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.llAnswers = rowView.findViewById(R.id.llAnswers);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Question question = getItem(position);
        viewHolder.tvTitle.setText(question.getTitle());
        // A recycled row still holds the previous question's buttons, so they are removed before
        // this question's buttons are added.
        viewHolder.llAnswers.removeAllViews();
        int total = question.getCount();
        for (final Answer answer : question.getAnswers()) {
            // Multiple-choice questions get check boxes, others radio buttons; in both cases the
            // checked state comes from the selected answers, not from the button.
            CompoundButton button = question.getMultiple() ? new CheckBox(context) : new RadioButton(context);
            if (completed) {
                // Integer division truncates, so 1 vote of 3 gives 100 / 3 = 33 and the shares can
                // add up to less than 100; a zero total gives 0 instead of dividing by zero.
                int percent = total == 0 ? 0 : answer.getCount() * 100 / total;
                button.setText(context.getString(R.string.vote_answer_count, answer.getTitle(), answer.getCount(), percent));
            } else {
                button.setText(answer.getTitle());
            }
            // Answer declares no equals, so contains matches by object identity and finds only the
            // same Answer objects that the selection holds.
            button.setChecked(question.getSelectedAnswers().contains(answer));
            // Read-only rows show the current choice but disable the buttons and attach no
            // listener.
            button.setEnabled(!readOnly);
            if (!readOnly) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Several answers toggle one by one; a single answer replaces the one chosen.
                        if (question.getMultiple()) {
                            // remove returns false when the answer was not chosen, so this one
                            // call unchecks a chosen answer or lets a new one be added.
                            if (!question.getSelectedAnswers().remove(answer)) {
                                question.getSelectedAnswers().add(answer);
                            }
                        } else {
                            question.getSelectedAnswers().clear();
                            question.getSelectedAnswers().add(answer);
                        }
                        // Redraws every row so the buttons are rebuilt from the updated selection,
                        // which also unchecks the radio button chosen before.
                        notifyDataSetChanged();
                    }
                });
            }
            viewHolder.llAnswers.addView(button);
        }
        return rowView;
    }

}
