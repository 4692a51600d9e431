/*
 * Shows one saved file full screen, either as a zoomable image loaded with Glide or as a video in
 * a PlayerView. onCreate reads the path and the isVideo flag from the arguments. onViewCreated
 * loads the image for non-video files, and onResume builds and starts the player for videos.
 * setMenuVisibility resumes the player when the fragment is shown and releases it when hidden, and
 * the destroy callbacks release it too. Views come from a per-fragment id cache that is emptied in
 * onDestroyView.
 */
package app.status.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ViewIds;
import app.ads.AppRequestBuilder;
import app.ads.AppRequestManager;

import b.d.b.b.d0;
import b.d.b.b.r0.v;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galvarix.statussaver.R;
import com.galvarix.statussaver.myutility.TouchImageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class PreviewFragment extends Fragment {
    /**
     * Created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;
    public String filePath = "";
    public boolean isVideo;
    /**
     * Null until onResume builds it for a video, and reset to null after every release. Null
     * checks on this field decide whether there is anything to pause or free.
     */
    public d0 player;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the release here as well as in onDestroy: the player is freed as soon as its view
        // goes away, and onDestroy then finds null and does nothing.
        if (this.player != null) {
            pausePlayer();
            d0 current = this.player;
            if (current != null) {
                current.t0(false);
                d0 latest = this.player;
                if (latest != null) {
                    latest.a();
                    // Nulling the field lets the next onResume build a fresh player.
                    this.player = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
        }
        HashMap hashMap = this._$_findViewCache;
        // The cached views belong to the destroyed layout, so they are dropped and looked up again
        // from any new view.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            pausePlayer();
            d0 current = this.player;
            if (current != null) {
                current.t0(false);
                d0 latest = this.player;
                if (latest != null) {
                    latest.a();
                    this.player = null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check stops a second resume from building a second player while one is still
        // set up.
        if (this.isVideo && this.player == null) {
            // Shows the player instead of the image and starts playing the file.
            try {
                ((TouchImageView) _$_findCachedViewById(ViewIds.img_preview)).setVisibility(8);
                ((PlayerView) _$_findCachedViewById(ViewIds.playerView)).setVisibility(0);
                // The same meter object is shared by the data source factory and the track
                // selection factory.
                b.d.b.b.q0.l bandwidthMeter = new b.d.b.b.q0.l();
                b.d.b.b.q0.n dataSourceFactory = new b.d.b.b.q0.n(requireContext(), v.w(requireContext(), "com.example.mediaviewer"), bandwidthMeter);
                b.d.b.b.o0.a.a_2 trackSelectionFactory = new b.d.b.b.o0.a.a_2(bandwidthMeter);
                b.d.b.b.o0.c_2 trackSelector = new b.d.b.b.o0.c_2(trackSelectionFactory);
                Context context = requireContext();
                b.d.b.b.g_2 renderersFactory = new b.d.b.b.g_2(context);
                b.d.b.b.e_2 loadControl = new b.d.b.b.e_2();
                this.player = new d0(renderersFactory, trackSelector, loadControl, null);
                PlayerView playerView = (PlayerView) _$_findCachedViewById(ViewIds.playerView);
                // The view is bound to the player before the media source is handed over.
                playerView.setPlayer(this.player);
                Uri uri = Uri.fromFile(new File(this.filePath));
                b.d.b.b.j0.c_2 extractorsFactory = new b.d.b.b.j0.c_2();
                b.d.b.b.m0.e_2 mediaSource = new b.d.b.b.m0.e_2(uri, dataSourceFactory, extractorsFactory, -1, null, 1048576, null, null);
                // The start sequence is k0(true) then i0(), the same calls setMenuVisibility(true)
                // makes; pausePlayer differs only in passing false.
                this.player.b(mediaSource, true, true);
                this.player.b_4.w0(0);
                ((PlayerView) _$_findCachedViewById(ViewIds.playerView)).setControllerVisibilityListener(PlayerControllerVisibilityListener.INSTANCE);
                this.player.b_4.k0(true);
                this.player.i0();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean video;
        super.onCreate(savedInstanceState);
        // This runs the overridden method while player is still null, so it only hides the menu.
        // The default visible state differs from false, so super is called.
        setMenuVisibility(false);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            String path = arguments != null ? arguments.getString("path") : null;
            // Appending to an empty builder turns a missing "path" value into the text "null", not
            // a null reference.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(path);
            this.filePath = sb.toString();
            try {
                Bundle args = getArguments();
                if (args != null) {
                    // isVideo stays false when the key is absent.
                    video = args.getBoolean("isVideo", false);
                    this.isVideo = video;
                } else {
                    throw null;
                }
            } catch (IllegalStateException e) {
                video = false;
                this.isVideo = video;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; a null inflater throws
        // instead.
        if (inflater != null) {
            return inflater.inflate(R.layout.item_preview, container, false);
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else if (!this.isVideo) {
            ((PlayerView) _$_findCachedViewById(ViewIds.playerView)).setVisibility(8);
            ((TouchImageView) _$_findCachedViewById(ViewIds.img_preview)).setVisibility(0);
            try {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    RequestManager requestManager = (AppRequestManager) Glide.with(activity);
                    String source = "file://" + this.filePath;
                    RequestBuilder<Drawable> request = requestManager.asDrawable();
                    request.load(source);
                    ((AppRequestBuilder) request).placeholder(R.drawable.ic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into((TouchImageView) _$_findCachedViewById(ViewIds.img_preview));
                    return;
                }
                // With no activity, this exception is caught just below, so the image is simply
                // not loaded.
                throw new IllegalStateException("Required value was null.".toString());
            } catch (IllegalStateException e) {
                try {
                    e.printStackTrace();
                } catch (IllegalStateException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean isFragmentVisible) {
        // super is called only when the value actually changes.
        if (isMenuVisible() != isFragmentVisible) {
            super.setMenuVisibility(isFragmentVisible);
        }
        // Becoming visible only restarts an existing player and never builds one; after a hide has
        // released it, playback returns only on the next onResume.
        if (isFragmentVisible) {
            d0 current = this.player;
            if (current != null) {
                current.b_4.k0(true);
                d0 latest = this.player;
                if (latest != null) {
                    latest.i0();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
        } else {
            // Hiding frees the player completely rather than pausing it, and nulls the field.
            d0 current = this.player;
            if (current != null) {
                if (current != null) {
                    current.t0(false);
                    d0 latest = this.player;
                    if (latest != null) {
                        latest.a();
                        this.player = null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            }
        }
    }

    /**
     * Does nothing when there is no player; otherwise it calls k0(false) and then i0().
     */
    public final void pausePlayer() {
        d0 current = this.player;
        if (current != null) {
            if (current != null) {
                current.b_4.k0(false);
                d0 latest = this.player;
                if (latest != null) {
                    latest.i0();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
        }
    }

    // Looks up views by id once and keeps them for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A cached view is returned without checking whether it still belongs to the current
        // layout.
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after the view is destroyed there is nothing to search, so null
        // is returned and nothing is cached. A caller that casts the result and calls
        // setVisibility then throws a NullPointerException.
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
