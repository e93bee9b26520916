package ru.obneto.views.ooops;

import androidx.appcompat.app.AppCompatActivity;

public class OoopsStep5Activity extends AppCompatActivity {
}
