package ru.obneto.views.book;

import androidx.appcompat.app.AppCompatActivity;

public class BookActivity extends AppCompatActivity {
}
