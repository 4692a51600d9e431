/*
 * Shows the saved files listed in StatusFiles.businessSavedFiles as a two-column staggered grid
 * through AlbumAdapter, and connects the activity's shared actionbar icons to delete, repost,
 * share and select-all actions on them. Selection state lives in selectedItems, a map from file
 * path to Boolean that is handed to the adapter when it is built, and the adapter reports taps
 * back through the TabListener callbacks set up in onViewCreated. onViewCreated must run before
 * onResume, setMenuVisibility or any actionbar click, because each of these dereferences adapter
 * with checkNotNull. Whenever page visibility changes, the file list is reloaded and the view is
 * rebuilt by detaching and reattaching the fragment, which creates a fresh adapter.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.album.adapter.AlbumAdapter
import app.ViewIds
import app.ads.StatusFiles
import app.ads.TabListener
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.R
import com.galvarix.statussaver.activity.BusinessPreviewSaveActivity
import com.galvarix.statussaver.activity.MainActivity
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

class BusinessSavedFragment : Fragment() {

    private lateinit var gridLayoutManager: StaggeredGridLayoutManager
    private lateinit var onAdapterClick: TabListener

    /**
     * Index into StatusFiles.businessSavedFiles of the tapped item, sent to the preview screen as
     * "int_position".
     */
    private var selectedPosition = 0

    private var adapter: AlbumAdapter? = null

    /**
     * Set by the select-all action so that a second tap clears the selection; kept apart from
     * adapter.selectionMode.
     */
    private var selectionMode: Boolean = false
    /**
     * Path to selected flag; an entry mapped to false counts as not selected.
     */
    private val selectedItems = HashMap<String, Boolean>()
    /**
     * Scratch list that each action clears and refills before use; its object is passed on to
     * deleteFiles and the share helpers.
     */
    private val selectedFiles = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_image, container, false)

        // Inflate the layout for this fragment
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list before notifying, so the adapter redraws current files; checkNotNull
        // throws if onViewCreated has not yet built the adapter.
        StatusFiles.loadBusinessSavedFiles()
        checkNotNull(adapter).notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The empty message is only ever made visible here; a non-empty list leaves it as the
        // layout set it.
        if (StatusFiles.businessSavedFiles.size == 0) {

            requireView().findViewById<AppCompatTextView>(ViewIds.txt_no_status).text = "No Status Available"

            requireView().findViewById<AppCompatTextView>(ViewIds.txt_no_status).visibility = View.VISIBLE

        }

        onAdapterClick = object : TabListener {

            // The value is shown as the selection count in the actionbar, and a count of 0 leaves
            // selection mode.
            override fun onTabSelected(position: Int) {

                (activity as MainActivity).actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_save).text = position.toString()

                if (position == 0){

                    resetSelection()

                }

            }

            // Selection started: hides the other actionbar layouts and shows the save bar with a
            // trash icon on its first button.
            override fun onTabUnselected(position: Int) {

                (activity as MainActivity).actionbarView.
                findViewById<RelativeLayout>(ViewIds.layout_actionbar)!!.visibility = View.GONE

                (activity as MainActivity).actionbarView.
                findViewById<RelativeLayout>(ViewIds.layout_img_actionbar)!!.visibility = View.GONE

                (activity as MainActivity).actionbarView.
                findViewById<RelativeLayout>(ViewIds.layout_video_actionbar)!!.visibility = View.GONE

                (activity as MainActivity).actionbarView.
                findViewById<RelativeLayout>(ViewIds.layout_save_actionbar)!!.visibility = View.VISIBLE

                (activity as MainActivity).actionbarView.
                findViewById<AppCompatImageView>(ViewIds.iv_save_download)!!.
                setImageResource(R.drawable.ic_trash)

            }

            // position indexes the adapter's displayList; the matching entry in businessSavedFiles
            // gives the preview index, e.g. displayList[3] equal to businessSavedFiles[5] opens
            // the preview with int_position 5.
            override fun onTabReselected(position: Int) {

                try {

                    for ((pos, file) in StatusFiles.businessSavedFiles.withIndex()) {

                        if (file == checkNotNull(adapter).displayList[position]) {

                            selectedPosition = pos

                            startActivity(
                                Intent(
                                    context,
                                    BusinessPreviewSaveActivity::class.java
                                ).putExtra("int_position", selectedPosition)
                            )

                        }

                    }

                } catch (ie: IndexOutOfBoundsException) {

                    // A position outside displayList is only logged, so the tap does nothing.
                    ie.printStackTrace()

                } catch (e: Exception){

                    e.printStackTrace()

                }

            }

        }

        // Two columns laid out top to bottom.
        gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(ViewIds.rv_image).layoutManager = gridLayoutManager

        // context!! throws if the fragment is not attached to an activity.
        adapter = AlbumAdapter(context!!, StatusFiles.businessSavedFiles, onAdapterClick, selectedItems)
        // The actionbar buttons below use action codes 0 delete, 1 repost, 2 share and 3 select
        // all.
        requireView().findViewById<RecyclerView>(ViewIds.rv_image).adapter = adapter

        (activity as MainActivity).actionbarView.
        findViewById<AppCompatImageView>(ViewIds.iv_save_download)!!.
        setOnClickListener (ActionListener(0, this))

        (activity as MainActivity).actionbarView.
        findViewById<AppCompatImageView>(ViewIds.iv_save_repost)!!.
        setOnClickListener (ActionListener(1, this))

        (activity as MainActivity).actionbarView.
        findViewById<AppCompatImageView>(ViewIds.iv_save_share)!!.
        setOnClickListener (ActionListener(2, this))

        (activity as MainActivity).actionbarView.
        findViewById<AppCompatImageView>(ViewIds.iv_save_select_all)!!.
        setOnClickListener (ActionListener(3, this))

    }

    /**
     * Leaving or entering the page reloads the files and drops any selection left in the adapter.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {

        super.setMenuVisibility(menuVisible)

        // Runs before the adapter check, so the list is reloaded even when no view exists yet.
        reloadFragment()

        try {

            if (adapter != null){

                if(checkNotNull(adapter).selectionMode){

                    // Clearing the map before notifying makes every cell redraw as unselected.
                    selectedItems.clear()

                    checkNotNull(adapter).selectionMode = false

                    checkNotNull(adapter).notifyDataSetChanged()

                }

            }

        } catch (ne: NullPointerException) {

            ne.printStackTrace()

        } catch (e: Exception) {

            e.printStackTrace()

        }

    }

    /**
     * Restores the default actionbar and clears the selection in the map, the adapter and this
     * fragment.
     */
    fun resetSelection() {

        (activity as MainActivity).actionbarView.
        findViewById<RelativeLayout>(ViewIds.layout_save_actionbar)!!.visibility = View.GONE

        (activity as MainActivity).actionbarView.
        findViewById<RelativeLayout>(ViewIds.layout_img_actionbar)!!.visibility = View.GONE

        (activity as MainActivity).actionbarView.
        findViewById<RelativeLayout>(ViewIds.layout_video_actionbar)!!.visibility = View.GONE

        (activity as MainActivity).actionbarView.
        findViewById<RelativeLayout>(ViewIds.layout_actionbar)!!.visibility = View.VISIBLE

        selectedItems.clear()

        checkNotNull(adapter).notifyDataSetChanged()

        checkNotNull(adapter).selectionMode = false
        selectionMode = false

    }

    /**
     * Detach then attach recreates the view, so onViewCreated builds a new adapter over the
     * reloaded list; with no fragmentManager it returns after the reload.
     */
    fun reloadFragment() {

        StatusFiles.loadBusinessSavedFiles()

        (fragmentManager ?: return).beginTransaction().detach(this).attach(this).commit()

    }

    // Asks for confirmation before the given files are deleted
    fun deleteFiles(filesToDelete: ArrayList<String>) {

        // A holder so both button listeners can reach the dialog, which only exists once create()
        // runs below.
        val dialog = Ref.ObjectRef<AlertDialog>()

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("Delete")
        builder.setMessage("Are you sure you want to delete this?")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        // The listener receives the list itself, so it sees whatever the list holds when Yes is
        // pressed.
        builder.setPositiveButton("Yes", DeleteFilesDialogListener(this, dialog, filesToDelete))
        builder.setNegativeButton("No", DismissDialogListener(dialog))

        dialog.element = builder.create()
        dialog.element.setCancelable(true)
        dialog.element.show()

    }

    // Actions of the save actionbar: 0 delete, 1 repost, 2 share, 3 select all
    class ActionListener(_action: Int, _fragment: BusinessSavedFragment): View.OnClickListener {

        /**
         * Chosen at construction; codes outside 0 to 3 do nothing on click.
         */
        private val action = _action
        private val fragment = _fragment

        /**
         * Codes 0 to 2 collect the selected files in displayList order: displayList [a, b, c] with
         * selectedItems {a=true, c=false} yields [a].
         */
        override fun onClick(v: View) {

            when (action){

                0 -> {

                    fragment.selectedFiles.clear()

                    for (file in checkNotNull(fragment.adapter).displayList) {

                        if (fragment.selectedItems.containsKey(file)){

                            // Files absent from the map or mapped to false are skipped.
                            if (checkNotNull(fragment.selectedItems[file])){

                                fragment.selectedFiles.add(file)

                            }

                        }

                    }

                    // Deletion waits for the confirmation dialog, and the selection stays as it
                    // is.
                    fragment.deleteFiles(fragment.selectedFiles)

                }

                1 -> {

                    fragment.selectedFiles.clear()

                    for (file in checkNotNull(fragment.adapter).displayList) {

                        if (fragment.selectedItems.containsKey(file)){

                            if (checkNotNull(fragment.selectedItems[file])){

                                fragment.selectedFiles.add(file)

                            }

                        }

                    }

                    mj.repostToWhatsAppBusiness(
                        fragment.activity!!,
                        fragment.selectedFiles
                    )

                    // After handing the files on, the selection and actionbar are reset.
                    fragment.resetSelection()

                }

                2 -> {

                    fragment.selectedFiles.clear()

                    for (file in checkNotNull(fragment.adapter).displayList) {

                        if (fragment.selectedItems.containsKey(file)){

                            if (checkNotNull(fragment.selectedItems[file])){

                                fragment.selectedFiles.add(file)

                            }

                        }

                    }

                    mj.share(
                        fragment.activity!!,
                        fragment.selectedFiles
                    )

                    fragment.resetSelection()

                }

                3 -> {

                    try {

                        // Acts as a toggle: a second press clears everything that the first press
                        // marked.
                        if (fragment.selectionMode) {

                            fragment.resetSelection()

                            fragment.selectionMode = false

                        } else {

                            fragment.selectionMode = true

                            // Marks every entry of businessSavedFiles, not only those in
                            // displayList.
                            for (file in StatusFiles.businessSavedFiles) {

                                fragment.selectedItems[file] = true

                                // Runs once per file, so a list of 10 files triggers 10 full
                                // refreshes.
                                checkNotNull(fragment.adapter).notifyDataSetChanged()

                            }

                            (fragment.activity as MainActivity).actionbarView
                                .findViewById<AppCompatTextView>(ViewIds.txt_save)
                                .text = StatusFiles.businessSavedFiles.size.toString()
                        }

                    } catch (e: Exception) {

                        // Any failure, such as a missing adapter or actionbar view, is only
                        // logged.
                        e.printStackTrace()

                    }

                }

            }

        }

    }

}
