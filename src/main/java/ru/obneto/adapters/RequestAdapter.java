/*
 * Binds service requests to rows showing categories, a number, a creation date, a performer, a
 * trimmed description, a status label, an emergency background and a messages icon. Eleven views
 * are found once per inflated row and cached in a ViewHolder stored in its tag. Each bind then
 * sets texts, visibilities and the background from the request at that position, which matters
 * because rows are recycled.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.graphics.Color;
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
import ru.obneto.models.Request;

public class RequestAdapter extends ArrayAdapter<Request> {

    private final Context context;
    private final List<Request> requestList;

    public RequestAdapter(Context context, List<Request> requestList) {
        super(context, R.layout.row_request_list, requestList);
        this.context = context;
        this.requestList = requestList;
    }

    @Override
    public int getCount() {
        return requestList.size();
    }

    Request getRequest(int position) {
        return requestList.get(position);
    }

    static class ViewHolder {
        private TextView tvCategory1;
        private TextView tvCategory2;
        private TextView tvStatus;
        private TextView tvNumber;
        private TextView tvDate;
        private TextView tvDescription;
        private View tvDescriptionLine;
        private TextView tvPerformer;
        private RatingBar rbRate;
        private ImageView ivMessages;
        private RelativeLayout llView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_request_list, parent, false);
            viewHolder.tvDescription = rowView.findViewById(R.id.tvDescription);
            viewHolder.tvDescriptionLine = rowView.findViewById(R.id.tvDescriptionLine);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            viewHolder.tvCategory1 = rowView.findViewById(R.id.tvCategory1);
            viewHolder.tvCategory2 = rowView.findViewById(R.id.tvCategory2);
            viewHolder.tvStatus = rowView.findViewById(R.id.tvStatus);
            viewHolder.tvNumber = rowView.findViewById(R.id.tvNumber);
            viewHolder.tvPerformer = rowView.findViewById(R.id.tvPerformer);
            viewHolder.ivMessages = rowView.findViewById(R.id.ivMessages);
            viewHolder.rbRate = rowView.findViewById(R.id.rbRate);
            viewHolder.llView = rowView.findViewById(R.id.llView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Request request = getRequest(position);
        viewHolder.tvCategory1.setText(request.getCategory1());
        viewHolder.tvCategory2.setText(request.getCategory2());
        viewHolder.tvDate.setText(request.getFormattedCreateDate());
        // The number is shown after a numero sign and a space, so 42 becomes № 42.
        viewHolder.tvNumber.setText("№ " + request.getNumber());
        viewHolder.tvPerformer.setText(request.getPerformer());

        // An empty description hides both the text and its separator line. Otherwise at most the
        // first 200 characters are shown: a 350-character description is cut to 200, and a
        // 50-character one is shown whole. The description must not be null.
        if (request.getDescription().isEmpty()) {
            viewHolder.tvDescription.setVisibility(View.GONE);
            viewHolder.tvDescriptionLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            viewHolder.tvDescriptionLine.setVisibility(View.VISIBLE);
            viewHolder.tvDescription.setText(request.getDescription().substring(0, Math.min(request.getDescription().length(), 200)));
        }

        // Only an emergency value of 1 gets the light red background. Any other value resets it to
        // white, which also clears a tint a recycled row may carry.
        if (request.getEmergency() == 1) {
            viewHolder.llView.setBackgroundColor(Color.rgb(252, 230, 228));
        } else {
            viewHolder.llView.setBackgroundColor(Color.WHITE);
        }

        // A positive message count shows the icon; zero or less hides it.
        if (request.getMessagesCount() > 0) {
            viewHolder.ivMessages.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMessages.setVisibility(View.GONE);
        }

        // Status codes 0 and 1 each get their own label, and codes 2 and 3 share one. Any other
        // code leaves the label as it was.
        switch (request.getStatus()) {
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
            default:
                break;
        }
        return rowView;
    }

}
