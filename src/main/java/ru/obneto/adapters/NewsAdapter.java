/*
 * Shows News items in rows with a title, a date and an optional image loaded by Picasso. Rows are
 * inflated once and then recycled through a ViewHolder kept in the view tag. Each call to getView
 * rebinds every field, including the image's visibility, so a reused row keeps nothing from its
 * former item.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.News;

public class NewsAdapter extends ArrayAdapter<News> {

    private final Context context;
    private final List<News> newsList;

    public NewsAdapter(Context context, List<News> newsList) {
        super(context, R.layout.row_news_list, newsList);
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    News getNews(int position) {
        return newsList.get(position);
    }

    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvDate;
        private ImageView ivImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_news_list, parent, false);
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            viewHolder.ivImage = rowView.findViewById(R.id.ivImage);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        News news = getNews(position);
        viewHolder.tvTitle.setText(news.getTitle());
        viewHolder.tvDate.setText(news.getDate());
        // An image id that is null or empty hides the image. Any other id is put into an
        // image-store path with fixed 300 by 300 crop parameters, so an id of abc yields a path
        // ending in /images/store/abc.jpg, followed by the crop query.
        if (news.getImageId() != null && !news.getImageId().equals("")) {
            String imageUrl = String.format("%s/images/store/%s.jpg?width=300&height=300&mode=crop&scale=both", "https://portal.example", news.getImageId());
            Picasso.get().load(imageUrl).into(viewHolder.ivImage);
            viewHolder.ivImage.setVisibility(View.VISIBLE);
        } else {
            // Visibility must be reset here because a recycled row may still show the previous
            // item's image.
            viewHolder.ivImage.setVisibility(View.GONE);
        }
        return rowView;
    }

}
