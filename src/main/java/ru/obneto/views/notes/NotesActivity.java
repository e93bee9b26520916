package ru.obneto.views.notes;

import androidx.appcompat.app.AppCompatActivity;

public class NotesActivity extends AppCompatActivity {
}
