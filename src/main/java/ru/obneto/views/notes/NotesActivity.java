package ru.obneto.views.notes;

import ru.obneto.R;
import ru.obneto.adapters.NotesAdapter;
import ru.obneto.models.Note;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The user's notes; done ones are struck through.
 */
public class NotesActivity extends ListScreenActivity<Note> {

    public NotesActivity() {
        super(R.string.title_notes, DomApi::noteList, NotesAdapter::new);
    }
}
