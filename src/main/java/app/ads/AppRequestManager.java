package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.c.a.c_2;
import b.c.a.i_2;
import b.c.a.j;
import b.c.a.o.h_2;
import b.c.a.o.m;
import b.c.a.r.e_2;

public class AppRequestManager extends j {
    public AppRequestManager(c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public i_2 i(Class resourceClass) {
        return new AppRequestBuilder(this.b_4, this, resourceClass, this.c);
    }

    @Override
    public i_2 j() {
        return (AppRequestBuilder) i(Bitmap.class).y_3(j.m);
    }

    @Override
    public i_2 k() {
        return (AppRequestBuilder) i(Drawable.class);
    }

    @Override
    public void p(e_2 options) {
        // Options of another type are wrapped into this app's options type
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().a(options);
        }
        super.p(options);
    }

    @Override
    public i_2 m(String string) {
        return (AppRequestBuilder) k().D(string);
    }
}
