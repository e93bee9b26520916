/*
 * Shows marketplace companies as rows with a name and, when the company has a logo id, a logo
 * image loaded from the store's image path. getView recycles rows through a ViewHolder kept in the
 * row tag, reads each company from the constructor's list and hands the logo URL to Picasso, which
 * fetches the image and fills the view.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.MarketplaceCompany;

public class MarketplaceCompanyAdapter extends ArrayAdapter<MarketplaceCompany> {

    private final Context context;
    private final List<MarketplaceCompany> companyList;

    public MarketplaceCompanyAdapter(Context context, List<MarketplaceCompany> companies) {
        super(context, R.layout.row_marketplace_subcategory_list, companies);
        this.context = context;
        this.companyList = companies;
    }

    @Override
    public int getCount() {
        return companyList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    MarketplaceCompany getCompany(int position) {
        return companyList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated from the company row layout, which must contain both tvName and
            // ivLogo.
            rowView = inflater.inflate(R.layout.row_marketplace_company_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.ivLogo = rowView.findViewById(R.id.ivLogo);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final MarketplaceCompany company = getCompany(position);
        viewHolder.tvName.setText(company.getName());

        // A null or empty logo id hides the image; otherwise the id becomes the PNG file name in
        // the store's image path.
        if (company.getLogo() != null && !company.getLogo().isEmpty()) {
            String uri = String.format("%s/images/store/%s.png", "https://api.service.example", company.getLogo());
            // Picasso loads in the background and then sets the image, so the view is made visible
            // straight away and fills in later.
            Picasso.get().load(uri).into(viewHolder.ivLogo);
            viewHolder.ivLogo.setVisibility(View.VISIBLE);
        } else {
            // Hiding it here matters because a recycled row may still show the previous company's
            // logo.
            viewHolder.ivLogo.setVisibility(View.GONE);
        }

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
        private ImageView ivLogo;
    }

}
