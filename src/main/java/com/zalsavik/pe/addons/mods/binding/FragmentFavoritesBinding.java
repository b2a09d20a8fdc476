/*
 * Ties layout fragment_favorites to typed fields for the favourites list and its empty label:
 * inflate() inflates unattached and optionally adds the root to the parent, and bind() checks
 * rvAddons then tvEmpty and builds the binding only if both exist.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout fragment_favorites: the favourites list and its empty label. */
public final class FragmentFavoritesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvAddons;
    @NonNull
    public final TextView tvEmpty;

    private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvAddons, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.rvAddons = rvAddons;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate() returning the layout's own root instead of the parent, and
        // addView below attaches it when requested.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoritesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rvAddons;
            RecyclerView rvAddons = rootView.findViewById(id);
            if (rvAddons == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException before the binding is made.
            return new FragmentFavoritesBinding((ConstraintLayout) rootView, rvAddons, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException; for example, with tvEmpty missing the message ends in
        // id/tvEmpty.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
