/*
 * Shows a grid of media paths in a RecyclerView, with up to three native ad rows spliced in at
 * fixed positions. The constructor copies the paths into mAlbumsListTemp and inserts "AdsView"
 * markers. getItemViewType maps those markers to view type 0, which onCreateViewHolder and
 * onBindViewHolder turn into ad rows; every other entry becomes an image or video row loaded with
 * Glide. Taps and long presses on media rows read and write checkState, which is keyed by path and
 * shared with the caller, and each change ends in updateSelectionState, which counts the checked
 * paths and reports the total through the TabListener. An ad for each of the three ad rows is
 * fetched once by loadNativeAd and cached in nativeAds for later binds.
 */
package app.album.adapter

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.ads.TabListener
import app.adapter.AdViewHolder

import ads.internal.AdClientRegistry
import ads.internal.AdListenerWrapper
import ads.internal.AdLoaderBuilderDelegate
import ads.internal.AdLoaderBuilderTask
import ads.internal.AdManager
import ads.internal.AdapterCreator
import ads.internal.NativeAdOptionsWrapper
import ads.internal.UnifiedNativeAdListenerWrapper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.galvarix.statussaver.R

import util.NullChecks

import java.util.ArrayList
import java.util.HashMap

/**
 * checkState is read and written in place, so the caller sees every selection change; arrayList is
 * only copied, never changed.
 */
