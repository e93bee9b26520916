/*
 * Shows one marketplace company passed in under the "Company" extra and turns its contact details
 * into actions. onCreate fills the name and description, shows each phone, email, site and social
 * icon only when its value is non-null and non-empty, loads the logo with Picasso, and hides the
 * service button when there is no service link. Click handlers start intents for dialing, mailing
 * and viewing links, or open MarketplaceExternalServiceActivity with the same company. Calls need
 * CALL_PHONE: the two phone handlers request it under codes 101 and 102, and
 * onRequestPermissionsResult retries the matching handler once the grant arrives.
 */
package ru.obneto.views.marketplace;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import ru.obneto.R;
import ru.obneto.models.MarketplaceCompany;

public class MarketplaceCompanyActivity extends AppCompatActivity {
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvPhone2)
    TextView tvPhone2;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvWww)
    TextView tvWww;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;

    @BindView(R.id.ivVk)
    ImageView ivVk;

    @BindView(R.id.ivOdnoklassniki)
    ImageView ivOdnoklassniki;

    @BindView(R.id.ivInstagram)
    ImageView ivInstagram;

    @BindView(R.id.btnServiceLink)
    Button btnServiceLink;

    private MarketplaceCompany marketplaceCompany;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_company);

        // Устанавливаем Toolbar как ActionBar приложения
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Делаем кнопку "Назад" на тулбаре видимой
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Every field fill below and each click handler reads this object.
        this.marketplaceCompany = getIntent().getParcelableExtra("Company");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        // Binding runs after setContentView has inflated the layout and before any field is used;
        // the setText calls below depend on the bound fields.
        ButterKnife.bind(this);

        this.tvName.setText(marketplaceCompany.getName());

        this.tvDescription.setText(marketplaceCompany.getDescription());

        // The stored number is shown with "+7" in front, so a stored "123" reads "+7123". The dial
        // handlers add the same prefix, which keeps the label and the number called in step.
        if (marketplaceCompany.getPhone() != null &&
                !marketplaceCompany.getPhone().isEmpty()) {
            this.tvPhone.setText("+7" + marketplaceCompany.getPhone());
            this.tvPhone.setVisibility(View.VISIBLE);
        } else {
            this.tvPhone.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getPhone2() != null &&
                !marketplaceCompany.getPhone2().isEmpty()) {
            this.tvPhone2.setText("+7" + marketplaceCompany.getPhone2());
            this.tvPhone2.setVisibility(View.VISIBLE);
        } else {
            this.tvPhone2.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getEmail() != null &&
                !marketplaceCompany.getEmail().isEmpty()) {
            this.tvEmail.setText(marketplaceCompany.getEmail());
            this.tvEmail.setVisibility(View.VISIBLE);
        } else {
            this.tvEmail.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getWww() != null &&
                !marketplaceCompany.getWww().isEmpty()) {
            this.tvWww.setText(marketplaceCompany.getWww());
            this.tvWww.setVisibility(View.VISIBLE);
        } else {
            this.tvWww.setVisibility(View.GONE);
        }

        // The logo value is placed into the images/store path under the API host with a .png
        // suffix, so a value "abc" loads .../images/store/abc.png. Without a logo this view keeps
        // whatever visibility the layout gives it, because there is no else branch.
        if (marketplaceCompany.getLogo() != null &&
                !marketplaceCompany.getLogo().isEmpty()) {
            String imageURL = String.format("%s/images/store/%s.png", "https://api.service.example", marketplaceCompany.getLogo());
            Picasso.get().load(imageURL).into(this.ivLogo);
            this.ivLogo.setVisibility(View.VISIBLE);
        }

        // The social icons carry no text. Their visibility alone signals that a link exists, and
        // the matching click handler opens that stored value.
        if (marketplaceCompany.getFacebook() != null &&
                !marketplaceCompany.getFacebook().isEmpty()) {
            this.ivFacebook.setVisibility(View.VISIBLE);
        } else {
            this.ivFacebook.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getVk() != null &&
                !marketplaceCompany.getVk().isEmpty()) {
            this.ivVk.setVisibility(View.VISIBLE);
        } else {
            this.ivVk.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getInstagram() != null &&
                !marketplaceCompany.getInstagram().isEmpty()) {
            this.ivInstagram.setVisibility(View.VISIBLE);
        } else {
            this.ivInstagram.setVisibility(View.GONE);
        }

        if (marketplaceCompany.getOdnoklassniki() != null &&
                !marketplaceCompany.getOdnoklassniki().isEmpty()) {
            this.ivOdnoklassniki.setVisibility(View.VISIBLE);
        } else {
            this.ivOdnoklassniki.setVisibility(View.GONE);
        }

        // Only the hide case is handled; with a link the button keeps its layout visibility.
        if (marketplaceCompany.getServiceLink() == null ||
                marketplaceCompany.getServiceLink().isEmpty()) {
            this.btnServiceLink.setVisibility(View.GONE);
        }
    }

    /**
     * Dials the first phone directly with ACTION_CALL. On API levels newer than LOLLIPOP_MR1,
     * CALL_PHONE is a runtime permission: if it is not yet granted, the method requests it under
     * code 101 and returns, and onRequestPermissionsResult places the call later. On older levels
     * the install-time grant is enough, and both branches build the same intent. Any exception is
     * caught and printed, and nothing else is done.
     */
    public void callPhoneNumber()
    {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(this, new String[] {
                            Manifest.permission.CALL_PHONE
                    }, 101);
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+7" + this.marketplaceCompany.getPhone()));
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+7" + this.marketplaceCompany.getPhone()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the request code back to the handler that asked: 101 retries callPhoneNumber and 102
     * retries tvPhone2Clicked. Both need a non-empty result whose first entry is granted, since
     * each request asked for CALL_PHONE alone. A denial, or a cancelled dialog that yields an
     * empty array, places no call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhoneNumber();
            }
        }
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tvPhone2Clicked();
            }
        }
    }

    @OnClick(R.id.tvEmail)
    public void tvEmailClicked() {
        // Uri.fromParts puts the address in the scheme-specific part of a mailto URI, so
        // ACTION_SENDTO resolves only to apps that handle mailto.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", this.marketplaceCompany.getEmail(), null));

        startActivity(i);
    }

    @OnClick(R.id.tvWww)
    public void tvWwwClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.marketplaceCompany.getWww()));
        startActivity(i);
    }

    @OnClick(R.id.tvPhone)
    public void tvPhoneClicked() {
        this.callPhoneNumber();
    }

    @OnClick(R.id.tvPhone2)
    public void tvPhone2Clicked() {
        try {
            // As for the first phone: without CALL_PHONE the call waits for a grant, under request
            // code 102.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE}, 102);
                return;
            }
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+7" + this.marketplaceCompany.getPhone2()));

            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivFacebook)
    public void ivFacebookClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.marketplaceCompany.getFacebook()));
        startActivity(i);
    }

    @OnClick(R.id.ivVk)
    public void ivVkClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.marketplaceCompany.getVk()));
        startActivity(i);
    }

    @OnClick(R.id.ivInstagram)
    public void ivInstagramClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.marketplaceCompany.getInstagram()));
        startActivity(i);
    }

    @OnClick(R.id.ivOdnoklassniki)
    public void ivOdnoklassnikiClicked() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(this.marketplaceCompany.getOdnoklassniki()));
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Нажатие на кнопку "Назад" на тулбаре
        if (item.getItemId() == android.R.id.home) {
            // Home is the toolbar's up arrow enabled in onCreate. After finishing, the item is
            // still passed on to the superclass.
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the whole company on under the same "Company" key this screen reads it from.
     */
    @OnClick(R.id.btnServiceLink)
    public void btnServiceLinkClicked() {
        Intent i = new Intent(this, MarketplaceExternalServiceActivity.class);
        i.putExtra("Company", this.marketplaceCompany);
        startActivity(i);
    }
}
