package ru.obneto.views.mail;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationTypeActivity extends AppCompatActivity {
}
