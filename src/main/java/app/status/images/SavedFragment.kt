/*
 * Shows the saved status files in a two-column grid and runs a multi-select mode over them, driven
 * by the host activity's action bar. AlbumAdapter reports taps through the TabListener built in
 * onViewCreated. The fragment and the adapter share selectedMap, which records the picked file
 * names. ActionClickListener turns the action bar's four buttons into delete, repost, share and
 * select-all operations on the names marked true in that map. clearSelection and
 * setUserVisibleHint both end selection mode, and reloadFragment rebuilds the view so the grid
 * reflects a freshly loaded file list.
 */
package app.status.images

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ViewIds
import app.ads.StatusFiles
import app.ads.TabListener
import app.album.adapter.AlbumAdapter
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.MainActivity
import com.galvarix.statussaver.activity.PreviewSaveActivity
import kotlin.jvm.internal.Ref

class SavedFragment : Fragment() {

    /**
     * Index into StatusFiles.savedFiles of the last tapped item, sent to the preview screen.
     */
    private var clickedPosition = 0
    private var adapter: AlbumAdapter? = null
    /**
     * True only while select-all is in effect, so the select-all button works as a toggle.
     */
    private var isSelecting = false
    /**
     * The adapter receives this same map instance, so entries set here show up in the grid after a
     * notifyDataSetChanged call.
     */
    private val selectedMap = hashMapOf<String, Boolean>() // filename -> isSelected
    /**
     * One list is reused by delete, repost and share, and each action clears it before refilling
     * it from the current selection.
     */
    var filesToDelete = ArrayList<String>()
    lateinit var gridLayoutManager: StaggeredGridLayoutManager
    lateinit var onAdapterClick: TabListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_image, container, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume so that files saved or removed while the fragment
        // was away appear in the grid.
        StatusFiles.loadSavedFiles()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-state text is set only when there are no files and is never hidden again here;
        // a detach and attach through reloadFragment runs this check again.
        if (StatusFiles.savedFiles.size == 0)
        {
            (requireView().findViewById(ViewIds.txt_no_status) as AppCompatTextView).text = "No Status Available"
            (requireView().findViewById(ViewIds.txt_no_status) as AppCompatTextView).visibility = View.VISIBLE
        }
        // The adapter calls these methods. onTabSelected receives the selection count,
        // onTabReselected receives a tapped position, and onTabUnselected is called when selection
        // mode starts.
        onAdapterClick = object : TabListener {
            override fun onTabSelected(count: Int) {
                (((activity as MainActivity).actionbarView).findViewById(ViewIds.txt_save) as AppCompatTextView).text =
                    count.toString()
                // A count of zero means the last selected item was deselected, so the whole action
                // bar goes back to its normal state.
                if (count == 0) {
                    clearSelection()
                }
            }

            override fun onTabReselected(position: Int) {
                try {
                    // The tapped position indexes the adapter's displayList, which can differ from
                    // savedFiles, so the file name is looked up to find its index in savedFiles.
                    // The preview is opened once for each matching entry, so a name that appears
                    // twice opens it twice.
                    for (i in 0 until StatusFiles.savedFiles.size) {
                        if (StatusFiles.savedFiles[i] == checkNotNull(adapter).displayList[position]) {
                            clickedPosition = i // set the position in the status array
                            startActivity(
                                Intent(context, PreviewSaveActivity::class.java).putExtra(
                                    "int_position",
                                    clickedPosition
                                )
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Hides the other three action bars and shows the saved-files selection bar with a
            // trash icon on its first button.
            override fun onTabUnselected(position: Int) {
                val actionBar =
                    (activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(ViewIds.layout_actionbar)
                actionBar!!.visibility = View.GONE
                ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
                    ViewIds.layout_img_actionbar
                ))!!.visibility = View.GONE
                ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
                    ViewIds.layout_video_actionbar
                ))!!.visibility = View.GONE
                ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
                    ViewIds.layout_save_actionbar
                ))!!.visibility = View.VISIBLE
                ((activity as MainActivity).actionbarView?.findViewById(ViewIds.iv_save_download) as AppCompatImageView).setImageResource(
                    R.drawable.ic_trash
                )
            }
        }

        // add click on actionbar
        ((activity as MainActivity).actionbarView?.findViewById(ViewIds.iv_save_download) as AppCompatImageView).setOnClickListener(
            ActionClickListener(
                0,
                this
            )
        )
        ((activity as MainActivity).actionbarView?.findViewById(ViewIds.iv_save_repost) as AppCompatImageView).setOnClickListener(
            ActionClickListener(
                1,
                this
            )
        )
        ((activity as MainActivity).actionbarView?.findViewById(ViewIds.iv_save_share) as AppCompatImageView).setOnClickListener(
            ActionClickListener(
                2,
                this
            )
        )
        ((activity as MainActivity).actionbarView?.findViewById(ViewIds.iv_save_select_all) as AppCompatImageView).setOnClickListener(
            ActionClickListener(
                3,
                this
            )
        )


        // Two columns scrolling vertically. The field is assigned again each time the view is
        // created.
        gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val mrvImage = requireView().findViewById<RecyclerView>(ViewIds.rv_image)
        mrvImage?.layoutManager = gridLayoutManager

        // The adapter is rebuilt on each view creation and holds the shared savedFiles list and
        // selectedMap. context!! throws if the fragment is not attached.
        adapter = AlbumAdapter(
            context!!,
            StatusFiles.savedFiles,
            onAdapterClick,
            selectedMap // Pass the selection map to the adapter
        )

