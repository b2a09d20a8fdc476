/*
 * Ties layout activity_detail to typed fields: inflate() inflates the layout unattached, adds it
 * to the parent on request and passes the root to bind(), which looks up each required view by id
 * and either builds the binding or throws naming the first id not found.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout activity_detail: back button and title, the image strip, the downloads list. */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RecyclerView rvDownloads;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextView tvTitle;

    private ActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView rvDownloads, @NonNull RecyclerView rvImages,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvDownloads = rvDownloads;
        this.rvImages = rvImages;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind() needs; the view is then added by hand.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails and breaks out, id still holds the view
        // that was missing.
        int id;
        missingId:
        {
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rvDownloads;
            RecyclerView rvDownloads = rootView.findViewById(id);
            if (rvDownloads == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityDetailBinding((LinearLayout) rootView, imgBack, rvDownloads,
                    rvImages, tvTitle);
        }
        // For example, if only tvTitle is absent, id is R.id.tvTitle and the message ends with its
        // resource name in package:id/tvTitle form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
