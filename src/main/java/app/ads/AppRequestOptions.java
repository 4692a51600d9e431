package app.ads;

import b.c.a.f_2;
import b.c.a.n.m;
import b.c.a.n.n;
import b.c.a.n.u.k;
import b.c.a.n.w.c.l;
import b.c.a.r.a;
import b.c.a.r.e_2;

public final class AppRequestOptions extends e_2 implements Cloneable {
    @Override
    public AppRequestOptions a(a<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public a d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public a e(k strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public a f(l mode) {
        return (AppRequestOptions) super.f(mode);
    }

    @Override
    public a h() {
        u = true;
        return this;
    }

    @Override
    public a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public a n(int i, int i2) {
        return (AppRequestOptions) super.n(i, i2);
    }

    @Override
    public a o(int i) {
        return (AppRequestOptions) super.o(i);
    }

    @Override
    public a p(f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public a r(n option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public a s(m key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    public a t(boolean z) {
        return (AppRequestOptions) super.t(z);
    }

    @Override
    public a w(boolean z) {
        return (AppRequestOptions) super.w(z);
    }

    @Override
    public Object clone() {
        return (AppRequestOptions) super.c_5();
    }
}
