/*
 * Home screen that shows one swipeable card per account object, a list of service modules, and a
 * side drawer, and sends the device's Firebase instance token to the server. Every server call
 * reads the API key from the "Dom" preferences, runs asynchronously through the shared API, and
 * updates views in its callback. loadObjects fills the card pager. Selecting a card tells the
 * server which account is current and then calls loadModules, which rebuilds menuItems from a
 * server bit mask. onItemClick maps a tapped row back to its type code to open a screen, and a 401
 * on the object list or a confirmed logout clears all stored preferences.
 */
package ru.obneto.views.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.SubMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.CardPagerAdapter;
import ru.obneto.adapters.MenuAdapter;
import ru.obneto.models.IMenuItem;
import ru.obneto.models.MenuItem;
import ru.obneto.models.ObjectInfo;
import ru.obneto.views.MapActivity;
import ru.obneto.views.appeal.AppealActivity;
import ru.obneto.views.balance.BalanceActivity;
import ru.obneto.views.book.BookActivity;
import ru.obneto.views.book.PurchaseActivity;
import ru.obneto.views.camera.CameraActivity;
import ru.obneto.views.cars.CarsActivity;
import ru.obneto.views.counters.CountersActivity;
import ru.obneto.views.environment.ContactsActivity;
import ru.obneto.views.info.InfoActivity;
import ru.obneto.views.mail.NotificationTypeActivity;
import ru.obneto.views.market.MarketActivity;
import ru.obneto.views.marketplace.MarketplaceCategoryActivity;
import ru.obneto.views.news.NotificationDetailsActivity;
import ru.obneto.views.notes.NotesActivity;
import ru.obneto.views.pass.PassListActivity;
import ru.obneto.views.request.RequestActivity;
import ru.obneto.views.request.RequestChatActivity;
import ru.obneto.views.request.RequestDetailsActivity;
import ru.obneto.views.support.SupportListActivity;
import ru.obneto.views.users.FamilyActivity;
import ru.obneto.views.vote.VotesActivity;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Implements the drawer's selection listener so that onNavigationItemSelected receives drawer
 * taps; the module list and the card pager are wired separately, through ButterKnife and a page
 * listener set in onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    /**
     * Created only in loadObjects, in the same step that hands it to the pager, and read by the
     * page listener to get the selected card's account id; it stays null until the object list has
     * loaded successfully.
     */
    private CardPagerAdapter mCardAdapter;
    /**
     * Built in onCreate before loadObjects shows it. It is not cancelable, so the user waits until
     * the object request either answers or fails.
     */
    private ProgressDialog progressDialog;
    private NavigationView navigationView;

    @BindView(R.id.lvMenu)
    ListView lvMenu;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    PagerAdapter pagerAdapter;

    /**
     * Shared by loadModules, which clears and refills it, and onItemClick, which indexes it by
     * list position; the MenuAdapter is built over this same list, so row positions match list
     * indices.
     */
    private List<IMenuItem> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding must come before any use of lvMenu or viewPager below, because ButterKnife
        // assigns those fields here.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button, and syncState makes the button
        // reflect whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.getHeaderView(0);

        getSharedPreferences("Dom", MODE_PRIVATE);

        // Shows the first drawer entry as checked at start; the first drawer selection clears it
        // through uncheckAllMenuItems.
        navigationView.getMenu().getItem(0).setChecked(true);

        // Runs after syncState, which sets the toggle's own indicator, so the gear icon replaces
        // it rather than being overwritten.
        toolbar.setNavigationIcon(R.drawable.gear);

        // Each time the user settles on a different card, the server is told which account is
        // current and the module list is reloaded for it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                DomApi api = ApiFactory.getApi();
                SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
                JsonObject object = new JsonObject();
                // getCurrentItem equals the selected position at this point; the id comes from the
                // ObjectInfo that loadObjects stored for that card.
                object.addProperty("account_id", mCardAdapter.getObject(viewPager.getCurrentItem()).getId());
                // The module list is only reloaded when the server accepts the new account; on
                // failure, the old menu stays as it is.
                api.setObject(prefs.getString("ApiKey", ""), object).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            loadModules();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // All three requests start in parallel, and their callbacks can arrive in any order. The
        // progress dialog covers only loadObjects, while loadModules fills the list independently.
        initPush();
        loadObjects();
        loadModules();

        handleIntent(getIntent());
    }

    /**
     * Fetches the Firebase instance token and, once it is available, posts it to the server's
     * device endpoint with the stored API key. If the token task fails, the method returns
     * silently and nothing is sent.
     */
    private void initPush() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult().getToken();

                        DomApi api = ApiFactory.getApi();

                        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
                        api.device(token, 0, prefs.getString("ApiKey", "")).enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                response.isSuccessful();
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {

                            }
                        });
                    }
                });
    }

    /**
     * Opens a screen chosen by the integer extra "object_type" on the launching intent, forwarding
     * "object_id" where the target screen needs one. This is called only from onCreate, so
     * MainActivity stays underneath the opened screen.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra("object_type")) {
            // The default of -1 is reached only if the extra is present but not an int; it then
            // falls to the default branch, and nothing opens.
            int type = intent.getIntExtra("object_type", -1);

            switch (type) {
                case 1: {
                    Intent newIntent = new Intent(MainActivity.this, RequestDetailsActivity.class);
                    // A missing "object_id" forwards -1 as the RequestId; the same applies in
                    // cases 3 and 5.
                    newIntent.putExtra("RequestId", intent.getIntExtra("object_id", -1));
                    startActivity(newIntent);
                    break;
                }

                case 2: {
                    startActivity(new Intent(MainActivity.this, PassListActivity.class));
                    break;
                }

                case 3: {
                    Intent newIntent = new Intent(MainActivity.this, RequestChatActivity.class);
                    newIntent.putExtra("RequestId", intent.getIntExtra("object_id", -1));
                    startActivity(newIntent);
                    break;
                }

                case 4: {
                    startActivity(new Intent(MainActivity.this, NotificationTypeActivity.class));
                    break;
                }

                case 5: {
                    Intent newIntent = new Intent(MainActivity.this, NotificationDetailsActivity.class);
                    newIntent.putExtra("messageId", intent.getIntExtra("object_id", -1));
                    startActivity(newIntent);
                    break;
                }

                case 6: {
                    startActivity(new Intent(MainActivity.this, VotesActivity.class));
                    break;
                }

                case 7: {
                    startActivity(new Intent(MainActivity.this, CountersActivity.class));
                    break;
                }

                case 9: {
                    startActivity(new Intent(MainActivity.this, SupportListActivity.class));
                    break;
                }

                // Codes 8 and every other value not listed above open nothing.
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Asks the server for a bit mask of disabled modules and rebuilds the list in a fixed order.
     * Entries guarded by a bit are added only when that bit is clear, and the rest are always
     * added. It runs at startup and again after each accepted card change.
     */
    private void loadModules() {
        ApiFactory.getApi().modules(getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", "")).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful()) {
                    // Bit mask of disabled modules: a set bit hides the matching menu entry
                    Integer modules = response.body();

                    // Clearing first keeps repeated calls from stacking duplicate entries.
                    menuItems.clear();

                    // Worked example: modules = 0x84 (132). Then 0x84 & 0x80 = 128, so the balance
                    // entry is skipped, and 0x84 & 0x04 = 4, so the pass entry is skipped as well,
                    // while all other guarded entries are added.
                    if ((modules & 0x80) != 128) {
                        menuItems.add(new MenuItem(0, R.drawable.balance, "Счета и оплаты", "Счета, квитанции, история платежей", null));
                    }

                    // One bit, 0x02, controls two entries, type 2 and type 15.
                    if ((modules & 0x02) != 2) {
                        menuItems.add(new MenuItem(2, R.drawable.request, "Заявки", "Заявки в администрацию", null));
                        menuItems.add(new MenuItem(15, R.drawable.appeal, "Обращения", "Обращения в администрацию", null));
                    }

                    if ((modules & 0x04) != 4) {
                        menuItems.add(new MenuItem(1, R.drawable.pass, "Пропуска", "Заказ пропуска на транспорт и гостей", null));
                    }

                    if ((modules & 0x08) != 8) {
                        menuItems.add(new MenuItem(3, R.drawable.counter, "Счётчики", "Передать показания счётчиков", null));
                    }

                    // These five entries are shown whatever the mask holds.
                    menuItems.add(new MenuItem(6, R.drawable.service2, "Сервисные услуги", "Дополнительные услуги", null));
                    menuItems.add(new MenuItem(5, R.drawable.environment, "Окружение", "Все важное рядом", null));
                    menuItems.add(new MenuItem(7, R.drawable.administrator, "Администрация", "Контакты, документы, информация", null));
                    menuItems.add(new MenuItem(9, R.drawable.news, "Новости и оповещения", "Уведомления, новости", null));
                    menuItems.add(new MenuItem(8, R.drawable.vote1, "Голосования и опросы", "Принять участие в опросах", null));

                    if ((modules & 0x10) != 16) {
                        menuItems.add(new MenuItem(10, R.drawable.map, "Соседи", "Карта жителей", null));
                    }

                    if ((modules & 0x0100) != 256) {
                        menuItems.add(new MenuItem(14, R.drawable.market, "Объявления", "Частные объявления", null));
                    }

                    menuItems.add(new MenuItem(11, R.drawable.notes, "Заметки", "Не пропустить что-то важное", null));
                    menuItems.add(new MenuItem(4, R.drawable.equipment, "Оборудование", "Информация об оборудовании", null));

                    if ((modules & 0x20) != 32) {
                        menuItems.add(new MenuItem(13, R.drawable.video, "Видеонаблюдение", "Просмотр видеокамер", null));
                    }

                    // A fresh adapter is set on every rebuild, so the ListView always reflects the
                    // current menuItems.
                    MenuAdapter adapter = new MenuAdapter(MainActivity.this, menuItems);
                    lvMenu.setAdapter(adapter);
                }
            }

            // On failure, the previous list, or an empty one at startup, stays in place.
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar has no options menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        item.getItemId();

        // All options-menu handling is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {

        // Clears every check mark first; returning true at the end then lets the drawer show only
        // the tapped item as selected.
        uncheckAllMenuItems(navigationView);

        switch (item.getItemId()) {
            case R.id.menu_profile: {
                startActivity(new Intent(this, MyProfileActivity.class));
                break;
            }
            case R.id.menu_help: {
                startActivity(new Intent( this, SupportListActivity.class));
                break;
            }
            case R.id.menu_about: {
                startActivity(new Intent(this, AboutActivity.class));
                break;
            }
            case R.id.menu_users: {
                startActivity(new Intent(this, FamilyActivity.class));
                break;
            }

            case R.id.menu_cars: {
                startActivity(new Intent(this, CarsActivity.class));
                break;
            }
            // Logging out asks for confirmation, and the "no" button just closes the dialog.
            case R.id.menu_logout: {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.logout_question)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // logout must run before the preferences are cleared, because it
                                // reads the API key when building its request; after clear(),
                                // getString would return the default "" instead.
                                logout();
                                SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
                                SharedPreferences.Editor ed = prefs.edit();
                                ed.clear();
                                ed.apply();
                                // Only this activity is finished; with the key gone, later API
                                // calls carry an empty key.
                                MainActivity.this.finish();
                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                break;
            }
        }

        // The drawer closes for every selection, including the logout entry, whose dialog stays
        // open on top.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends a logout request for the current API key and ignores the outcome; the caller goes on
     * to clear local state regardless of whether the request succeeds.
     */
    private void logout() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);

        api.logout(prefs.getString("ApiKey", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Walks one level of the menu. For an item with a submenu, only the submenu's items are
     * unchecked, not the parent item, and deeper nesting is not visited.
     */
    private void uncheckAllMenuItems(NavigationView navigationView) {
        final Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                for (int j = 0; j < subMenu.size(); j++) {
                    android.view.MenuItem subMenuItem = subMenu.getItem(j);
                    subMenuItem.setChecked(false);
                }
            } else {
                item.setChecked(false);
            }
        }
    }

    /**
     * Shows the blocking progress dialog and requests the user's objects. On success, it builds
     * one card per returned JSON object and installs the card adapter in the pager. A 401 clears
     * all preferences and offers only an exit.
     */
    private void loadObjects() {
        DomApi api = ApiFactory.getApi();

        progressDialog.show();

        api.objects(getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", "")).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Dismissal can throw if the window is no longer attached; any exception here is
                // swallowed so that the response is still handled.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Nothing
                }

                // Any non-successful code other than 401 leaves the pager without cards and shows
                // nothing further.
                if (response.isSuccessful()) {

                    JsonArray objectList = response.body();
                    mCardAdapter = new CardPagerAdapter(MainActivity.this);

                    // Each element must be a JSON object with "id", "type", "object" and "amount";
                    // the fields are read directly into ObjectInfo.
                    for (JsonElement objectElement : objectList) {
                        JsonObject object = objectElement.getAsJsonObject();
                        ObjectInfo info = new ObjectInfo();
                        info.setId(object.get("id").getAsInt());
                        info.setType(object.get("type").getAsInt());
                        info.setObject(object.get("object").getAsString());
                        // "name" and "image_id" may be JSON null, and each becomes an empty string
                        // in that case.
                        info.setName(object.get("name").isJsonNull() ? "" : object.get("name").getAsString());
                        info.setImageId(object.get("image_id").isJsonNull() ? "" : object.get("image_id").getAsString());
                        info.setAmount(object.get("amount").getAsDouble());
                        mCardAdapter.addCardItem(info);
                    }


                    // Setting the adapter here is what makes card selection possible, and
                    // therefore what lets the page listener use mCardAdapter.
                    viewPager.setAdapter(mCardAdapter);
                } else {
                    if (response.code() == 401) {
                        // Preferences, including the API key, are cleared before the dialog shows,
                        // so the stored login is gone even if the dialog is dismissed some other
                        // way.
                        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
                        SharedPreferences.Editor ed = prefs.edit();
                        ed.clear();
                        ed.apply();
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.app_name)
                                .setMessage("Пароль для вашей учетной записи был изменен. Пожалуйста, войдите в приложение снова")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ends the whole process instead of finishing just this
                                        // screen.
                                        System.exit(0);
                                    }})
                                .setIcon(android.R.drawable.ic_dialog_alert).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Dismisses the dialog on a network failure too, so the non-cancelable dialog
                // never stays up; the pager remains empty.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Handles a tap on a module row by looking up the tapped position in menuItems, skipping
     * section rows, and opening the screen for the row's type code.
     */
    @OnItemClick(R.id.lvMenu)
    public void onItemClick(AdapterView<?> parent, int position) {
        IMenuItem item = menuItems.get(position);
        // Section headers are not clickable targets and open nothing.
        if (item.isSection()) {
            return;
        }

        MenuItem menuItem = (MenuItem)item;
        // The type codes are the first MenuItem argument given in loadModules; for example, the
        // row added with type 2 opens RequestActivity. Each code appears once in the list, so at
        // most one of these checks matches.
        if (menuItem.getType() == 0) {
            startActivity(new Intent(MainActivity.this, BalanceActivity.class));
        }

        if (menuItem.getType() == 1) {
            startActivity(new Intent(MainActivity.this, PassListActivity.class));
        }

        if (menuItem.getType() == 2) {
            startActivity(new Intent(MainActivity.this, RequestActivity.class));
        }

        if (menuItem.getType() == 15) {
            startActivity(new Intent(MainActivity.this, AppealActivity.class));
        }

        if (menuItem.getType() == 3) {
            startActivity(new Intent(MainActivity.this, CountersActivity.class));
        }

        if (menuItem.getType() == 4) {
            startActivity(new Intent(MainActivity.this, BookActivity.class));
        }

        if (menuItem.getType() == 5) {
            startActivity(new Intent(MainActivity.this, ContactsActivity.class));
        }

        if (menuItem.getType() == 6) {
            startActivity(new Intent(MainActivity.this, MarketplaceCategoryActivity.class));
        }

        if (menuItem.getType() == 7) {
            startActivity(new Intent(MainActivity.this, InfoActivity.class));
        }

        if (menuItem.getType() == 8) {
            startActivity(new Intent(MainActivity.this, VotesActivity.class));
        }

        if (menuItem.getType() == 9) {
            startActivity(new Intent(MainActivity.this, NotificationTypeActivity.class));
        }

        if (menuItem.getType() == 10) {
            startActivity(new Intent(MainActivity.this, MapActivity.class));
        }

        if (menuItem.getType() == 11) {
            startActivity(new Intent(MainActivity.this, NotesActivity.class));
        }

        // Type 12 is matched here, but loadModules never adds a row with it.
        if (menuItem.getType() == 12) {
            startActivity(new Intent(MainActivity.this, PurchaseActivity.class));
        }

        if (menuItem.getType() == 13) {
            startActivity(new Intent(MainActivity.this, CameraActivity.class));
        }

        if (menuItem.getType() == 14) {
            startActivity(new Intent(MainActivity.this, MarketActivity.class));
        }
    }
}
