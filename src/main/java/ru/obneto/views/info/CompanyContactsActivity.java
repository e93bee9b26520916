package ru.obneto.views.info;

import androidx.appcompat.app.AppCompatActivity;

public class CompanyContactsActivity extends AppCompatActivity {
}
