/*
 * Serves pager pages from two public lists that callers fill directly: fragments supplies each
 * page and the page count, and titles supplies each tab label.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Must be filled in step with fragments, since getCount uses only fragments; a position with
     * no title throws IndexOutOfBoundsException in getPageTitle.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<Fragment> fragments= new ArrayList<>();

    public FragmentTabAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(final int position) {
        return titles.get(position);
    }

}
