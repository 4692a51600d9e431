/*
 * A Glide RequestBuilder subclass whose overrides each call the matching superclass method and
 * cast the result to AppRequestBuilder, so chained option calls keep this type.
 * AppRequestManager.as creates these builders, so asDrawable and load(String) in that manager hand
 * out this type. The casts rely on the superclass returning this builder or a clone of it, and a
 * clone keeps the runtime class. A few overrides return the base RequestBuilder type, so a chain
 * that passes through them loses the narrowed type.
 */
package app.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Adds no fields; all of its state lives in the Glide superclass.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * AppRequestManager.as calls this, passing itself as the manager and the requested resource
     * class as transcodeClass.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy mode) {
        return (AppRequestBuilder) super.downsample(mode);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int i, int i2) {
        return (AppRequestBuilder) super.override(i, i2);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean z) {
        return (AppRequestBuilder) super.skipMemoryCache(z);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean z) {
        return (AppRequestBuilder) super.useAnimationPool(z);
    }

    /**
     * Does the same as diskCacheStrategy under a second name, so either call leaves the builder in
     * the same state.
     */
    public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener requestListener) {
        return super.addListener(requestListener);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions requestOptions) {
        return (AppRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object resourceId) {
        return super.load(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String url) {
        return super.load(url);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int level) {
        return (AppRequestBuilder) super.placeholder(level);
    }
}
