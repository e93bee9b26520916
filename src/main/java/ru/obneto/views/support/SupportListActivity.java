/*
 * Shows the user's support conversations through ListScreenActivity, which receives the title, the
 * DomApi supportList call and the adapter constructor. A receiver for the "mobi.obneto.support"
 * action reloads the list on each broadcast. It is registered in onCreate after the base setup and
 * unregistered in onDestroy before the base teardown.
 */
package ru.obneto.views.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import ru.obneto.R;
import ru.obneto.adapters.SupportAdapter;
import ru.obneto.models.Support;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The user's support conversations; a support push's broadcast reloads them.
 */
public class SupportListActivity extends ListScreenActivity<Support> {

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadList();
        }
    };

    public SupportListActivity() {
        super(R.string.title_support, DomApi::supportList, SupportAdapter::new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(mReceiver, new IntentFilter("mobi.obneto.support"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
