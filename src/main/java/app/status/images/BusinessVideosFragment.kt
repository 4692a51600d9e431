/*
 * Shows the paths in StatusFiles.businessVideos in a two-column grid and lets the user select
 * videos and act on them through buttons in MainActivity's action bar. The fragment and
 * AlbumAdapter share the selectedItems map, so a change made on one side shows on the other after
 * notifyDataSetChanged. The adapter reports events through the TabListener callbacks, which open a
 * preview, update the count text or swap the visible action bar layout. Each action button
 * collects the selected paths, hands them to a method on mj and then calls resetSelection. Every
 * action bar lookup casts activity to MainActivity, so the fragment needs that host.
 */
package app.status.images

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.StatusFiles
import app.ads.TabListener
import app.album.adapter.AlbumAdapter
import app.ViewIds
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.BusinessPreviewVideoActivity
import com.galvarix.statussaver.activity.MainActivity

class BusinessVideosFragment : Fragment() {
    /**
     * Callbacks handed to AlbumAdapter; the adapter decides when each one runs.
     */
    private lateinit var adapterClickListener: TabListener
    private lateinit var layoutManager: StaggeredGridLayoutManager
    /**
     * Index into StatusFiles.businessVideos of the last opened item, sent to the preview as
     * "int_position".
     */
    private var selectedPosition: Int = 0
    private var adapter: AlbumAdapter? = null
    /**
     * Toggle state for the select-all button; resetSelection clears it.
     */
    private var selectingAll = false
    /**
     * Maps each path to its selected flag; this same instance is given to AlbumAdapter.
     */
    private val selectedItems = HashMap<String, Boolean>()
    /**
     * Reused by each action handler, which clears it before filling it.
     */
    private var selectedPaths = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // The empty message is shown only if the list is empty when the view is created; nothing
        // in this file hides it again.
        if (StatusFiles.businessVideos.size == 0) {
            val txt_no_status = requireView().findViewById<AppCompatTextView>(ViewIds.txt_no_status)
            txt_no_status.visibility = View.VISIBLE
        }

        adapterClickListener = object : TabListener {
            // Shows the video selection bar by hiding the other three action bar layouts.
            override fun onTabUnselected(position: Int) {
                (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility=View.GONE
                (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_img_actionbar).visibility=View.GONE
                (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_save_actionbar).visibility=View.GONE
                (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_video_actionbar).visibility=View.VISIBLE
            }

            // position indexes the adapter's displayList, and the loop maps that path back to its
            // index in businessVideos. Example: if displayList[position] equals businessVideos[4],
            // the preview opens with int_position 4. There is no break, so a path stored twice
            // starts one activity per match. An out-of-range position throws
            // IndexOutOfBoundsException, which is caught below.
            override fun onTabReselected(position: Int) {
                try {
                    //check position
                    for (j in 0 until StatusFiles.businessVideos.size) {
                        if (StatusFiles.businessVideos[j] == checkNotNull(adapter).displayList[position]) {
                            selectedPosition = j
                            startActivity(
                                Intent(
                                    context,
                                    BusinessPreviewVideoActivity::class.java
                                ).putExtra("int_position", selectedPosition)
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // position is written into txt_video as text, and a value of 0 resets the selection
            // and restores the default bar.
            override fun onTabSelected(position: Int) {
                (activity as MainActivity).actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_video).text =
                    position.toString()
                if (position == 0) {
                    resetSelection()
                }

            }

        }

        // Two columns with vertical scrolling.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rv_image)
        recyclerView.layoutManager = layoutManager

        // context!! throws if the fragment is detached; the adapter receives the shared list and
        // map.
        adapter = AlbumAdapter(
            context!!,
            StatusFiles.businessVideos,
            adapterClickListener,
            selectedItems
        )
        recyclerView.adapter = adapter

        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(ViewIds.iv_video_select_all).setOnClickListener {
            try {
                // A second click clears everything through resetSelection.
                if (selectingAll) {
                    resetSelection()
                    selectingAll = false
                } else {
                    selectingAll = true
                    // Marks every path true; notifyDataSetChanged runs inside the loop, so n
                    // videos cause n refreshes, and the count text is then set to n.
                    for (i in StatusFiles.businessVideos) {
                        selectedItems[i] = true
                        checkNotNull(adapter).notifyDataSetChanged()
                    }
                    (activity as MainActivity).actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_video).text =
                        StatusFiles.businessVideos.size.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(ViewIds.iv_video_share)
            .setOnClickListener {
                // Keeps only paths flagged true, in displayList order; mapped paths missing from
                // displayList are skipped, and an empty selection passes an empty list.
                selectedPaths.clear()
                for (item in checkNotNull(adapter).displayList) {
                    if (selectedItems.containsKey(item)) {
                        if (checkNotNull(selectedItems[item])) {
                            selectedPaths.add(item)
                        }
                    }
                }
                mj.share(activity!!, selectedPaths)
                resetSelection()
            }

        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(ViewIds.iv_video_repost)
            .setOnClickListener {
                // Same collection as the share button, passed to mj.repostToWhatsAppBusiness.
                selectedPaths.clear()
                for (item in checkNotNull(adapter).displayList) {
                    if (selectedItems.containsKey(item)) {
                        if (checkNotNull(selectedItems[item])) {
                            selectedPaths.add(item)
                        }
                    }
                }
                mj.repostToWhatsAppBusiness(activity!!, selectedPaths)
                resetSelection()
            }

        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(ViewIds.iv_video_download)
            .setOnClickListener {
                // Same collection again, passed to mj.saveBusinessStatuses.
                selectedPaths.clear()
                for (item in checkNotNull(adapter).displayList) {
                    if (selectedItems.containsKey(item)) {
                        if (checkNotNull(selectedItems[item])) {
                            selectedPaths.add(item)
                        }
                    }
                }
                mj.saveBusinessStatuses(activity!!, selectedPaths)
                resetSelection()
            }

    }

    /**
     * On a visibility change in selection mode, clears the map and leaves selection mode without
     * touching the action bar layouts, unlike resetSelection. Before onViewCreated the adapter is
     * null, so this is skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (adapter != null) {
                if (checkNotNull(adapter).selectionMode) {
                    selectedItems.clear()
                    checkNotNull(adapter).selectionMode = false
                    checkNotNull(adapter).notifyDataSetChanged()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the default action bar and clears all selection state. It runs from
     * onTabSelected(0), the select-all toggle and each action button. checkNotNull(adapter) throws
     * IllegalStateException if this is called before the adapter exists.
     */
    fun resetSelection() {
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility=View.VISIBLE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_video_actionbar).visibility=View.GONE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_img_actionbar).visibility=View.GONE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(ViewIds.layout_save_actionbar).visibility=View.GONE
        selectedItems.clear()
        checkNotNull(adapter).notifyDataSetChanged()
        checkNotNull(adapter).selectionMode = false
        // Makes the next select-all click select everything instead of clearing.
        selectingAll = false
    }
}
