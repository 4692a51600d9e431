/*
 * Holds one grid cell's three image views, looked up once when the holder is built so that binding
 * can reuse them without searching the view tree again; AppTestBase.cell reaches the same
 * R.id.image view through itemView.
 */
package app.album.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.statussaver.R;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView image;
    public final AppCompatImageView iv_play;
    public final AppCompatImageView checkUncheckImg;

    public FrameViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.image);
        this.iv_play = view.findViewById(R.id.iv_play);
        this.checkUncheckImg = view.findViewById(R.id.checkUncheckImg);
    }
}
