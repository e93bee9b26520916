/*
 * Turns a list of votes into list rows. getView inflates row_vote_list only when there is no row
 * to reuse, caches its three text views in a ViewHolder stored as the row's tag, and then fills
 * the title, a date range and a status label. The date range is built from the vote's two
 * formatted dates; the label shows only for completed votes. getCount and getVote read the list
 * given to the constructor directly, so the rows follow that list when the view redraws.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Vote;

/**
 * Vote rows with a title, the voting period and a mark on the votes whose period is over.
 */
public class VoteAdapter extends ArrayAdapter<Vote> {

    private final Context context;
    private final List<Vote> voteList;

    public VoteAdapter(Context context, List<Vote> voteList) {
        super(context, R.layout.row_vote_list, voteList);
        this.context = context;
        this.voteList = voteList;
    }

    @Override
    public int getCount() {
        return voteList.size();
    }

    Vote getVote(int position) {
        return voteList.get(position);
    }

    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvDate;
        private TextView tvStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row; inflating with attachToRoot false
        // leaves adding the row to the ListView.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_vote_list, parent, false);
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            viewHolder.tvStatus = rowView.findViewById(R.id.tvStatus);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Vote vote = getVote(position);
        viewHolder.tvTitle.setText(vote.getTitle());
        viewHolder.tvDate.setText(context.getString(R.string.vote_dates, vote.getFormattedDate(), vote.getFormattedUntilDate()));
        // Set in both directions because rows are reused, and GONE rather than INVISIBLE so open
        // votes leave no blank space for the label.
        viewHolder.tvStatus.setVisibility(vote.isComplete() ? View.VISIBLE : View.GONE);
        return rowView;
    }

}
