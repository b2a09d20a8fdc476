/*
 * Gives typed access to the views of the item_addon_download row: its image, selection marker,
 * rating bar and three text fields. inflate creates the row from the layout and delegates to bind.
 * bind resolves nine ids top to bottom and constructs the binding only when every lookup succeeds.
 * The first id that is not found stops the bind with a NullPointerException carrying that id's
 * resource name. The held references are final, so one binding stays tied to the single view tree
 * it was built from.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class AddonDownloadItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAddon;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView tvCountRate;

    @NonNull
    public final TextView tvKind;

    @NonNull
    public final TextView tvName;

    private AddonDownloadItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardViewImage, @NonNull ImageView imgAddon,
            @NonNull ImageView imgSelected, @NonNull LinearLayout llInfo,
            @NonNull RatingBar ratingBar, @NonNull RelativeLayout rlRate,
            @NonNull TextView tvCountRate, @NonNull TextView tvKind, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgAddon = imgAddon;
        this.imgSelected = imgSelected;
        this.ratingBar = ratingBar;
        this.tvCountRate = tvCountRate;
        this.tvKind = tvKind;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddonDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching keeps the parent-derived LayoutParams;
        // attaching is then done explicitly, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_addon_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddonDownloadItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before calling findViewById, so the statement after the block
        // always knows which view was absent; success leaves through the return inside, and a
        // break always lands on the throw.
        missingId:
        {
            id = R.id.cardViewImage;
            CardView cardViewImage = rootView.findViewById(id);
            if (cardViewImage == null) {
                break missingId;
            }

            // Lookups run in declaration order, so if both imgAddon and tvName are missing,
            // imgAddon (the second check) is the one reported and tvName is never searched.
            id = R.id.imgAddon;
            ImageView imgAddon = rootView.findViewById(id);
            if (imgAddon == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            ImageView imgSelected = rootView.findViewById(id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rlRate;
            RelativeLayout rlRate = rootView.findViewById(id);
            if (rlRate == null) {
                break missingId;
            }

            id = R.id.tvCountRate;
            TextView tvCountRate = rootView.findViewById(id);
            if (tvCountRate == null) {
                break missingId;
            }

            id = R.id.tvKind;
            TextView tvKind = rootView.findViewById(id);
            if (tvKind == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached after all nine lookups succeed; the root must actually be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new AddonDownloadItemBinding((ConstraintLayout) rootView, cardViewImage, imgAddon,
                    imgSelected, llInfo, ratingBar, rlRate, tvCountRate, tvKind, tvName);
        }
        // Turns the numeric id into its readable resource name so the exception says which view
        // the layout lacks, for example one ending in id/tvKind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
