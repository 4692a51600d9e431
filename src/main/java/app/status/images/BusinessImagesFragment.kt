/*
 * Fragment that shows StatusFiles.businessImages in a two-column staggered grid and runs a
 * multi-select mode through the host MainActivity's action bar. checkedState maps each image path
 * to whether it is checked, and the same map object is read by AlbumAdapter and by the
 * ActionClickListener instances attached to the bar icons. The TabListener passed to the adapter
 * opens the preview for a tapped image, updates the selection counter, and swaps in the image
 * action bar. exitSelectionMode restores the default bar and clears all checks, and any change of
 * user visibility also drops an active selection.
 */
package app.status.images

import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.galvarix.statussaver.activity.BusinessPreviewActivity
import com.galvarix.statussaver.activity.MainActivity

class BusinessImagesFragment : Fragment() {

  var adapterClickListener: TabListener? = null
  var gridLayoutManager: StaggeredGridLayoutManager? = null
  /**
   * Path to checked flag; an entry may be present and false, so readers test both containsKey and
   * the value.
   */
  val checkedState = HashMap<String, Boolean>()
  var adapter: AlbumAdapter? = null
  var selectingAll = false
  /**
   * Index of the tapped image within StatusFiles.businessImages, not within the adapter's
   * displayList.
   */
  var selectedPosition = 0
  /**
   * Created lazily by findCachedView and cleared in onDestroyView, so views from a destroyed
   * layout are not returned after the view is recreated.
   */
  var viewCache: HashMap<Int, View?>? = null //Cache (key: View ID, value: View)
  var selectedPaths = ArrayList<String>()

  override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(com.galvarix.statussaver.R.layout.fragment_image, viewGroup, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache?.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (StatusFiles.businessImages.size == 0) {
      findCachedView(ViewIds.txt_no_status)?.visibility = View.VISIBLE
    }
    adapterClickListener = object : TabListener {

      // Turns the adapter position into a path from displayList, then finds that path's index in
      // StatusFiles.businessImages, which the preview activity gets as int_position; e.g.
      // displayList[1] equal to businessImages[4] sends 4.
      override fun onTabReselected(position: Int) {
        try {
          for (i in StatusFiles.businessImages.indices) {
            if (StatusFiles.businessImages[i] == checkNotNull(adapter).displayList[position]) {
              selectedPosition = i
              startActivity(
                Intent(context, BusinessPreviewActivity::class.java).putExtra("int_position", selectedPosition))
            }
          }
        } catch (e: IndexOutOfBoundsException) {
          e.printStackTrace()
        } catch (e: Exception) {
          e.printStackTrace()
        }

      }

      // Receives the current number of checked images; when it reaches 0, selection mode ends.
      override fun onTabSelected(noOfTabsSelected: Int) {

        (activity as MainActivity).actionbarView
          .findViewById<AppCompatTextView>(ViewIds.txt_seletion)
          .text = noOfTabsSelected.toString()
        if (noOfTabsSelected == 0) {
          exitSelectionMode()
        }
      }

      // Shows only the image action bar, whose icons get ActionClickListeners below, and hides the
      // default, save and video bars; the position is not used.
      override fun onTabUnselected(position: Int) {

          val actionbarView = (activity as MainActivity).actionbarView
          actionbarView.findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility = View.GONE
          actionbarView.findViewById<RelativeLayout>(ViewIds.layout_save_actionbar).visibility = View.GONE
          actionbarView.findViewById<RelativeLayout>(ViewIds.layout_video_actionbar).visibility = View.GONE
          actionbarView.findViewById<RelativeLayout>(ViewIds.layout_img_actionbar).visibility = View.VISIBLE
      }
    }

    gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    findCachedView(ViewIds.rv_image)?.let {
      (it as? RecyclerView)?.layoutManager = gridLayoutManager
    }
    // The adapter gets checkedState itself, so changes made here or by ActionClickListener appear
    // after notifyDataSetChanged.
    adapter = AlbumAdapter(context!!, StatusFiles.businessImages, adapterClickListener!!, checkedState)
    findCachedView(ViewIds.rv_image)?.let { (it as? RecyclerView)?.adapter = adapter }

      (activity as MainActivity).actionbarView
        .findViewById<AppCompatImageView>(ViewIds.img_share).setOnClickListener(ActionClickListener(0, fragment = this))

      (activity as MainActivity).actionbarView
        .findViewById<AppCompatImageView>(ViewIds.img_download).setOnClickListener(ActionClickListener( 1, fragment = this))

      (activity as MainActivity).actionbarView
        .findViewById<AppCompatImageView>(ViewIds.img_repost).setOnClickListener(ActionClickListener(2, fragment = this))

      (activity as MainActivity).actionbarView
        .findViewById<AppCompatImageView>(ViewIds.img_select_all).setOnClickListener(ActionClickListener(3, fragment = this))

  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    if (userVisibleHint != isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser)
    }
    try {

      Log.e("--------", "---------checkState.size--------" + checkedState.size)
         // A change of visibility in either direction discards an active selection, so checks do
         // not persist while the fragment is not shown.
         adapter?.let { adp ->
             if (adp.selectionMode == true) {
                 checkedState.clear()
                 adp.selectionMode = false
                 adp.notifyDataSetChanged()
             }
         }

    } catch (e: NullPointerException) {
      e.printStackTrace()
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  //Return view
  fun findCachedView(resourceId: Int): View? {
    var v: View?
    if (viewCache == null) {
      viewCache = HashMap()
    }
    v = viewCache!![resourceId]
    // Before onCreateView has produced a view this returns null and caches nothing; a null from
    // findViewById is stored but counts as not cached, so the lookup runs again on the next call.
    if (v == null) {
      //View not cached yet. Find, and then put cache.
      val rootView = view ?: return null
      v = rootView.findViewById(resourceId)
      viewCache!![resourceId] = v
    }
    return v
  }

  /**
   * Resets to the default action bar and drops all checks; checkedState is cleared before
   * notifyDataSetChanged so the grid redraws unchecked.
   */
  fun exitSelectionMode() {
    (activity as MainActivity).actionbarView
      .findViewById<RelativeLayout>(ViewIds.layout_img_actionbar)
      .visibility = View.GONE
    (activity as MainActivity).actionbarView
      .findViewById<RelativeLayout>(ViewIds.layout_save_actionbar)
      .visibility = View.GONE
    (activity as MainActivity).actionbarView
      .findViewById<RelativeLayout>(ViewIds.layout_video_actionbar)
      .visibility = View.GONE
    (activity as MainActivity).actionbarView
      .findViewById<RelativeLayout>(ViewIds.layout_actionbar)
      .visibility = View.VISIBLE
    checkedState.clear()
    checkNotNull(adapter).notifyDataSetChanged()
    checkNotNull(adapter).selectionMode = false
    selectingAll = false
  }

}
