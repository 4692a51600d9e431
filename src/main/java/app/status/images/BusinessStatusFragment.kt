/*
 * Builds a three-tab status screen: onCreateView inflates the shared fragment_main layout, then
 * onViewCreated resets the host's action bar so only the main bar shows. It then fills a
 * FragmentTabAdapter with the business images, videos and saved pages, binds it to the ViewPager
 * and TabLayout, and passes the banner container to mj.loadBanner. A page-change listener repeats
 * the same action bar reset on every scroll state change. Every action bar lookup casts activity
 * to MainActivity, so the host must be that activity.
 */
package app.status.images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import b.d.b.c.e.a.mj
import app.ViewIds
import app.adapter.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.MainActivity

class BusinessStatusFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // passing true would make inflate return container rather than the new layout.
        val rootView = inflater.inflate(R.layout.fragment_main, container, false)

        return rootView
    }

    /**
     * Only delegates to super; the class keeps no views or listeners in fields that would need
     * releasing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // These bars belong to the activity's action bar view, not this fragment's layout, so they
        // are looked up there; this runs each time the view is recreated, so the bars are reset
        // each time.
        var layout_img_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_img_actionbar)
        layout_img_actionbar.setVisibility(View.GONE)
        var layout_save_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_save_actionbar)
        layout_save_actionbar.setVisibility(View.GONE)
        var layout_video_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_video_actionbar)
        layout_video_actionbar.setVisibility(View.GONE)
        var layout_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_actionbar)
        layout_actionbar.setVisibility(View.VISIBLE)

        // childFragmentManager is used because the pages are nested inside this fragment and
        // should follow its lifecycle.
        val adapter = FragmentTabAdapter(childFragmentManager)

        // Pages and titles are appended in pairs, so both lists end with three entries at matching
        // indices: 0 Images, 1 Videos, 2 Saved.
        adapter.fragments.add(BusinessImagesFragment())
        adapter.titles.add("Images")

        adapter.fragments.add(BusinessVideosFragment())
        adapter.titles.add("Videos")

        adapter.fragments.add(BusinessSavedFragment())
        adapter.titles.add("Saved")

        val viewPager: ViewPager = requireView().findViewById(ViewIds.viewPager)
        viewPager.adapter = adapter

        val viewTab : TabLayout = requireView().findViewById(ViewIds.tabLayout)
        // TabLayout builds its tabs from the pager's adapter, so this must come after the adapter
        // assignment above; with three pages it creates three tabs.
        viewTab.setupWithViewPager(requireView().findViewById(ViewIds.viewPager))

        val layout4: LinearLayout = requireView().findViewById(ViewIds.banner_adcontainer)
        mj.loadBanner(getActivity(), "ca-app-pub-0000000000000000/0000000000", layout4)

        // Whenever the pager's scroll state changes, show the main action bar again
        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
            // ViewPager calls this on each state transition, so one swipe (dragging, settling,
            // idle) runs the reset about three times; activity is read at call time, so the
            // fragment must still be attached.
            override fun onPageScrollStateChanged(state: Int) {
                var layout_img_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_img_actionbar)
                layout_img_actionbar.setVisibility(View.GONE)
                var layout_save_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_save_actionbar)
                layout_save_actionbar.setVisibility(View.GONE)
                var layout_video_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_video_actionbar)
                layout_video_actionbar.setVisibility(View.GONE)
                var layout_actionbar: RelativeLayout = (activity as MainActivity).getActionbarView().findViewById(ViewIds.layout_actionbar)
                layout_actionbar.setVisibility(View.VISIBLE)
            }
            // The interface requires all three callbacks; only the scroll state change is acted
            // on.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {

            }
        })

    }
}
