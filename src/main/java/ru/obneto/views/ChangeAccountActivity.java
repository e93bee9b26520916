package ru.obneto.views;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeAccountActivity extends AppCompatActivity {
}