        mrvImage?.adapter = adapter

    }

    /**
     * Maps an action code to a button: 0 deletes, 1 reposts, 2 shares and 3 toggles select-all.
     * Any other code throws.
     */
    class ActionClickListener : View.OnClickListener {

        private var action: Int = 0
        private lateinit var fragment: SavedFragment


        constructor(action: Int, fragment: Fragment) {
            this.action = action
            // The cast throws ClassCastException if any other fragment type is passed.
            this.fragment = fragment as SavedFragment
        }

        override fun onClick(view: View?) {

            when (action) {
                0 -> { // DELETE
                    fragment.filesToDelete.clear()
                    // Only names in the adapter's displayList whose map entry is true are
                    // collected. Names absent from the map or marked false are skipped.
                    for (fileName in checkNotNull(fragment.adapter).displayList) {
                        if (fragment.selectedMap.containsKey(fileName) && fragment.selectedMap[fileName] == true)
                            fragment.filesToDelete.add(fileName)
                    }

                    // The dialog is created after its button listeners, so they are handed this
                    // holder and read the dialog from it once it is filled in.
                    val dialogRef = Ref.ObjectRef<AlertDialog?>().apply { element = null }

                    dialogRef.element = AlertDialog.Builder(fragment.context!!)
                        .apply {
                            setTitle("Delete")
                            setMessage("Are you sure you want to delete this?")
                            setIcon(android.R.drawable.ic_dialog_alert)
                            // The listener gets the same filesToDelete instance, not a copy.
                            setPositiveButton("Yes", DeleteFilesHostListener(fragment, dialogRef, fragment.filesToDelete))
                            setNegativeButton("No", DismissHostDialogListener(dialogRef))
                        }
                        .create()
                    dialogRef.element!!.setCancelable(true)
                    dialogRef.element!!.show()
                }
                1 -> { // REPOST
                    fragment.filesToDelete.clear()
                    for (fileName in checkNotNull(fragment.adapter).displayList) {
                        if (fragment.selectedMap.containsKey(fileName) && fragment.selectedMap[fileName] == true)
                            fragment.filesToDelete.add(fileName)
                    }
                    mj.repostToWhatsApp(fragment.activity!!, fragment.filesToDelete)
                    // Selection is cleared right after the call, so the action bar returns to
                    // normal.
                    fragment.clearSelection()
                }
                2 -> { // SHARE
                    fragment.filesToDelete.clear()
                    for (fileName in checkNotNull(fragment.adapter).displayList) {
                        if (fragment.selectedMap.containsKey(fileName) && fragment.selectedMap[fileName] == true)
                            fragment.filesToDelete.add(fileName)
                    }
                    mj.share(fragment.activity!!, fragment.filesToDelete)
                    fragment.clearSelection()
                }
                3 -> { // Select All
                    try {
                        // A second press clears every selection instead of selecting again.
                        if (fragment.isSelecting) {
                            fragment.clearSelection()
                            fragment.isSelecting = false
                        } else {
                            fragment.isSelecting = true

                            // select all the status
                            for (status in StatusFiles.savedFiles) {
                                fragment.selectedMap[status] = true
                                // The adapter is refreshed once per file inside the loop, so 50
                                // files cause 50 full refreshes.
                                checkNotNull(fragment.adapter).notifyDataSetChanged()
                            }
                            // set the selected image count text
                            val selectedCount = StatusFiles.savedFiles.size
                            ((fragment.activity as MainActivity).actionbarView.findViewById(ViewIds.txt_save) as AppCompatTextView).text =
                                selectedCount.toString()
                        }
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Every visibility change, whether shown or hidden, reloads the files and recreates the view,
     * and then drops any active selection.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // reload the fragment to clear the previous selection
        reloadFragment()

        try {
            // The null check comes first, so checkNotNull here only guards against the field
            // changing between calls.
            if (adapter != null && checkNotNull(adapter).selectionMode) {
                selectedMap.clear()
                checkNotNull(adapter).selectionMode = false
                checkNotNull(adapter).notifyDataSetChanged()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverses onTabUnselected: the three selection bars are hidden and the normal action bar is
     * shown. It requires the activity to be a MainActivity with those views, and it requires the
     * adapter to exist, otherwise it throws.
     */
    fun clearSelection() {
        ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
            ViewIds.layout_save_actionbar
        ))!!.visibility = View.GONE
        ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
            ViewIds.layout_img_actionbar
        ))!!.visibility = View.GONE
        ((activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(
            ViewIds.layout_video_actionbar
        ))!!.visibility = View.GONE
        val actionBar =
            (activity as MainActivity).actionbarView?.findViewById<RelativeLayout>(ViewIds.layout_actionbar)
        actionBar!!.visibility = View.VISIBLE
        selectedMap.clear()
        // The map is cleared before the refresh so the grid redraws every item as unselected.
        checkNotNull(adapter).notifyDataSetChanged()
        checkNotNull(adapter).selectionMode = false
        isSelecting = false
    }

    fun reloadFragment() {
        StatusFiles.loadSavedFiles()
        // Returns silently when the fragment has no FragmentManager, which happens when it is not
        // attached. In that case the files are still reloaded but the view is not rebuilt.
        val ft: FragmentTransaction = (fragmentManager ?: return).beginTransaction()
        // Detaching and then attaching in one transaction destroys and recreates the fragment's
        // view, which runs onViewCreated again and builds a new adapter.
        ft.detach(this)
        ft.attach(this)
        ft.commit()
    }
}
