/*
 * A Glide RequestManager whose as() always builds an AppRequestBuilder. asDrawable and
 * load(String) go through as(), so they yield that type as well. Default options passed to
 * setRequestOptions are converted to AppRequestOptions before they are stored.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Each call makes a new builder bound to this manager and its glide and context fields.
        return new AppRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // The cast assumes super.asBitmap reaches the overridden as().
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options of another type are wrapped into this app's options type
        if (!(options instanceof AppRequestOptions)) {
            // apply copies the values set on the given options into a fresh AppRequestOptions, so
            // the stored options always have this type.
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public RequestBuilder load(String string) {
        // A string is always loaded as a Drawable because the builder comes from asDrawable.
        return (AppRequestBuilder) asDrawable().load(string);
    }
}
