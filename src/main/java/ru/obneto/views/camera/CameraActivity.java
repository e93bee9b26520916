package ru.obneto.views.camera;

import androidx.appcompat.app.AppCompatActivity;

public class CameraActivity extends AppCompatActivity {
}
