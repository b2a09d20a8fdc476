/*
 * Wraps the item_ad_medium layout for a native ad so callers reach its NativeAdView and root
 * without repeated lookups. inflate builds the view tree and passes it to bind. bind looks up nine
 * child ids in a fixed order and builds the holder only if all of them resolve. The first id that
 * fails to resolve ends the bind with a NullPointerException naming that id. getRoot returns the
 * ConstraintLayout that bind was given.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdMediumItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NativeAdView nativeView;

    private AdMediumItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
            @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
            @NonNull RatingBar adStars, @NonNull NativeAdView nativeView, @NonNull TextView tvAd) {
        this.rootView = rootView;
        this.nativeView = nativeView;
    }

    @NonNull
    public static AdMediumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the root get LayoutParams suited to
        // the parent's type without being added yet; when attachToParent is true, parent must be
        // non-null or the addView below throws.
        View root = inflater.inflate(R.layout.item_ad_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdMediumItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single failure exit: each lookup sets id first, so a break
        // leaves id holding the first view not found, and only a run where every lookup succeeds
        // reaches the return inside the block.
        missingId:
        {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = rootView.findViewById(id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = rootView.findViewById(id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = rootView.findViewById(id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = rootView.findViewById(id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = rootView.findViewById(id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = rootView.findViewById(id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = rootView.findViewById(id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.nativeView;
            NativeAdView nativeView = rootView.findViewById(id);
            if (nativeView == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = rootView.findViewById(id);
            if (tvAd == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException instead of the missing-id error.
            return new AdMediumItemBinding((ConstraintLayout) rootView, adAdvertiser, adAppIcon,
                    adBody, adCallToAction, adHeadline, adMedia, adStars, nativeView, tvAd);
        }
        // getResourceName returns the full package:type/entry name, so a missing ad_stars view
        // produces a message ending in id/ad_stars.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
