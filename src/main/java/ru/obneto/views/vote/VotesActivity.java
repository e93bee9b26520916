package ru.obneto.views.vote;

import androidx.appcompat.app.AppCompatActivity;

public class VotesActivity extends AppCompatActivity {
}
