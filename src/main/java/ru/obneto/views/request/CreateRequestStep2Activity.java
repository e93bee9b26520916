package ru.obneto.views.request;

import androidx.appcompat.app.AppCompatActivity;

public class CreateRequestStep2Activity extends AppCompatActivity {
}
