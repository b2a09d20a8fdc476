package com.zalsavik.pe.addons.mods.utils.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavik.pe.addons.mods.binding.AdMediumItemBinding;
import com.google.android.gms.ads.nativead.NativeAd;


public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final AdMediumItemBinding binding;

    public NativeAdViewHolder(AdMediumItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final AdMediumItemBinding getBinding() {
        return this.binding;
    }

    public final void onBind(Object item) {
        NativeAd nativeAd = item instanceof NativeAd ? (NativeAd) item : null;
        if (nativeAd != null) {
            NativeAdUtils.INSTANCE.populateNativeAdView(getBinding().nativeView, nativeAd);
        }
    }
}
