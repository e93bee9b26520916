package ru.obneto.views.users;

import androidx.appcompat.app.AppCompatActivity;

public class FamilyActivity extends AppCompatActivity {
}
