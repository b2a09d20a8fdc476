package com.zalsavik.pe.addons.mods.ui.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.app.baseproject.activity.BaseActivity;
import com.zalsavik.pe.addons.mods.binding.ActivitySplashBinding;
import com.zalsavik.pe.addons.mods.ui.main.MainActivity;
import com.google.android.gms.ads.tele.f_2;
import com.google.android.gms.ads.tele.k_2;

/**
 * Waits a fixed time, then shows an app-open ad, and opens MainActivity only from one of three
 * callbacks.
 */
public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    
    public SplashActivity() {
        super();
    }
    
    @java.lang.Override()
    protected void initData() {
    }
    
    @java.lang.Override()
    protected void initListener() {
    }
    
    @java.lang.Override()
    protected void initView() {
        // 6000 ms is a 6 s wait that always elapses before the ad step starts.
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkShowAppOpen(), 6000L);
    }
    
    private final void checkShowAppOpen() {
        com.google.android.gms.ads.tele.p.a appOpenAd = com.google.android.gms.ads.tele.p.a.i(this);
        // Only a, c and d call startAct; b and e only log, so leaving this screen waits for one of
        // the other three.
        appOpenAd.n(new f_2() {
            @java.lang.Override()
            public void a() {
                super.a();
                k_2.a(SplashActivity.class, "onClosed");
                startAct();
            }

            @java.lang.Override()
            public void b() {
                super.b();
                k_2.a(SplashActivity.class, "onDisplay");
            }

            @java.lang.Override()
            public void c() {
                super.c();
                k_2.a(SplashActivity.class, "onDisplayFaild");
                startAct();
            }

            @java.lang.Override()
            public void d() {
                k_2.a(SplashActivity.class, "onError");
                startAct();
            }

            @java.lang.Override()
            public void e() {
                k_2.a(SplashActivity.class, "onLoaded");
                com.google.android.gms.ads.tele.p.a.i(SplashActivity.this).o(false);
            }
        });
        // The listener is attached before k runs, so its callbacks are in place first.
        appOpenAd.k();
    }
    
    /**
     * Each call posts its own launch, so if more than one of a, c and d fires, MainActivity is
     * started more than once.
     */
    private final void startAct() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent = new Intent(this, MainActivity.class);
            LaunchIntentConfigurator.INSTANCE.invoke(intent);
            // A negative request code returns no result, so this acts like startActivity.
            startActivityForResult(intent, -1, null);
            // Finishing means back from MainActivity does not return here.
            finish();
        }, 100L);
    }
    
    @java.lang.Override()
    protected ActivitySplashBinding viewBinding() {
        return ActivitySplashBinding.inflate(LayoutInflater.from(this));
    }
}
