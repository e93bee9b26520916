package ru.obneto.views.balance;

import androidx.appcompat.app.AppCompatActivity;

public class TransactionsActivity extends AppCompatActivity {
}