class AlbumAdapter(
    val context: Context,
    val arrayList: ArrayList<String>,
    private val onAdapterClick: TabListener,
    val checkState: HashMap<String, Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Turned on by a long press or by binding a row whose path is already checked, and turned off
     * only in updateSelectionState when no checked path is left.
     */
    var selectionMode = false
    /**
     * View type for media rows; ad rows use 0.
     */
    private val itemViewType = 1
    /**
     * Spacing of ad markers before the leading marker is dropped; see init.
     */
    private var adInterval = 6
    private var showAds = true
    /**
     * Paths as displayed, with "AdsView" markers at ad positions; every position used for binding
     * or passed to the listener indexes this list, not arrayList.
     */
    var mAlbumsListTemp = ArrayList<String>()
    /**
     * Reads the field on each access, so it follows the reassignment made in init.
     */
    val displayList get() = mAlbumsListTemp
    /**
     * One cached ad per ad row: slot 0 for position 5, slot 1 for 11, slot 2 for 17; a null slot
     * means no ad has loaded for that row yet.
     */
    val nativeAds = arrayOfNulls<UnifiedNativeAd>(3) // for 3 ads

    override fun getItemViewType(position: Int): Int {
        var ad = false
        try {
            // A position outside the list throws here and is caught, so it falls back to the media
            // view type.
            ad = mAlbumsListTemp[position] == "AdsView"
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (ad) {
            0
        } else itemViewType
    }

    init {
        try {
            // The plain copy is made first so that, if the splicing below throws, the list still
            // holds every path without markers.
            mAlbumsListTemp = ArrayList(arrayList)
            if (showAds) {
                val temp = ArrayList(mAlbumsListTemp)
                var adsAdded = 0
                val size = temp.size
                // Loops over the original count while temp grows, so each insert index refers to
                // the list with earlier markers already in it; with 20 paths, markers go in at 0,
                // 6, 12 and 18.
                for (i in 0 until size) {
                    // At most four markers are inserted and the first is removed below, so at most
                    // three remain, one per nativeAds slot.
                    if (4 > adsAdded) {
                        if (i % adInterval == 0) {
                            temp.add(i, "AdsView")
                            adsAdded += 1
                        }
                    }
                }
                // Dropping the leading marker shifts the rest down by one: in the 20-path example
                // they land at 5, 11 and 17, the positions onBindViewHolder handles. With fewer
                // than 7 paths no marker remains; with no paths this throws and the plain copy is
                // kept.
                temp.removeAt(0)
                mAlbumsListTemp.clear()
                mAlbumsListTemp = ArrayList(temp)
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes from getItemViewType for "AdsView" entries; any other type gets a media
        // row.
        return if (viewType == 0) {
            AdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_album_ads, parent, false)
            )
        } else {
            FrameViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_frames, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FrameViewHolder) {
            // Any path containing ".mp4" gets the play icon.
            if (mAlbumsListTemp[position].contains(".mp4")) {
                holder.iv_play.visibility = View.VISIBLE
            } else {
                holder.iv_play.visibility = View.GONE
            }
            // Files are cached on disk but kept out of Glide's memory cache.
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
            Glide.with(context.applicationContext).load(mAlbumsListTemp[position])
                .apply(requestOptions)
                .into(holder.image)
            // The listeners capture the position as bound and act on the entry at that index in
            // mAlbumsListTemp.
            holder.image.setOnClickListener {
                // In selection mode a tap flips the path's checkState entry and its check mark;
                // otherwise the tap is passed on with the display position, which counts ad rows.
                if (selectionMode) {
                    // A path counts as checked only if its key is present with value true; a
                    // missing key counts as unchecked.
                    if (checkState.containsKey(mAlbumsListTemp[position]).let {
                            if (it) {
                                checkNotNull(checkState[mAlbumsListTemp[position]])
                            } else
                                false
                        }) {
                        checkState[mAlbumsListTemp[position]] = false
                        holder.checkUncheckImg.visibility = View.GONE
                    } else {
                        checkState[mAlbumsListTemp[position]] = true
                        holder.checkUncheckImg.visibility = View.VISIBLE
                    }
                    updateSelectionState()
                } else {
                    onAdapterClick.onTabReselected(position)
                }
            } //setOnClickListener
            // A long press always checks the item rather than toggling it, and enters selection
            // mode before the listener is told.
            holder.image.setOnLongClickListener {
                selectionMode = true

                checkState[mAlbumsListTemp[position]] = true
                holder.checkUncheckImg.visibility = View.VISIBLE

                onAdapterClick.onTabUnselected(position)

                updateSelectionState()
                // Returning true consumes the long press, so no tap is delivered after it.
                true
            } //setOnLongClickListener

            // Restores the check mark on a recycled row from checkState. This also writes an
            // explicit true or false for every bound path, and binding a checked path turns
            // selection mode back on.
            if (checkState.containsKey(mAlbumsListTemp[position]).let {
                    if (it) {
                        checkNotNull(checkState[mAlbumsListTemp[position]])
                    } else
                        false
                }) {
                checkState[mAlbumsListTemp[position]] = true
                holder.checkUncheckImg.visibility = View.VISIBLE
                selectionMode = true
            } else {
                checkState[mAlbumsListTemp[position]] = false
                holder.checkUncheckImg.visibility = View.GONE
            }
        } else if (holder is AdViewHolder) {
            // Only positions 5, 11 and 17 are ad rows, matching the markers left by init; other
            // positions leave the ad holder untouched.
            when (position) {
                5 -> {
                    val view: UnifiedNativeAdView
                    // No cached ad yet: start a load that fills this container when the ad arrives
                    // and caches it in slot 0.
                    if (nativeAds[0] == null) {
                        loadNativeAd(
                            "ca-app-pub-0000000000000000/0000000000",
                            holder.layoutAdsContainer,
                            0
                        )
                    } else {
                        // A cached ad is shown in a freshly inflated native ad view that replaces
                        // whatever the container held.
                        view = holder.layoutAdsContainer.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ).let {
                            (it as LayoutInflater).inflate(
                                R.layout.ads_native_google_grid,
                                null
                            ) as UnifiedNativeAdView
                        }
                        AdManager.populateNativeAdView(checkNotNull(nativeAds[0]), view)
                        holder.layoutAdsContainer.visibility = View.VISIBLE
                        holder.layoutAdsContainer.removeAllViews()
                        holder.layoutAdsContainer.addView(view)
                        view.bringToFront()
                        holder.layoutAdsContainer.invalidate()
                    }
                }
                11 -> {
                    val view: UnifiedNativeAdView
                    if (nativeAds[1] == null) {
                        loadNativeAd(
                            "ca-app-pub-0000000000000000/0000000000",
                            holder.layoutAdsContainer,
                            1
                        )
                    } else {
                        view = holder.layoutAdsContainer.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ).let {
                            (it as LayoutInflater).inflate(
                                R.layout.ads_native_google_grid,
                                null
                            ) as UnifiedNativeAdView
                        }
                        AdManager.populateNativeAdView(checkNotNull(nativeAds[1]), view)
                        holder.layoutAdsContainer.visibility = View.VISIBLE
                        holder.layoutAdsContainer.removeAllViews()
                        holder.layoutAdsContainer.addView(view)
                        view.bringToFront()
                        holder.layoutAdsContainer.invalidate()
                    }
                }
                17 -> {
                    val view: UnifiedNativeAdView
                    if (nativeAds[2] == null) {
                        loadNativeAd(
                            "ca-app-pub-0000000000000000/0000000000",
                            holder.layoutAdsContainer,
                            2
                        )
                    } else {
                        view = holder.layoutAdsContainer.context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ).let {
                            (it as LayoutInflater).inflate(
                                R.layout.ads_native_google_grid,
                                null
                            ) as UnifiedNativeAdView
                        }
                        AdManager.populateNativeAdView(checkNotNull(nativeAds[2]), view)
                        holder.layoutAdsContainer.visibility = View.VISIBLE
                        holder.layoutAdsContainer.removeAllViews()
                        holder.layoutAdsContainer.addView(view)
                        view.bringToFront()
                        holder.layoutAdsContainer.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Builds an ad loader through the ads.internal helpers and requests one native ad for the
     * given unit id. Each builder step that throws RemoteException is logged and skipped, so the
     * load goes ahead without that listener or option.
     */
    fun loadNativeAd(id: String, adBigContinerNative: CardView, adPosition: Int) {
        var adLoader: AdLoader? = null
        val ctx = adBigContinerNative.context
        NullChecks.checkNotNull(ctx, "context cannot be null")
        // Without a registered client API this throws NullPointerException out to
        // onBindViewHolder.
        val clientApi = AdClientRegistry.instance.clientApi
            ?: throw NullPointerException()
        val adapterCreator = AdapterCreator()
        val builderTask = AdLoaderBuilderTask(clientApi, ctx, id, adapterCreator)
        val loaderBuilder = builderTask.execute(ctx, false) as AdLoaderBuilderDelegate

        val listener = object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            // Shows the arrived ad in the container it was requested for and stores it in
            // nativeAds, so later binds of that row reuse it instead of loading again.
            override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                val view = adBigContinerNative.context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ).let {
                    (it as LayoutInflater).inflate(
                        R.layout.ads_native_google_grid,
                        null
                    ) as UnifiedNativeAdView
                }
                AdManager.populateNativeAdView(nativeAd, view)
                nativeAds[adPosition] = nativeAd
                adBigContinerNative.removeAllViews()
                adBigContinerNative.addView(view)
                view.bringToFront()
                adBigContinerNative.invalidate()
            }
        }
        try {
            loaderBuilder.addUnifiedNativeAdListener(UnifiedNativeAdListenerWrapper(listener))
        } catch (e: RemoteException) {
            AdManager.logWarning("Failed to add google native ad listener", e)
        }
        // Video content in the native ad starts muted.
        val builder: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(builder).build()
        try {
            loaderBuilder.setNativeAdOptions(NativeAdOptionsWrapper(adOptions))
        } catch (e: RemoteException) {
            AdManager.logWarning("Failed to specify native ad options", e)
        }
        val adListener = AdLoadListener()
        try {
            val adListenerWrapper = AdListenerWrapper(adListener)
            loaderBuilder.setAdListener(adListenerWrapper)
        } catch (e: RemoteException) {
            AdManager.logWarning("Failed to set AdListener.", e)
        }
        try {
            // If building fails, adLoader stays null and the null-checked call below sends no
            // request.
            adLoader = AdLoader(ctx, loaderBuilder.build())
        } catch (e: RemoteException) {
            AdManager.logError(
                "Failed to build AdLoader.",
                e
            )

        }
        // The request registers the device id from the test_device string resource as a test
        // device.
        val builder2 =
            AdRequest.Builder().addTestDevice(context.resources.getString(R.string.test_device))
                .build()
        adLoader?.loadAd(builder2)
    }

    override fun getItemCount(): Int {
        // Includes ad markers, so it can exceed arrayList.size by up to three.
        return mAlbumsListTemp.size
    }

    fun updateSelectionState() {

        // Counts each entry of mAlbumsListTemp whose path maps to true, so a path listed twice
        // counts twice and checked keys not in the list are ignored.
        var count = 0
        try {
            val size = mAlbumsListTemp.size
            for (i in 0 until size) {
                if (checkState.containsKey(mAlbumsListTemp[i]).let {
                        if (it) {
                            checkNotNull(checkState[mAlbumsListTemp[i]])
                        } else
                            false
                    }) {
                    count += 1
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (count == 0) {
            selectionMode = false
        }

        // The count is reported even when it is zero, after selection mode has been cleared.
        onAdapterClick.onTabSelected(count)
    }

    /**
     * Logs with an empty tag; onAdFailedToLoad receives the numeric error code passed in by the
     * ads SDK.
     */
    internal class AdLoadListener() : AdListener() {

        override fun onAdLoaded() {
            Log.e("", "===========>>onAdLoaded -->>> ");
        }

        override fun onAdFailedToLoad(i: Int) {
            Log.e("", "===========>>onAdFailedToLoad -->>> " + i);
        }
    }
}
