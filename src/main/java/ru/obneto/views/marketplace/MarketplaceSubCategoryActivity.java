package ru.obneto.views.marketplace;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import retrofit2.Call;

import ru.obneto.R;
import ru.obneto.adapters.MarketplaceSubcategoryAdapter;
import ru.obneto.models.MarketplaceCategory;
import ru.obneto.models.MarketplaceSubcategory;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The subcategories of the category in the "Category" extra. A tapped row opens its company list,
 * which reads the subcategory under the same key.
 */
public class MarketplaceSubCategoryActivity extends ListScreenActivity<MarketplaceSubcategory> {

    MarketplaceCategory mainCategory;

    public MarketplaceSubCategoryActivity() {
        // The call takes the category's id: see listCall below.
        super(R.string.marketplace_title, null, MarketplaceSubcategoryAdapter::new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mainCategory = getIntent().getParcelableExtra("Category");
        super.onCreate(savedInstanceState);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            Intent i = new Intent(this, MarketplaceCompanyListActivity.class);
            i.putExtra("Category", (MarketplaceSubcategory) parent.getItemAtPosition(position));
            startActivity(i);
        });
    }

    @Override
    protected Call<List<MarketplaceSubcategory>> listCall(DomApi api, String accesstoken) {
        return api.marketplaceSubCategoryList(accesstoken, mainCategory.getId());
    }
}
