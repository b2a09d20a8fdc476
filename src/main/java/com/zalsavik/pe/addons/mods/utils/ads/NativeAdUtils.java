package com.zalsavik.pe.addons.mods.utils.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalsavik.addons.mods.pe.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;


import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NativeAdUtils {
    public static final NativeAdUtils INSTANCE = new NativeAdUtils();

    private NativeAdUtils() {
    }

    public final void populateNativeAdView(NativeAdView nativeAdView, NativeAd nativeAd) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        if (!(nativeAdView.getMediaView() == null || nativeAd.getMediaContent() == null)) {
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        TextView advertiserTextView = null;
        TextView headlineTextView = null;
        if (nativeAd.getHeadline() == null && nativeAdView.getHeadlineView() != null) {
            nativeAdView.getHeadlineView().setVisibility(View.INVISIBLE);
        } else {
            View headlineContentView = nativeAdView.getHeadlineView();
            if (headlineContentView instanceof TextView) {
                headlineTextView = (TextView) headlineContentView;
            }
            if (headlineTextView != null) {
                headlineTextView.setText(nativeAd.getHeadline());
            }
        }
        if (nativeAd.getBody() == null) {
            View bodyView = nativeAdView.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.INVISIBLE);
            }
        } else {
            View visibleBodyView = nativeAdView.getBodyView();
            if (visibleBodyView != null) {
                visibleBodyView.setVisibility(View.VISIBLE);
            }
            View bodyContentView = nativeAdView.getBodyView();
            TextView bodyTextView = null;
            if (bodyContentView instanceof TextView) {
                bodyTextView = (TextView) bodyContentView;
            }
            if (bodyTextView != null) {
                bodyTextView.setText(nativeAd.getBody());
            }
        }
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.INVISIBLE);
            }
        } else {
            View visibleCallToActionView = nativeAdView.getCallToActionView();
            if (visibleCallToActionView != null) {
                visibleCallToActionView.setVisibility(View.VISIBLE);
            }
            View callToActionContentView = nativeAdView.getCallToActionView();
            Button button = null;
            if (callToActionContentView instanceof Button) {
                button = (Button) callToActionContentView;
            }
            if (button != null) {
                button.setText(nativeAd.getCallToAction());
            }
        }
        if (nativeAd.getIcon() == null) {
            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            View iconContentView = nativeAdView.getIconView();
            ImageView imageView = null;
            if (iconContentView instanceof ImageView) {
                imageView = (ImageView) iconContentView;
            }
            if (imageView != null) {
                imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            View visibleIconView = nativeAdView.getIconView();
            if (visibleIconView != null) {
                visibleIconView.setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getPrice() == null) {
            View priceView = nativeAdView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            View visiblePriceView = nativeAdView.getPriceView();
            if (visiblePriceView != null) {
                visiblePriceView.setVisibility(View.VISIBLE);
            }
            View priceContentView = nativeAdView.getPriceView();
            TextView priceTextView = null;
            if (priceContentView instanceof TextView) {
                priceTextView = (TextView) priceContentView;
            }
            if (priceTextView != null) {
                priceTextView.setText(nativeAd.getPrice());
            }
        }
        if (nativeAd.getStore() == null) {
            View storeView = nativeAdView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.INVISIBLE);
            }
        } else {
            View visibleStoreView = nativeAdView.getStoreView();
            if (visibleStoreView != null) {
                visibleStoreView.setVisibility(View.VISIBLE);
            }
            View storeContentView = nativeAdView.getStoreView();
            TextView storeTextView = null;
            if (storeContentView instanceof TextView) {
                storeTextView = (TextView) storeContentView;
            }
            if (storeTextView != null) {
                storeTextView.setText(nativeAd.getStore());
            }
        }
        if (nativeAd.getStarRating() == null) {
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.INVISIBLE);
            }
        } else {
            View starRatingContentView = nativeAdView.getStarRatingView();
            RatingBar ratingBar = null;
            if (starRatingContentView instanceof RatingBar) {
                ratingBar = (RatingBar) starRatingContentView;
            }
            if (ratingBar != null) {
                ratingBar.setRating((float) nativeAd.getStarRating().doubleValue());
            }
            View visibleStarRatingView = nativeAdView.getStarRatingView();
            if (visibleStarRatingView != null) {
                visibleStarRatingView.setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getAdvertiser() == null) {
            View advertiserView = nativeAdView.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setVisibility(View.INVISIBLE);
            }
        } else {
            View advertiserContentView = nativeAdView.getAdvertiserView();
            if (advertiserContentView instanceof TextView) {
                advertiserTextView = (TextView) advertiserContentView;
            }
            if (advertiserTextView != null) {
                advertiserTextView.setText(nativeAd.getAdvertiser());
            }
            View visibleAdvertiserView = nativeAdView.getAdvertiserView();
            if (visibleAdvertiserView != null) {
                visibleAdvertiserView.setVisibility(View.VISIBLE);
            }
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    // Inserts an ad at index 2 and then at every sixth position, cycling through the loaded ads.
    public static <T> List<Object> insertAds(List<? extends T> items) {
        try {
            List mixedList = CollectionsKt.toMutableList(items);
            List<?> ads = AdLoader.Companion.getInstance().getAds();
            if (!ads.isEmpty()) {
                int adIndex = 0;
                int insertedCount = 0;
                for (int position = 2; position <= mixedList.size(); position += 6) {
                    if (insertedCount < 5) {
                        mixedList.add(position, ads.get(adIndex));
                        insertedCount++;
                    } else {
                        mixedList.add(position, ads.get(adIndex));
                    }
                    if (adIndex == ads.size() - 1) {
                        adIndex = 0;
                    } else {
                        adIndex++;
                    }
                }
            }
            return CollectionsKt.toList(mixedList);
        } catch (Exception e) {
            e.printStackTrace();
            return CollectionsKt.emptyList();
        }
    }
}
