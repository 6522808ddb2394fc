/*
 * Backs a dealer list view from a List of DealerModel. Count, item and id come straight from the
 * list and its positions, and getView fills a dealer_row layout, inflating one only when no
 * recycled row is passed in. The list is kept by reference, so the adapter shows whatever the
 * owner's list holds when it is next asked.
 */
package com.pelnotro.citycontact.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotro.citycontact.R;
import com.pelnotro.citycontact.app.model.DealerModel;

import java.util.List;

/**
 * One row per dealer: name, phone, its surrounding area and distance, and the model's images.
 */
public class DealerAdapter extends BaseAdapter {

    private Activity activity;
    private List<DealerModel> dealerList;

    public DealerAdapter(Activity activity, List<DealerModel> dealerList) {
        this.activity = activity;
        this.dealerList = dealerList;
    }

    @Override
    public int getCount() {
        return dealerList.size();
    }

    @Override
    public Object getItem(int position) {
        return dealerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous dealer's texts and image states, so every field
        // below must be set again on each call.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.dealer_row, parent, false);
        DealerModel dealer = dealerList.get(position);
        ((TextView) convertView.findViewById(R.id.txtDealerName)).setText(dealer.getDealerName());
        ((TextView) convertView.findViewById(R.id.txtDealerPhNo)).setText(dealer.getDealerPhno());
        ((TextView) convertView.findViewById(R.id.txtArea)).setText(dealer.getArea());
        ((TextView) convertView.findViewById(R.id.txtDistance)).setText(dealer.getDistance());
        showImage((ImageView) convertView.findViewById(R.id.imgPhone), dealer.getImageId());
        showImage((ImageView) convertView.findViewById(R.id.imgAddr), dealer.getAddrImgId());
        return convertView;
    }

    // An image id of 0 means the model has no image.
    private static void showImage(ImageView imageView, int imageId) {
        // Visibility is set in both directions because a recycled row may have been GONE for an
        // earlier dealer that had no image.
        imageView.setVisibility(imageId == 0 ? View.GONE : View.VISIBLE);
        if (imageId != 0)
            imageView.setImageResource(imageId);
    }
}
