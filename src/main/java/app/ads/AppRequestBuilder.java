package app.ads;

import android.content.Context;

import b.c.a.c_2;
import b.c.a.f_2;
import b.c.a.i_2;
import b.c.a.j;
import b.c.a.n.m;
import b.c.a.n.n;
import b.c.a.n.u.k;
import b.c.a.n.w.c.l;
import b.c.a.r.a;
import b.c.a.r.d_2;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(c_2 glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public a a(a requestOptions) {
        return (AppRequestBuilder) super.y_3(requestOptions);
    }

    @Override
    public a d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public a e(k strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public a f(l mode) {
        return (AppRequestBuilder) super.f(mode);
    }

    @Override
    public a i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public a j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public a l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public a n(int i, int i2) {
        return (AppRequestBuilder) super.n(i, i2);
    }

    @Override
    public a p(f_2 priority) {
        return (AppRequestBuilder) super.p(priority);
    }

    @Override
    public a r(n option, Object value) {
        return (AppRequestBuilder) super.r(option, value);
    }

    @Override
    public a s(m key) {
        return (AppRequestBuilder) super.s(key);
    }

    @Override
    public a t(boolean z) {
        return (AppRequestBuilder) super.t(z);
    }

    @Override
    public a w(boolean z) {
        return (AppRequestBuilder) super.w(z);
    }

    public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(k strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public i_2 x(d_2 requestListener) {
        if (requestListener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            H.add(requestListener);
        }
        return this;
    }

    @Override
    public i_2 y_3(a requestOptions) {
        return (AppRequestBuilder) super.y_3(requestOptions);
    }

    @Override
    public i_2 D(Object resourceId) {
        G = resourceId;
        J = true;
        return this;
    }

    @Override
    public i_2 E(String url) {
        G = url;
        J = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder) super.c_5();
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(int level) {
        return (AppRequestBuilder) super.o(level);
    }

    @Override
    public Object clone() {
        return c_5();
    }
}
