/*
 * Binds the item_image layout, a ConstraintLayout whose only required child is the imgAddons
 * image. inflate builds it and calls bind, which fails with a NullPointerException naming the id
 * if that child is absent.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAddons;

    private ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAddons) {
        this.rootView = rootView;
        this.imgAddons = imgAddons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {

        // With a single required view, a plain null check replaces the labeled block, and the
        // error path stays inside the if.
        int id = R.id.imgAddons;
        ImageView imgAddons = rootView.findViewById(id);
        if (imgAddons == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return new ImageItemBinding((ConstraintLayout) rootView, imgAddons);
    }
}
