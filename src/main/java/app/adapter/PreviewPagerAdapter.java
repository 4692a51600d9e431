/*
 * Builds one preview page for each path in a shared list, creating a new PreviewFragment with the
 * path and a video flag as its arguments. Live pages are tracked by position in a map, added when
 * a page is created and removed when it is destroyed. Every page reports itself as changed, so the
 * pager recreates its pages after each notifyDataSetChanged.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.status.images.PreviewFragment;

import java.util.ArrayList;
import java.util.HashMap;

import android.os.Bundle;

public final class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public final HashMap<Integer, PreviewFragment> fragments;
    public boolean hasChanged;
    public final ArrayList<String> paths;

    /**
     * i goes straight to the superclass as its behavior flag; the paths list is kept by reference,
     * so later edits to it change getCount.
     */
    public PreviewPagerAdapter(FragmentManager fragmentManager, int i, ArrayList<String> arrayList) {
        super(fragmentManager, i);
        this.paths = arrayList;
        this.fragments = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        this.fragments.remove(Integer.valueOf(i));
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so after notifyDataSetChanged each page is rebuilt and removals
        // from paths show up.
        return -2;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Fragment getItem(int i) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("path", this.paths.get(i));
        // Only a path ending in lowercase .mp4 is flagged as video; for example "a.MP4" gives
        // false.
        arguments.putBoolean("isVideo", this.paths.get(i).endsWith(".mp4"));
        fragment.setArguments(arguments);
        this.fragments.put(Integer.valueOf(i), fragment);
        return fragment;
    }
}
