package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.n;

/**
 * Holds only abstract accessors. Every value, including the drawable held by b_2, comes from a
 * concrete subclass.
 */
public abstract class b {

    public static abstract class a {
    }

    public static abstract class b_2 {
        public abstract Drawable a();
    }

    public interface c {
        void a(b nativeAd);
    }

    protected abstract Object j();
    public abstract String a();
    public abstract String b();
    public abstract String c();
    public abstract String d();
    public abstract b_2 e();
    public abstract String g();
    public abstract Double h();
    public abstract String i();
    public abstract n f();
}
