/*
 * Subclasses pass their layout and title through the constructor. onCreate sets that layout and
 * installs its toolbar as the action bar with an Up arrow, and onOptionsItemSelected finishes the
 * screen when the arrow is pressed. getApiKey gives an empty string when no key is stored.
 */
package ru.obneto.views;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ru.obneto.R;

/**
 * A screen under the toolbar with its title, whose Up button closes it. Its calls take the stored ApiKey.
 */
public abstract class UpActivity extends AppCompatActivity {

    private final int layoutId;
    private final int titleId;

    protected UpActivity(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Each layout passed to this class needs a Toolbar with the id toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the Up arrow.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    protected String getApiKey() {
        return getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", "");
    }
}
