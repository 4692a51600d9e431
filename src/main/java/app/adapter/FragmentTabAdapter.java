package app.adapter;

import androidx.fragment.app.Fragment;

import d.m.a.j;
import d.m.a.q;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends q {

    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments= new ArrayList<>();

    public FragmentTabAdapter(final j fm) {
        super(fm);
    }

    @Override
    public Fragment t(final int position) {
        return fragments.get(position);
    }
    @Override
    public int c() {
        return fragments.size();
    }
    @Override
    public CharSequence e(final int position) {
        return titles.get(position);
    }

}
