/*
 * Supplies swipeable pages, one card per ObjectInfo, each showing a name, an object, an amount and
 * an optional image. Items are added through addCardItem before paging, and mViews runs in
 * parallel to mData, holding the CardView of each page that currently exists. instantiateItem
 * inflates a page, binds it and records its card; destroyItem removes the page and clears its
 * entry. Tapping the amount opens BalanceActivity.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.obneto.R;
import ru.obneto.models.ObjectInfo;
import ru.obneto.views.balance.BalanceActivity;

public class CardPagerAdapter extends PagerAdapter {
    /**
     * These hold the views of the page bound most recently; bind overwrites them for each page.
     */
    private TextView titleTextView, objectTextView, amountTextView;
    private ImageView ivLogo;
    private List<ObjectInfo> mData;
    /**
     * Stays 0 until the first page is created, then keeps that card's elevation.
     */
    private float mBaseElevation;
    /**
     * A null entry means that page's view does not exist right now, so getCardViewAt can return
     * null.
     */
    private List<CardView> mViews;
    private Context ctx;

    public CardPagerAdapter(Context ctx) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.ctx = ctx;
    }

    public void addCardItem(ObjectInfo item) {
        // The null placeholder keeps mViews the same length as mData, so instantiateItem can set
        // the card at any added position.
        mViews.add(null);
        mData.add(item);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public ObjectInfo getObject(int position) {
        return mData.get(position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // Only the first created card sets the base elevation, because the value is no longer 0
        // after that.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 1.0f);
        // The card is recorded at its position so getCardViewAt can reach it while the page
        // exists.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the entry keeps mViews from holding a removed page's card.
        mViews.set(position, null);
    }

    private void bind(ObjectInfo item, View view) {
        titleTextView = view.findViewById(R.id.titleTextView);
        objectTextView = view.findViewById(R.id.objectTextView);
        amountTextView = view.findViewById(R.id.amountTextView);
        ivLogo  = view.findViewById(R.id.ivLogo);
        amountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, BalanceActivity.class);
                ctx.startActivity(intent);
            }
        });

        titleTextView.setText(item.getName());
        objectTextView.setText(item.getObject());
        // The amount is formatted to two decimals and then followed by the markup for a grey ruble
        // sign; 1234.5 becomes "1234.50" before that suffix is added.
        String amount = String.format("%.2f", item.getAmount());
        amount += "</font> <font color='#BDC1C9'>₽</font>";
        amountTextView.setText(Html.fromHtml(amount), TextView.BufferType.SPANNABLE);
        // An empty image id skips loading, so no image is requested for that item; otherwise the
        // id is placed into a fixed image path with size and crop parameters.
        if (!item.getImageId().equals("")) {
            String url = String.format("%s/images/store/%s.png?width=800&height=600&mode=crop&scale=both", "https://cabinet.example", item.getImageId());
            Picasso.get().load(url).into(ivLogo);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a page matches its
        // key only when they are the same view.
        return view == object;
    }

}
