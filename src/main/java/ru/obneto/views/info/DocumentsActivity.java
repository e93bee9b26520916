/*
 * Shows one category of company documents, picked by the "document_type" intent extra, which
 * defaults to 1. onCreate sets the title from that category, then initDocuments fetches the list
 * with the stored API key and puts it into a DocumentsAdapter.
 */
package ru.obneto.views.info;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.DocumentsAdapter;
import ru.obneto.models.Document;
import ru.obneto.web.ApiFactory;

public class DocumentsActivity extends AppCompatActivity {

    @BindView(R.id.lvDocuments)
    ListView lvDocuments;

    DocumentsAdapter documentsAdapter;

    /**
     * Category sent to the API; it is set from the intent before initDocuments reads it.
     */
    int documentType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        documentType = getIntent().getIntExtra("document_type", 1);
        ButterKnife.bind(this);
        // Values outside 0–7 keep the layout's default title, and the request is still sent with
        // that value.
        switch (documentType) {
            case 0: getSupportActionBar().setTitle("Общие документы"); break;
            case 1: getSupportActionBar().setTitle("Правила проживания"); break;
            case 2: getSupportActionBar().setTitle("Правила проведения работ"); break;
            case 3: getSupportActionBar().setTitle("Реквизиты"); break;
            case 4: getSupportActionBar().setTitle("Учредительные документы"); break;
            case 5: getSupportActionBar().setTitle("Общие собрания"); break;
            case 6: getSupportActionBar().setTitle("Отчёты"); break;
            case 7: getSupportActionBar().setTitle("Бюджет"); break;
        }
        initDocuments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvDocuments)
    public void onItemClick(AdapterView<?> adapterView, int position) {

    }

    /**
     * Sends the key stored in the "Dom" preferences, or an empty string if none, together with
     * documentType. The adapter is set only on a successful reply; failures leave the list empty.
     */
    private void initDocuments() {
        final SharedPreferences sp = getSharedPreferences("Dom", MODE_PRIVATE);
        ApiFactory.getApi().companyDocuments(sp.getString("ApiKey", ""), documentType).enqueue(new Callback<List<Document>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<Document>> call, @NonNull Response<List<Document>> response) {
                if(response.isSuccessful()) {
                    documentsAdapter = new DocumentsAdapter(DocumentsActivity.this, response.body());
                    lvDocuments.setAdapter(documentsAdapter);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<Document>> call, Throwable t) {

            }
        });
    }
}
