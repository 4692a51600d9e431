/*
 * Handles clicks on the action-bar icons while the business images grid is in selection mode, and
 * the integer given at construction picks the action. Share, download and repost each rebuild the
 * fragment's selectedPaths from the adapter's displayList, keeping only paths whose checkedState
 * entry is true. Each then passes that list and the host activity to a mj method and calls
 * exitSelectionMode to reset the bar and the checks. Select all is a toggle: a second press leaves
 * selection mode instead of checking again.
 */
package app.status.images

import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ViewIds
import app.ads.StatusFiles
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.activity.MainActivity

/**
 * action is 0 for share, 1 for download, 2 for repost and 3 for select all; the fragment is held
 * for its shared checkedState, selectedPaths and adapter.
 */
class ActionClickListener(val action: Int, val fragment: BusinessImagesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                // share
                Log.e("---------", "-----------share--------")
                // Cleared first so paths from an earlier action are not sent again; the list keeps
                // displayList order, so displayList [a, b, c] with checks {a: true, c: true} gives
                // [a, c].
                fragment.selectedPaths.clear()
                for (path in checkNotNull(fragment.adapter).displayList) {
                    if (fragment.checkedState.containsKey(path) && checkNotNull(fragment.checkedState[path])) {
                        fragment.selectedPaths.add(path)
                    }
                }
                mj.shareImages(fragment.activity!!, fragment.selectedPaths)
                fragment.exitSelectionMode()
            }
            1 -> {
                // download
                fragment.selectedPaths.clear()
                for (path in checkNotNull(fragment.adapter).displayList) {
                    if (fragment.checkedState.containsKey(path) && checkNotNull(fragment.checkedState[path]))
                        fragment.selectedPaths.add(path)
                }
                mj.saveBusinessStatuses(fragment.activity!!, fragment.selectedPaths)
                fragment.exitSelectionMode()
            }
            2 ->{
                // repost
                fragment.selectedPaths.clear()
                for (path in checkNotNull(fragment.adapter).displayList) {
                    if (fragment.checkedState.containsKey(path) && checkNotNull(fragment.checkedState[path]))
                        fragment.selectedPaths.add(path)
                }
                mj.repostToWhatsAppBusiness(fragment.activity!!, fragment.selectedPaths)
                fragment.exitSelectionMode()
            }
            3 -> {
                // select all
                try {
                    // selectingAll is the toggle flag; it is reset here after exitSelectionMode,
                    // which also sets it false.
                    if (fragment.selectingAll) {
                        fragment.exitSelectionMode()
                        fragment.selectingAll = false
                        return
                    }
                    fragment.selectingAll = true
                    // Marks every path in StatusFiles.businessImages as checked, then shows their
                    // count in the action bar's selection counter.
                    for (path in StatusFiles.businessImages) {
                        fragment.checkedState[path] = true
                        checkNotNull(fragment.adapter).notifyDataSetChanged()
                    }
                    (fragment.activity as MainActivity).actionbarView
                        .findViewById<AppCompatTextView>(ViewIds.txt_seletion)
                        .text = StatusFiles.businessImages.size.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
