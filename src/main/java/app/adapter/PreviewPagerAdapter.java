package app.adapter;

import android.view.ViewGroup;

import app.status.images.PreviewFragment;

import d.m.a.j;
import d.m.a.s;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreviewPagerAdapter extends s {
    public final HashMap<Integer, PreviewFragment> fragments;
    public boolean hasChanged;
    public final ArrayList<String> paths;

    public PreviewPagerAdapter(j fragmentManager, int i, ArrayList<String> arrayList) {
        super(fragmentManager, i);
        this.paths = arrayList;
        this.fragments = new HashMap<>();
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
        super.a(viewGroup, i, obj);
        this.fragments.remove(Integer.valueOf(i));
    }

    @Override
    public int d(Object obj) {
        return -2;
    }

    @Override
    public int c() {
        return this.paths.size();
    }
}
