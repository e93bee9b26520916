/*
 * Binds a list of Document objects to rows that show each document's name and its size in
 * megabytes, and opens the document in an external viewer when a row is tapped. getView reuses a
 * recycled row when one is passed in, keeping its text views in a ViewHolder stored as the row's
 * tag, and reads the item through getDocument from the list given to the constructor.
 * readableFileSize is a static helper that formats a byte count for the size column.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Document;

public class DocumentsAdapter extends ArrayAdapter<Document> {

    private final Context context;
    private final List<Document> documentList;

    public DocumentsAdapter(Context context, List<Document> documents) {
        super(context, R.layout.row_document_list, documents);
        this.context = context;
        this.documentList = documents;
    }

    @Override
    public int getCount() {
        return documentList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    Document getDocument(int position) {
        return documentList.get(position);
    }

    /**
     * Returns "0" with no unit for zero or negative sizes; otherwise it divides by 1024 squared
     * and formats with at most one decimal and digit grouping, so 1,572,864 bytes gives "1.5" plus
     * the megabyte unit and 512 bytes rounds to "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"байт", "kб", "M" +
                "б"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // Sizes are always shown in megabytes
        digitGroups = 2;
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a new row is inflated and has its views looked up; a recycled row already carries
        // its ViewHolder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_document_list, parent, false);
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvSize = convertView.findViewById(R.id.tvSize);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Document document = getDocument(position);

        // The listener is set again on every bind so a recycled row opens the document now at this
        // position rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL uses the document id as the file name and its type as the extension, and
                // ACTION_VIEW hands it to whatever app can open it.
                String url = String.format("http://api.service.example/images/store/%s.%s",
                        document.getDocumentId(), document.getType());
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(i);
            }
        });

        viewHolder.tvName.setText(document.getName());
        viewHolder.tvSize.setText(readableFileSize(document.getSize()));

        return convertView;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvSize;
    }

}
