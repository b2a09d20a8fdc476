package com.zalsavik.pe.addons.mods.ui.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.app.baseproject.activity.BaseActivity;
import com.zalsavik.pe.addons.mods.binding.ActivitySplashBinding;
import com.zalsavik.pe.addons.mods.ui.main.MainActivity;
import com.google.android.gms.ads.tele.LoadAdCallback;
import com.google.android.gms.ads.tele.LogUtil;
import com.google.android.gms.ads.tele.appopen.AppOpenManager;

/**
 * Waits a fixed time, then shows an app-open ad, and opens MainActivity only from one of three
 * callbacks.
 */
public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    public SplashActivity() {
        super();
    }
    
    @Override
    protected void initData() {
    }
    
    @Override
    protected void initListener() {
    }
    
    @Override
    protected void initView() {
        // 6000 ms is a 6 s wait before the ad step starts; leaving this screen first ends it.
        handler.postDelayed(() -> checkShowAppOpen(), 6000L);
    }
    
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private final void checkShowAppOpen() {
        AppOpenManager appOpenAd = AppOpenManager.getInstance(this);
        // Only onClosed, onDisplayFaild and onError call startAct; onDisplay and onLoaded only log, so leaving this screen waits for one of
        // the other three.
        appOpenAd.setLoadAdCallback(new LoadAdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                LogUtil.logErrorByClass(SplashActivity.class, "onClosed");
                startAct();
            }

            @Override
            public void onDisplay() {
                super.onDisplay();
                LogUtil.logErrorByClass(SplashActivity.class, "onDisplay");
            }

            @Override
            public void onDisplayFaild() {
                super.onDisplayFaild();
                LogUtil.logErrorByClass(SplashActivity.class, "onDisplayFaild");
                startAct();
            }

            @Override
            public void onError() {
                LogUtil.logErrorByClass(SplashActivity.class, "onError");
                startAct();
            }

            @Override
            public void onLoaded() {
                LogUtil.logErrorByClass(SplashActivity.class, "onLoaded");
                AppOpenManager.getInstance(SplashActivity.this).show(false);
            }
        });
        // The listener is attached before load runs, so its callbacks are in place first.
        appOpenAd.load();
    }
    
    /**
     * Each call posts its own launch, so if more than one of onClosed, onDisplayFaild and onError fires, MainActivity is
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
    
    @Override
    protected ActivitySplashBinding viewBinding() {
        return ActivitySplashBinding.inflate(LayoutInflater.from(this));
    }
}
