package app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.status.saver.ViewIds;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final CardView adContainer;

    public AdViewHolder(View view) {
        super(view);
        this.adContainer = (CardView) view.findViewById(ViewIds.layoutAdsContainer);
    }
}
