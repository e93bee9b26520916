/*
 * Fills each row of an appeal list with its date, number, performer, a shortened description, a
 * messages icon and a status label. getView inflates a row and caches its child views in a
 * ViewHolder stored as the row's tag, or reuses a recycled row and its holder. Every visibility it
 * toggles is set in both branches, so reused rows do not keep the previous appeal's state.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Appeal;

public class AppealAdapter extends ArrayAdapter<Appeal> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getAppeal read it directly.
     */
    private final List<Appeal> appealList;

    public AppealAdapter(Context context, List<Appeal> appealList) {
        super(context, R.layout.row_appeal_list, appealList);
        this.context = context;
        this.appealList = appealList;
    }

    @Override
    public int getCount() {
        return appealList.size();
    }

    Appeal getAppeal(int position) {
        return appealList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // With no row to reuse, one is inflated and all its child views are looked up once; a
        // recycled row gives back its holder through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_appeal_list, parent, false);
            viewHolder.tvDescription = view.findViewById(R.id.tvDescription);
            viewHolder.tvDescriptionLine = view.findViewById(R.id.tvDescriptionLine);
            viewHolder.tvDate = view.findViewById(R.id.tvDate);
            viewHolder.tvStatus = view.findViewById(R.id.tvStatus);
            viewHolder.tvNumber = view.findViewById(R.id.tvNumber);
            viewHolder.tvPerformer = view.findViewById(R.id.tvPerformer);
            viewHolder.ivMessages = view.findViewById(R.id.ivMessages);
            viewHolder.rbRate = view.findViewById(R.id.rbRate);
            viewHolder.llView = view.findViewById(R.id.llView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Appeal appeal = getAppeal(position);
        viewHolder.tvDate.setText(appeal.getCreateDate());
        // The number is shown with a "№ " prefix, so 57 appears as "№ 57".
        viewHolder.tvNumber.setText("№ " + appeal.getNumber());
        viewHolder.tvPerformer.setText(appeal.getPerformer());
        // An empty description hides both the text and its separator line, and a non-empty one
        // shows them again, since the row may have been hidden for an earlier appeal.
        if (appeal.getDescription().isEmpty()) {
            viewHolder.tvDescription.setVisibility(View.GONE);
            viewHolder.tvDescriptionLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            viewHolder.tvDescriptionLine.setVisibility(View.VISIBLE);
            // The text is cut to at most 200 characters: a 350-character description shows its
            // first 200, a 50-character one is shown whole.
            viewHolder.tvDescription.setText(appeal.getDescription().substring(0, Math.min(appeal.getDescription().length(), 200)));
        }
        // The messages icon shows only for an appeal with messages; a recycled row hides it again.
        if (appeal.getMessagesCount() > 0) {
            viewHolder.ivMessages.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMessages.setVisibility(View.GONE);
        }

        // Status codes 0 to 3 choose the label, with 2 and 3 sharing the same completed text; any
        // other code leaves the label as it was.
        switch (appeal.getStatus()) {
            case 0:
                viewHolder.tvStatus.setText("Открыта");
                break;
            case 1:
                viewHolder.tvStatus.setText("В работе");
                break;
            case 2:
                viewHolder.tvStatus.setText("Завершена");
                break;
            case 3:
                viewHolder.tvStatus.setText("Завершена");
                break;
        }

        return view;
    }

    static class ViewHolder {
        private TextView tvDescription;
        private View tvDescriptionLine;
        private TextView tvDate;
        private TextView tvStatus;
        private TextView tvNumber;
        private TextView tvPerformer;
        private ImageView ivMessages;
        private RatingBar rbRate;
        private RelativeLayout llView;
    }
}
