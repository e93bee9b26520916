/*
 * Base for screens that show one list from the server. Subclasses pass a layout, a title, a call
 * factory and an adapter factory to the constructor. onCreate finds lvList and starts loadList,
 * and the response body goes through the adapter factory into the list view. listCall can be
 * overridden to build the request differently, and loadList can be called again to reload the
 * list.
 */
package ru.obneto.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * A screen of one list: lvList under the toolbar, filled from a DomApi list call through the
 * list's adapter. An empty list shows tvEmpty; a failed call leaves the list as it was.
 */
public abstract class ListScreenActivity<T> extends UpActivity {

    /**
     * A one-method interface, so a lambda or a method reference fits; it builds the request from
     * the API and the stored key.
     */
    public interface ListCall<T> {
        Call<List<T>> call(DomApi api, String accesstoken);
    }

    public interface RowAdapter<T> {
        ArrayAdapter<T> create(Context context, List<T> list);
    }

    private final ListCall<T> listCall;
    private final RowAdapter<T> rowAdapter;

    protected ListView lvList;
    private ProgressDialog progressDialog;

    /**
     * Uses the shared activity_list layout, which has to contain lvList and tvEmpty for the
     * lookups below.
     */
    protected ListScreenActivity(int titleId, ListCall<T> listCall, RowAdapter<T> rowAdapter) {
        this(R.layout.activity_list, titleId, listCall, rowAdapter);
    }

    protected ListScreenActivity(int layoutId, int titleId, ListCall<T> listCall, RowAdapter<T> rowAdapter) {
        super(layoutId, titleId);
        this.listCall = listCall;
        this.rowAdapter = rowAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvList = findViewById(R.id.lvList);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        // Not cancelable, so the dialog blocks the screen until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        loadList();
    }

    protected Call<List<T>> listCall(DomApi api, String accesstoken) {
        return listCall.call(api, accesstoken);
    }

    protected void loadList() {
        progressDialog.show();
        listCall(ApiFactory.getApi(), getApiKey()).enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    List<T> list = response.body();
                    lvList.setAdapter(rowAdapter.create(ListScreenActivity.this, list));
                    // The empty view is linked only when the loaded list is empty; the ListView
                    // then shows it while the adapter has no rows.
                    if (list.size() == 0) {
                        lvList.setEmptyView(findViewById(R.id.tvEmpty));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
