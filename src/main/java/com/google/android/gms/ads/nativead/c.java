package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class c {
    private final boolean a_4;
    private final int b;
    private final boolean c_3;
    private final int d;
    private final VideoOptions e;
    private final boolean f;

    /**
     * Builder defaults: booleans false, b is 0, e is 1, and d stays null unless g is called.
     */
    public static final class a {
        private VideoOptions d;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean f = false;

        public c a() {
            return new c(this);
        }

        public a b(int value) {
            this.e = value;
            return this;
        }

        public a c(int value) {
            this.b = value;
            return this;
        }

        public a d(boolean value) {
            this.f = value;
            return this;
        }

        public a e(boolean value) {
            this.c = value;
            return this;
        }

        public a f(boolean value) {
            this.a = value;
            return this;
        }

        public a g(VideoOptions value) {
            this.d = value;
            return this;
        }
    }

    /**
     * Fields are copied across under different letters. Builder e becomes d, read by a(). Builder
     * d becomes e, read by c().
     */
    private c(a builder) {
        this.a_4 = builder.a;
        this.b = builder.b;
        this.c_3 = builder.c;
        this.d = builder.e;
        this.e = builder.d;
        this.f = builder.f;
    }

    public int a() {
        return this.d;
    }

    public int b() {
        return this.b;
    }

    public VideoOptions c() {
        return this.e;
    }

    public boolean d() {
        return this.c_3;
    }

    public boolean e() {
        return this.a_4;
    }

    public final boolean f() {
        return this.f;
    }
}
