package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import app.ads.AppRequestManager;

import java.util.Collections;
import java.util.Set;

/* The app's Glide module, in the form Glide's annotation processor generates: Glide finds it by this
   name and takes from it the factory that makes AppRequestManager the app's request manager. */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False, so Glide does not collect modules declared in the manifest; only this module's
        // settings apply.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide makes is an AppRequestManager.
        return AppRequestManager::new;
    }
}
