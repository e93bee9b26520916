/*
 * Lets the user compose a service request: two spinners pick a category and a subcategory fetched
 * from the API, a text field takes the description, and up to three gallery photos can be
 * attached. Photo picking runs from onClick to startPickImage, then to onActivityResult and
 * setPickedImage, which rotates and scales the image into one of three Bitmap fields that the
 * submit path later reads. createRequest posts the chosen ids and the description through DomApi.
 * On success it treats the response body as the new request's id, and SendAdvertImageTask uploads
 * each held bitmap as a multipart POST on a background thread before closing the screen. The
 * subcategory list loads only after a category is selected, so the second spinner always fills
 * after the first.
 */
package ru.obneto.views.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.RequestCategory1Adapter;
import ru.obneto.adapters.RequestCategory2Adapter;
import ru.obneto.models.RequestCategory1;
import ru.obneto.models.RequestCategory2;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class CreateRequestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Target length of the shorter side after scaling, whatever the orientation; a 1200x1800 photo
     * becomes 600x900.
     */
    private static final int IMAGE_WIDTH = 600;

    @BindView(R.id.category1Spinner)
    protected Spinner category1Spinner;

    @BindView(R.id.category2Spinner)
    protected Spinner category2Spinner;

    @BindView(R.id.etDescription)
    protected EditText etDescription;

    @BindView(R.id.btnCreate)
    protected Button btnCreate;

    @BindView(R.id.ivAdvertPhoto1)
    protected ImageView ivAdvertPhoto1;

    @BindView(R.id.ivAdvertPhoto2)
    protected ImageView ivAdvertPhoto2;

    @BindView(R.id.ivAdvertPhoto3)
    protected ImageView ivAdvertPhoto3;

    /**
     * Request codes for the three photo slots; onActivityResult and setPickedImage match on them
     * to route a result to the right ImageView and Bitmap field.
     */
    private static int RESULT_LOAD_IMAGE1 = 234;
    private static int RESULT_LOAD_IMAGE2 = 235;
    private static int RESULT_LOAD_IMAGE3 = 236;

    /**
     * Scaled bitmap per slot, or null for an empty slot; onClick uses null to choose between
     * picking and clearing, and the upload task skips null slots.
     */
    private Bitmap advertImage1 = null;
    private Bitmap advertImage2 = null;
    private Bitmap advertImage3 = null;

    /**
     * Kept so category1SpinnerSelected can turn a spinner position into a category id; it stays
     * null until the category list arrives.
     */
    private RequestCategory1Adapter requestCategory1Adapter;
    /**
     * Non-cancelable, so the user cannot dismiss it while the create call is in flight.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.creating_request));
        progressDialog.setCancelable(false);

        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and the listener calls below need the bound fields.
        ButterKnife.bind(this);

        ivAdvertPhoto1.setOnClickListener(this);
        ivAdvertPhoto2.setOnClickListener(this);
        ivAdvertPhoto3.setOnClickListener(this);

        // Asynchronous; the first spinner fills only when the response arrives.
        loadCategories();
    }

    @Override
    public void onClick(View v) {

        // On Android 6 and later without storage permission, this tap only asks for it and
        // returns, so the pick starts on a later tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(CreateRequestActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CreateRequestActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        switch (v.getId()) {
            case R.id.ivAdvertPhoto1:
                // A tap on a filled slot clears it back to the placeholder instead of picking
                // again, so replacing a photo takes two taps.
                if (advertImage1 == null)
                {
                    startPickImage(RESULT_LOAD_IMAGE1);
                } else {
                    ivAdvertPhoto1.setImageResource(R.drawable.add_photo);
                    advertImage1 = null;
                }
                break;

            case R.id.ivAdvertPhoto2:
                if (advertImage2 == null)
                {
                    startPickImage(RESULT_LOAD_IMAGE2);
                }
                else {
                    ivAdvertPhoto2.setImageResource(R.drawable.add_photo);
                    advertImage2 = null;
                }
                break;

            case R.id.ivAdvertPhoto3:
                if (advertImage3 == null)
                {
                    startPickImage(RESULT_LOAD_IMAGE3);
                }
                else {
                    ivAdvertPhoto3.setImageResource(R.drawable.add_photo);
                    advertImage3 = null;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks or results without data fall through, leaving the slot as it was.
        if (requestCode == RESULT_LOAD_IMAGE1 && resultCode == RESULT_OK && data != null) {
            setPickedImage(data, ivAdvertPhoto1, RESULT_LOAD_IMAGE1);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK && data != null) {
            setPickedImage(data, ivAdvertPhoto2, RESULT_LOAD_IMAGE2);
            // Picking the second photo makes the third slot visible; clearing the second slot
            // later does not hide it again.
            ivAdvertPhoto3.setVisibility(View.VISIBLE);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_OK && data != null) {
            setPickedImage(data, ivAdvertPhoto3, RESULT_LOAD_IMAGE3);
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column, decodes
     * that file, applies its EXIF rotation, scales it, then stores it in the field chosen by
     * resultLoadImage and shows it. Any Exception or OutOfMemoryError is swallowed, so a failed
     * pick leaves the slot unchanged.
     */
    private void setPickedImage(Intent data, ImageView imageView, int resultLoadImage) {
        try {
            Uri selectedImage = data.getData();
            String[] filePath = { MediaStore.Images.Media.DATA };
            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
            // An empty cursor only closes, leaving the slot untouched.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(filePath[0]);
                String imagePath = c.getString(columnIndex);
                c.close();
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                // Stays the identity unless EXIF reports a 90, 180 or 270 degree rotation; other
                // orientation values, such as mirrored ones, leave the image as stored.
                Matrix matrix = new Matrix();
                try {
                    ExifInterface exif = new ExifInterface(imagePath);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix.postRotate(90);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        matrix.postRotate(180);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix.postRotate(270);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Applying the matrix bakes the rotation into the pixels, so width and height
                // below reflect the displayed orientation; true turns on filtering for the
                // rotation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // уменьшаем
                float widthRatio = Math.min(bitmap.getWidth(), bitmap.getHeight()) / (float) IMAGE_WIDTH;

                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / widthRatio), (int) (bitmap.getHeight() / widthRatio), false);

                if (resultLoadImage == RESULT_LOAD_IMAGE1) {
                    advertImage1 = bitmap;
                } else if (resultLoadImage == RESULT_LOAD_IMAGE2) {
                    advertImage2 = bitmap;
                } else if (resultLoadImage == RESULT_LOAD_IMAGE3) {
                    advertImage3 = bitmap;
                }

                imageView.setImageBitmap(bitmap);
            } else {
                c.close();
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Opens the gallery picker for external images; EXTRA_LOCAL_ONLY asks for images already on
     * the device, which matches setPickedImage reading a local file path.
     */
    private void startPickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up in the toolbar finishes the screen; the item is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the API key from the "Dom" preferences, using an empty string if it is absent. On
     * success the adapter is stored and set on the spinner, which reports its first item as
     * selected and so triggers the subcategory load. Failures and non-2xx responses are ignored,
     * leaving the spinner empty, which the guard in createRequest covers.
     */
    public void loadCategories() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        api.categorylist(settings.getString("ApiKey", "")).enqueue(new Callback<List<RequestCategory1>>() {
            @Override
            public void onResponse(@NonNull Call<List<RequestCategory1>> call, @NonNull Response<List<RequestCategory1>> response) {
                if (response.isSuccessful()) {
                    requestCategory1Adapter = new RequestCategory1Adapter(CreateRequestActivity.this, response.body());
                    category1Spinner.setAdapter(requestCategory1Adapter);
                    category1Spinner.setPrompt("Выберите категорию заявки");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RequestCategory1>> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Each call builds a fresh adapter for the second spinner from the returned list, replacing
     * the previous subcategories; errors are ignored as in loadCategories.
     */
    public void loadSubcategories(int category1Id) {
        DomApi api = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        api.subcategorylist(category1Id, settings.getString("ApiKey", "")).enqueue(new Callback<List<RequestCategory2>>() {
            @Override
            public void onResponse(@NonNull Call<List<RequestCategory2>> call, @NonNull Response<List<RequestCategory2>> response) {
                if (response.isSuccessful()) {
                    RequestCategory2Adapter requestCategory2Adapter = new RequestCategory2Adapter(CreateRequestActivity.this, response.body());
                    category2Spinner.setAdapter(requestCategory2Adapter);
                    category2Spinner.setPrompt("Выберите подкатегорию заявки");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RequestCategory2>> call, @NonNull Throwable t) {
            }
        });
    }

    @OnItemSelected(R.id.category1Spinner)
    public void category1SpinnerSelected(Spinner spinner, int position){
        // Uses the adapter saved in loadCategories, since this callback gets only a position.
        loadSubcategories(requestCategory1Adapter.getItem(position).getId());
    }

    @OnItemSelected(R.id.category2Spinner)
    public void category2SpinnerSelected(Spinner spinner, int position){
        // закрываем клавиатуру
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * JPEG at quality 70; called on the upload task's background thread once per image.
     */
    private byte[] convertBitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }

    /**
     * Puts the request id and access token into the query string; every image goes under form
     * field "image" with the same file name, so the server receives up to three uploads that look
     * alike apart from their bytes.
     */
    public String sendRequestImage(byte[] imageBytes, String requestId, String accessToken) {
        String link = String.format(Locale.US, "%s/api/request/uploadimage?id=%s&access-token=%s", ApiFactory.getBaseUrl("https://api.housing-service.example"), requestId, accessToken);
        String fileName = "image.jpeg";

        return sendImage(imageBytes, link, "image", fileName);
    }

    /**
     * Writes one multipart part by hand: the opening boundary line, a Content-Disposition header,
     * a blank line, the image bytes, CRLF, and the closing boundary. It returns the HTTP status
     * message, or null on any exception. It blocks on network I/O, so it must run off the main
     * thread.
     */
    public String sendImage(byte[] imageBytes, String link, String fileIdent, String fileName) {

        HttpURLConnection connection = null;
        try {
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // The same boundary value has to appear in the Content-Type header and in the
            // delimiter lines written below.
            String boundary =  "*****";

            InputStream is = new ByteArrayInputStream(imageBytes);

            URL url = new URL(link);
            connection = (HttpURLConnection)url.openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + fileIdent + "\";filename=\"" + fileName + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            // Copies in chunks of at most 1 MiB (1048576 bytes). A ByteArrayInputStream reports
            // its remaining bytes as available, so a 300 KB image goes in one chunk. Once nothing
            // remains, read is asked for zero bytes, returns 0, and the loop ends.
            int bytesAvailable = Math.min(is.available(), 1048576);
            byte[] buffer = new byte[bytesAvailable];

            int bytesRead = is.read(buffer, 0, bytesAvailable);

            while (bytesRead > 0){
                // Writing bytesAvailable matches bytesRead here, because a ByteArrayInputStream
                // read returns exactly the requested count when that many bytes remain.
                dos.write(buffer, 0, bytesAvailable);
                bytesAvailable = Math.min(is.available(), 1048576);
                bytesRead = is.read(buffer, 0, bytesAvailable);
            }

            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // Asking for the response message completes the request and waits for the server, so
            // the body must be fully written before this call.
            String serverResponseMessage = connection.getResponseMessage();

            is.close();
            dos.flush();
            dos.close();

            return serverResponseMessage;

        } catch (Exception ex) {
            // The connection is disconnected only on the failure path.
            if (connection != null) connection.disconnect();
            return null;
        }
    }

    /**
     * Holds the bitmaps and request id captured when submit succeeded. It uploads the non-null
     * images one after another in slot order on a background thread, then finishes the activity on
     * the main thread.
     */
    class SendAdvertImageTask extends AsyncTask<Void, Void, String> {

        String id;
        Bitmap image1, image2, image3;

        public SendAdvertImageTask(Bitmap image1, Bitmap image2, Bitmap image3, String id) {
            this.id = id;
            this.image1 = image1;
            this.image2 = image2;
            this.image3 = image3;
        }

        @Override
        protected String doInBackground(Void... params) {
            ApiFactory.getApi();
            SharedPreferences settings = getSharedPreferences("Dom", MODE_PRIVATE);

            try {
                if (image1 != null) {
                    // The token falls back to null here rather than to the empty string the
                    // Retrofit calls use; each upload's returned status is ignored.
                    sendRequestImage(convertBitmapToByte(image1), id, settings.getString("ApiKey", null));
                }

                if (image2 != null) {
                    sendRequestImage(convertBitmapToByte(image2), id, settings.getString("ApiKey", null));
                }

                if (image3 != null) {
                    sendRequestImage(convertBitmapToByte(image3), id, settings.getString("ApiKey", null));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            // The screen closes after the upload attempts whether they succeeded or not.
            finish();
        }
    }

    @OnClick({R.id.btnCreate})
    public void createRequest() {
        // Nothing can be sent until both category lists have loaded.
        if (category1Spinner.getSelectedItem() == null || category2Spinner.getSelectedItem() == null) return;
        progressDialog.show();
        btnCreate.setEnabled(false);

        DomApi api = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        RequestCategory1 requestCategory1 = (RequestCategory1)category1Spinner.getSelectedItem();
        RequestCategory2 requestCategory2 = (RequestCategory2)category2Spinner.getSelectedItem();

        // The body carries the two selected ids and the description text, which may be empty.
        JsonObject request = new JsonObject();
        request.addProperty("category1", requestCategory1.getId());
        request.addProperty("category2", requestCategory2.getId());
        request.addProperty("description", etDescription.getText().toString());

        api.createRequest(request, settings.getString("ApiKey", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The dialog closes before images upload, so the screen stays visible without
                // progress until the task finishes it.
                progressDialog.dismiss();
                btnCreate.setEnabled(true);

                if (response.isSuccessful()) {

                    try {
                        // The whole response body is read as a plain string and used as the
                        // request id in the upload URL. If reading it throws, no upload task
                        // starts and the screen stays open.
                        new SendAdvertImageTask(advertImage1, advertImage2, advertImage3, response.body().string()).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // The error body is logged, then the user gets an alert whose OK button
                        // only closes it.
                        Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    new AlertDialog.Builder(CreateRequestActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.error_create_request)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network failures show the same alert as a rejected request, with the button
                // re-enabled for a retry.
                btnCreate.setEnabled(true);
                progressDialog.dismiss();

                new AlertDialog.Builder(CreateRequestActivity.this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.error_create_request)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no menu items.
        return true;
    }

    @Override
    protected void onDestroy() {
        // A dialog still shown by a create in flight closes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
