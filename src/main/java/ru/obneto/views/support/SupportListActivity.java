package ru.obneto.views.support;

import androidx.appcompat.app.AppCompatActivity;

public class SupportListActivity extends AppCompatActivity {
}
