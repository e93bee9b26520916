/*
 * Lists Note items by the first line of their name, crossing out and greying completed notes. A
 * ViewHolder in each row's tag keeps the name view and its original text colors, captured once
 * when the row is inflated. This lets a recycled row that showed a completed note return to the
 * default look.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import ru.obneto.R;
import ru.obneto.models.Note;

public class NotesAdapter extends ArrayAdapter<Note> {

    private final Context context;
    private final List<Note> noteList;

    public NotesAdapter(Context context, List<Note> noteList) {
        super(context, R.layout.row_note_list, noteList);
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getCount() {
        return noteList.size();
    }

    Note getNote(int position) {
        return noteList.get(position);
    }

    static class ViewHolder {
        private TextView tvName;
        private ColorStateList textColors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_note_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            // Saved before any note is bound, while the view still has the colors from its layout.
            viewHolder.textColors = viewHolder.tvName.getTextColors();
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Note note = getNote(position);
        // Capitalizes the first character, then keeps only the text before the first line break. A
        // name of buy milk, followed by a newline and more text, shows as Buy milk. The name must
        // not be null.
        String[] n = StringUtils.capitalize(note.getName()).split("\n");
        viewHolder.tvName.setText(n[0]);

        // Only a completed value of 1 counts as done. The strike-through flag is added with
        // bitwise OR and removed with AND-NOT, so the other paint flags stay as they are.
        if (note.getCompleted() == 1) {
            viewHolder.tvName.setPaintFlags(viewHolder.tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.light_text));
        } else {
            viewHolder.tvName.setPaintFlags(viewHolder.tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvName.setTextColor(viewHolder.textColors);
        }

        return rowView;
    }

}
