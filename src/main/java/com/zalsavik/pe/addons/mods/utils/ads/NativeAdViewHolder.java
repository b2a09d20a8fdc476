package com.zalsavik.pe.addons.mods.utils.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavik.pe.addons.mods.databinding.ItemAdMediumBinding;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import i.o;

@o(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/zalsavik/pe/addons/mods/utils/ads/NativeAdViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "binding", "Lcom/zalsavik/pe/addons/mods/databinding/ItemAdMediumBinding;", "(Lcom/zalsavik/pe/addons/mods/databinding/ItemAdMediumBinding;)V", "getBinding", "()Lcom/zalsavik/pe/addons/mods/databinding/ItemAdMediumBinding;", "onBind", "", "item", "", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final ItemAdMediumBinding binding;

    public NativeAdViewHolder(ItemAdMediumBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }

    public final ItemAdMediumBinding getBinding() {
        return this.binding;
    }

    public final void onBind(Object item) {
        NativeAd nativeAd = item instanceof NativeAd ? (NativeAd) item : null;
        if (nativeAd != null) {
            NativeAdUtils nativeAdUtils = NativeAdUtils.INSTANCE;
            NativeAdView nativeAdView = getBinding().nativeView;
            nativeAdUtils.populateNativeAdView(nativeAdView, nativeAd);
        }
    }
}
