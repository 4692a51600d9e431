/*
 * Shows the shared video list from StatusFiles in a two-column staggered grid and connects the
 * grid's selection callbacks to the host MainActivity's action bar. The adapter gets the
 * fragment's own selectedMap, so when the fragment clears or fills that map, the grid's checked
 * state changes after a notify call. The TabListener callbacks switch between the main action bar
 * and the video action bar and show the selection count. ActionClickListener turns the marked
 * paths into selectedPaths for the download, repost and share buttons. resetActionBar then puts
 * the main bar back and clears the selection.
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
import app.album.adapter.AlbumAdapter
import app.ViewIds
import app.ads.StatusFiles
import app.ads.TabListener
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.MainActivity
import com.galvarix.statussaver.activity.PreviewVideoActivity

class VideosFragment : Fragment() {

    /**
     * Index into StatusFiles.whatsAppVideos, not into the adapter's displayList; onTabReselected
     * sets it and sends it to the preview screen.
     */
    var selectedPosition = 0
    var adapter: AlbumAdapter? = null
    /**
     * Toggled by the select-all button (action 3); when true, the next press of that button undoes
     * the selection instead of selecting again.
     */
    var isSelecting = false
    /**
     * Created lazily by findCachedView and cleared in onDestroyView.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Path to checked flag; the adapter holds this same map instance, so clearing it here also
     * unchecks items in the grid.
     */
    val selectedMap = HashMap<String, Boolean>()
    /**
     * Rebuilt from scratch on each download, repost or share click.
     */
    var selectedPaths = ArrayList<String>()
    lateinit var onAdapterClick: TabListener
    lateinit var gridLayoutManager: StaggeredGridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops findCachedView from returning views of a destroyed layout when
        // the view is created again.
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked only once, when the view is created; nothing here hides the message again if the
        // list fills later.
        if (StatusFiles.whatsAppVideos.size == 0) {
            val txt_no_status = findCachedView(ViewIds.txt_no_status) as AppCompatTextView
            txt_no_status.visibility = View.VISIBLE
        }

        onAdapterClick = object : TabListener {
            // pos is used as the number of selected items and is shown in the video bar's counter;
            // a count of 0 means nothing is selected, so the main bar comes back.
            override fun onTabSelected(pos: Int) {
                (activity as MainActivity).actionbarView
                    .findViewById<AppCompatTextView>(ViewIds.txt_video).text = pos.toString()
                if (pos == 0) {
                    resetActionBar()
                }
            }

            // Hides the other three bars and shows only the video bar.
            override fun onTabUnselected(pos: Int) {
                (activity as MainActivity).actionbarView
                    .findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility = View.GONE
                (activity as MainActivity).actionbarView
                    .findViewById<RelativeLayout>(ViewIds.layout_img_actionbar).visibility =
                    View.GONE
                (activity as MainActivity).actionbarView
                    .findViewById<RelativeLayout>(ViewIds.layout_save_actionbar).visibility =
                    View.GONE
                (activity as MainActivity).actionbarView
                    .findViewById<RelativeLayout>(ViewIds.layout_video_actionbar).visibility =
                    View.VISIBLE
            }

            // pos is a position in displayList; the loop finds the equal path in the shared list
            // and opens the preview at that index. For example, if displayList[2] equals
            // whatsAppVideos[5], int_position is 5. A position outside displayList throws, and the
            // exception is caught and logged.
            override fun onTabReselected(pos: Int) {
                try {
                    var i = 0
                    val l = StatusFiles.whatsAppVideos.size
                    while (i < l) {
                        val file = StatusFiles.whatsAppVideos[i]
                        if (file == checkNotNull(adapter).displayList[pos]) {
                            selectedPosition = i
                            startActivity(
                                Intent(
                                    context,
                                    PreviewVideoActivity::class.java
                                ).putExtra("int_position", selectedPosition)
                            )
                        }
                        ++i
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // 2 spans, orientation 1 (StaggeredGridLayoutManager.VERTICAL).
        gridLayoutManager = StaggeredGridLayoutManager(2, 1)
        findCachedView(ViewIds.rv_image)!!.let {
            it as RecyclerView
        }.layoutManager = gridLayoutManager

        // The callbacks and selectedMap must exist before this point, because the adapter receives
        // them here.
        adapter =
            AlbumAdapter(
                context!!,
                StatusFiles.whatsAppVideos,
                onAdapterClick,
                selectedMap
            )
        findCachedView(ViewIds.rv_image)!!.let {
            it as RecyclerView
        }.adapter = adapter

        (activity as MainActivity).actionbarView
            .findViewById<AppCompatImageView>(ViewIds.iv_video_download).setOnClickListener(
                ActionClickListener(0, this)
            )
        (activity as MainActivity).actionbarView
            .findViewById<AppCompatImageView>(ViewIds.iv_video_repost).setOnClickListener(
                ActionClickListener(1, this)
            )
        (activity as MainActivity).actionbarView
            .findViewById<AppCompatImageView>(ViewIds.iv_video_share).setOnClickListener(
                ActionClickListener(2, this)
            )
        (activity as MainActivity).actionbarView
            .findViewById<AppCompatImageView>(ViewIds.iv_video_select_all).setOnClickListener(
                ActionClickListener(3, this)
            )
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        try {
            // Runs whenever menu visibility changes in either direction, and drops any selection
            // left in the adapter.
            if (adapter != null && checkNotNull(adapter).selectionMode) {
                selectedMap.clear()
                checkNotNull(adapter).selectionMode = false
                checkNotNull(adapter).notifyDataSetChanged()
            }
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Looks up views below the fragment's root view and caches them by id.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Switches the bar back to the main bar and ends selection mode. checkNotNull throws
     * IllegalStateException if the adapter has not been created yet.
     */
    fun resetActionBar() {
        (activity as MainActivity).actionbarView
            .findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility =
            View.VISIBLE
        (activity as MainActivity).actionbarView
            .findViewById<RelativeLayout>(ViewIds.layout_video_actionbar).visibility = View.GONE
        (activity as MainActivity).actionbarView
            .findViewById<RelativeLayout>(ViewIds.layout_img_actionbar).visibility =
            View.GONE
        (activity as MainActivity).actionbarView
            .findViewById<RelativeLayout>(ViewIds.layout_save_actionbar).visibility = View.GONE

        selectedMap.clear()
        checkNotNull(adapter).notifyDataSetChanged()
        checkNotNull(adapter).selectionMode = false
        isSelecting = false
    }

    // Handles the video action bar buttons: 0 download, 1 repost, 2 share, 3 select all.
    class ActionClickListener internal constructor(
        private val action: Int,
        private val owner: VideosFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    owner.selectedPaths.clear()
                    for (path in checkNotNull(owner.adapter).displayList) {
                        if (owner.selectedMap.containsKey(path)
                            && checkNotNull(owner.selectedMap[path])
                        ) {
                            owner.selectedPaths.add(path)
                        }
                    }

                    // The action bar is reset after the call, so the selection is cleared whatever
                    // the result.
                    mj.saveStatuses(owner.activity!!, owner.selectedPaths)
                    owner.resetActionBar()
                }
                1 -> {
                    owner.selectedPaths.clear()
                    for (path in checkNotNull(owner.adapter).displayList) {
                        if (owner.selectedMap.containsKey(path) && checkNotNull(owner.selectedMap[path])) {
                            owner.selectedPaths.add(path)
                        }
                    }

                    mj.repostToWhatsApp(owner.activity!!, owner.selectedPaths)
                    owner.resetActionBar()
                }
                2 -> {
                    owner.selectedPaths.clear()
                    for (path in checkNotNull(owner.adapter).displayList) {
                        if (owner.selectedMap.containsKey(path) && checkNotNull(owner.selectedMap[path])) {
                            owner.selectedPaths.add(path)
                        }
                    }

                    mj.share(owner.activity!!, owner.selectedPaths)
                    owner.resetActionBar()
                }
                // The catch here covers only the select-all branch; exceptions from actions 0 to 2
                // are not caught.
                3 -> try {
                    if (owner.isSelecting) {
                        owner.resetActionBar()
                        owner.isSelecting = false
                        return
                    }

                    owner.isSelecting = true
                    // Marks every path in the shared list, not only those in displayList, and
                    // notifies the adapter after each one.
                    val iterator: Iterator<*> = StatusFiles.whatsAppVideos.iterator()

                    while (iterator.hasNext()) {
                        val path = iterator.next() as String
                        owner.selectedMap[path] = true
                        checkNotNull(owner.adapter).notifyDataSetChanged()
                    }

                    (owner.activity as MainActivity).actionbarView
                        .findViewById<AppCompatTextView>(ViewIds.txt_video).text =
                        StatusFiles.whatsAppVideos.size.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
