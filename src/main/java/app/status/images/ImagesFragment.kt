/*
 * Shows the saved status images from StatusFiles.whatsAppImages in a two-column grid and lets the
 * user act on several of them at once through the action bar of the hosting MainActivity.
 * onViewCreated builds a TabListener and passes it, together with the checkedState map, to
 * AlbumAdapter. The fragment and the adapter share that one map instance, keyed by file path, as
 * the record of which items are ticked. Each of the four action-bar icons gets an
 * ActionClickListener. Most actions gather the ticked paths in displayList order, use them, and
 * then call showDefaultActionBar, which resets both the bar and the selection.
 */
package app.status.images

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.album.adapter.AlbumAdapter
import app.ads.StatusFiles
import app.ads.TabListener
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.MainActivity
import com.galvarix.statussaver.activity.PreviewActivity
import java.io.File

class ImagesFragment : Fragment() {
    /**
     * Index into StatusFiles.whatsAppImages of the image last opened for preview, sent to
     * PreviewActivity as "int_position".
     */
    var selectedPosition: Int = 0
    lateinit var onAdapterClick: TabListener
    var adapter: AlbumAdapter? = null
    /**
     * Selection flags keyed by file path. The adapter holds this same map, so clearing it here
     * also clears what the adapter reads. A missing key counts as unticked, the same as false.
     */
    val checkedState: HashMap<String, Boolean> = HashMap()
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    /**
     * Set by the first tap on select-all and cleared by the second tap or by a reset, so the icon
     * toggles.
     */
    var selectAllInProgress = false
    /**
     * Scratch list of ticked paths. Each action clears and refills it before use.
     */
    var selectedFiles = ArrayList<String>()
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            Log.e("--------", "---------checkState.size--------" + checkedState.size)
            if (adapter != null && checkNotNull(adapter).selectionMode) {
                checkedState.clear()
                checkNotNull(adapter).selectionMode = false
                checkNotNull(adapter).notifyDataSetChanged()
            }
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-state text shows only when there are no images. The grid below is still set
        // up, with the empty list.
        if (StatusFiles.whatsAppImages.size == 0) {
            val txtNoStatus = requireView().findViewById<TextView>(R.id.txt_no_status)
            txtNoStatus.visibility = View.VISIBLE
        }
        // The meaning of id depends on the callback: a selection count in onTabSelected, and a
        // position in displayList in onTabReselected.
        onAdapterClick = object : TabListener {
            override fun onTabSelected(id: Int) {

                val count =
                    (activity as MainActivity).actionbarView.findViewById<AppCompatTextView>(R.id.txt_seletion)
                count.text = id.toString()
                // A count of 0 means the last ticked item was unticked, so the bar and the
                // selection are reset together.
                if (id == 0) {
                    showDefaultActionBar()
                }

            }

            // Swaps in the image action bar by hiding the other three layouts and showing
            // layout_img_actionbar, the reverse of showDefaultActionBar.
            override fun onTabUnselected(id: Int) {
                val layoutActionBar: RelativeLayout =
                    (activity as MainActivity).actionbarView.findViewById(R.id.layout_actionbar)
                layoutActionBar.visibility = View.GONE
                val layoutSaveActionBar: RelativeLayout =
                    (activity as MainActivity).actionbarView.findViewById(R.id.layout_save_actionbar)
                layoutSaveActionBar.visibility = View.GONE
                val layoutVideoActionBar: RelativeLayout =
                    (activity as MainActivity).actionbarView.findViewById(R.id.layout_video_actionbar)
                layoutVideoActionBar.visibility = View.GONE
                val layoutImgActionBar: RelativeLayout =
                    (activity as MainActivity).actionbarView.findViewById(R.id.layout_img_actionbar)
                layoutImgActionBar.visibility = View.VISIBLE
            }

            // Maps a position in displayList back to its index in whatsAppImages by comparing
            // paths, then opens the preview at that index. For example, if displayList[3] equals
            // whatsAppImages[5], the preview starts with int_position 5. The loop does not break,
            // so a path listed twice starts one activity per match.
            override fun onTabReselected(id: Int) {
                try {
                    for (i in StatusFiles.whatsAppImages.indices) {
                        if (StatusFiles.whatsAppImages[i] == checkNotNull(adapter).displayList[id]) {
                            selectedPosition = i
                            startActivity(
                                Intent(
                                    context,
                                    PreviewActivity::class.java
                                ).putExtra("int_position", selectedPosition)
                            )
                        }
                    }
                } catch (aobe: IndexOutOfBoundsException) {
                    aobe.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Two vertical columns whose items may differ in height.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rv_image)
            .setLayoutManager(staggeredGridLayoutManager) // set LayoutManager to RecyclerView

        //call the constructor of AlbumAdapter to send the reference and data to Adapter
        adapter = AlbumAdapter(
            context!!,
            StatusFiles.whatsAppImages,
            onAdapterClick,
            checkedState
        )
        // The adapter was built with the live whatsAppImages list and the shared checkedState map,
        // so select-all below can tick items by path.
        requireView().findViewById<RecyclerView>(R.id.rv_image)
            .setAdapter(adapter) // set the Adapter to RecyclerView


        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(R.id.img_download)
            .setOnClickListener(ActionClickListener(0, this))

        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(R.id.img_repost)
            .setOnClickListener(ActionClickListener(1, this))
        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(R.id.img_select_all)
            .setOnClickListener(ActionClickListener(2, this))
        (activity as MainActivity).actionbarView.findViewById<AppCompatImageView>(R.id.img_share)
            .setOnClickListener(ActionClickListener(3, this))
    }

    // action: 0 = download, 1 = repost to WhatsApp, 2 = select all, 3 = share
    class ActionClickListener(
        private val action: Int,
        private val fragment: ImagesFragment
    ) : View.OnClickListener {
        /**
         * Download, repost and share each rebuild selectedFiles from displayList, keeping only
         * paths whose flag is true. Each of them ends by resetting the bar, which also clears the
         * selection.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    fragment.selectedFiles.clear()
                    for (filename in checkNotNull(fragment.adapter).displayList) {
                        // The containsKey test comes first so that checkNotNull only sees paths
                        // that have an entry. A path with no entry is skipped.
                        if (fragment.checkedState.containsKey(filename) && checkNotNull(fragment.checkedState[filename])) {
                            fragment.selectedFiles.add(filename)
                        }
                    }
                    with(fragment.activity!!) {
                        mj.saveStatuses(
                            this,
                            fragment.selectedFiles
                        )
                    }
                    fragment.showDefaultActionBar()
                }
                1 -> {
                    fragment.selectedFiles.clear()
                    for (filename in checkNotNull(fragment.adapter).displayList) {
                        if (fragment.checkedState.containsKey(filename) && checkNotNull(fragment.checkedState[filename])) {
                            fragment.selectedFiles.add(filename)
                        }
                    }
                    // Builds one ACTION_SEND_MULTIPLE intent that carries every ticked image as a
                    // JPEG stream.
                    val activity = fragment.activity!!
                    val filesToSend = fragment.selectedFiles
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND_MULTIPLE
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some images.")
                        intent.type = "image/jpeg"
                        val uris = ArrayList<Uri>()
                        for (path in filesToSend) {
                            val file = File(path)
                            // Each path becomes a content URI through the app's FileProvider,
                            // whose authority is packageName + ".provider". getUriForFile throws
                            // IllegalArgumentException for a path outside the provider's
                            // configured roots, and the general Exception branch catches it.
                            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                            uris.add(uri)
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        // With the package pinned to com.whatsapp, startActivity throws
                        // ActivityNotFoundException when that app is missing. That exception falls
                        // to the Exception branch, and the bar is still reset afterwards.
                        intent.setPackage("com.whatsapp")
                        activity.startActivity(intent)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs whether or not the send succeeded.
                    fragment.showDefaultActionBar()
                }
                2 -> {
                    try {
                        // a second tap clears the selection again
                        if (fragment.selectAllInProgress) {
                            fragment.showDefaultActionBar()
                            fragment.selectAllInProgress = false
                            return
                        }
                        // Ticks every path in the full whatsAppImages list, not only those in
                        // displayList. The count shown is that list's size, so 12 images show
                        // "12".
                        fragment.selectAllInProgress = true
                        for (filename in StatusFiles.whatsAppImages) {
                            fragment.checkedState[filename] = true
                            checkNotNull(fragment.adapter).notifyDataSetChanged()
                        }
                        val count =
                            (fragment.activity as MainActivity).actionbarView.findViewById<AppCompatTextView>(R.id.txt_seletion)
                        count.text = StatusFiles.whatsAppImages.size.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    Log.e("---------", "-----------share--------")
                    fragment.selectedFiles.clear()
                    for (filename in checkNotNull(fragment.adapter).displayList) {
                        if (fragment.checkedState.containsKey(filename) && checkNotNull(fragment.checkedState[filename])) {
                            fragment.selectedFiles.add(filename)
                        }
                    }
                    with(fragment.activity!!) {
                        mj.shareImages(
                            this,
                            fragment.selectedFiles
                        )
                    }
                    fragment.showDefaultActionBar()
                }
            }
        }
    }

    /**
     * Restores the default action bar and ends selection. It hides the image, save and video
     * layouts, shows layout_actionbar, empties checkedState, redraws the list, turns selectionMode
     * off and clears the select-all toggle. It needs adapter to be set, since checkNotNull throws
     * otherwise, and it needs the fragment to be attached to a MainActivity.
     */
    fun showDefaultActionBar() {
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(R.id.layout_img_actionbar).visibility =
            View.GONE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(R.id.layout_save_actionbar).visibility =
            View.GONE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(R.id.layout_video_actionbar).visibility =
            View.GONE
        (activity as MainActivity).actionbarView.findViewById<RelativeLayout>(R.id.layout_actionbar).visibility =
            View.VISIBLE
        // The flags are cleared before the redraw so that no item is drawn as still ticked.
        checkedState.clear()
        checkNotNull(adapter).notifyDataSetChanged()
        checkNotNull(adapter).selectionMode = false
        selectAllInProgress = false
    }

    override fun onDestroyView() {

        // Adds nothing to the base behaviour. The adapter and checkedState stay held by the
        // fragment after the view is gone.
        super.onDestroyView()

    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflates fragment_image without attaching it to the parent. onViewCreated then finds
        // rv_image and txt_no_status in this view.
        return inflater.inflate(R.layout.fragment_image, viewGroup, false)
    }

}
