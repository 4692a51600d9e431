/*
 * Holds a RecyclerView row view and finds its CardView container once, so binding code can reuse
 * it.
 */
package app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final CardView layoutAdsContainer;

    public AdViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the view with this id is not a CardView.
        this.layoutAdsContainer = (CardView) view.findViewById(ViewIds.layoutAdsContainer);
    }
}
