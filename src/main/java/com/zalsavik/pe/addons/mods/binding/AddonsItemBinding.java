/*
 * Binds the item_addons list row, whose root is a LinearLayout, and exposes its image, bookmark
 * and download icons, progress bar, rating bar, more-button container and four text views. inflate
 * builds the row and hands it to bind. bind checks fifteen ids in a fixed sequence and creates the
 * binding only when each one is found. The first id that comes back null aborts the bind with a
 * NullPointerException naming that id. Because every field is final and set once, a row needs a
 * new binding whenever its view tree is rebuilt.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class AddonsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAddons;

    @NonNull
    public final ImageView imgBookmark;

    @NonNull
    public final ImageView imgDownload;

    /**
     * Shares the row with the download icon and text, so callers can switch between them on the
     * same binding while a download is in progress.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final TextView tvCountRate;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvKind;

    @NonNull
    public final TextView tvName;

    private AddonsItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewImage,
            @NonNull ImageView imgAddons, @NonNull ImageView imgBookmark,
            @NonNull ImageView imgDownload, @NonNull LinearLayout llDownload,
            @NonNull LinearLayout llInfo, @NonNull ProgressBar progressBar,
            @NonNull RatingBar ratingBar, @NonNull RelativeLayout rlMore,
            @NonNull RelativeLayout rlRate, @NonNull TextView tvCountRate,
            @NonNull TextView tvDownload, @NonNull TextView tvKind, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgAddons = imgAddons;
        this.imgBookmark = imgBookmark;
        this.imgDownload = imgDownload;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.rlMore = rlMore;
        this.tvCountRate = tvCountRate;
        this.tvDownload = tvDownload;
        this.tvKind = tvKind;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddonsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the root gets matching LayoutParams; it is added to the
        // parent afterwards, and only when attachToParent is true, which then requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.item_addons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddonsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each findViewById call, so a break out of this block leaves it
        // pointing at the first view that was not found; for example, if llDownload is absent, the
        // fifth lookup breaks and id is R.id.llDownload.
        missingId:
        {
            id = R.id.cardViewImage;
            CardView cardViewImage = rootView.findViewById(id);
            if (cardViewImage == null) {
                break missingId;
            }

            id = R.id.imgAddons;
            ImageView imgAddons = rootView.findViewById(id);
            if (imgAddons == null) {
                break missingId;
            }

            id = R.id.imgBookmark;
            ImageView imgBookmark = rootView.findViewById(id);
            if (imgBookmark == null) {
                break missingId;
            }

            id = R.id.imgDownload;
            ImageView imgDownload = rootView.findViewById(id);
            if (imgDownload == null) {
                break missingId;
            }

            id = R.id.llDownload;
            LinearLayout llDownload = rootView.findViewById(id);
            if (llDownload == null) {
                break missingId;
            }

            id = R.id.llInfo;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            // A view with this id that is not a ProgressBar fails with ClassCastException at this
            // assignment, before the null check runs, because findViewById is generic over the
            // target type.
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rlMore;
            RelativeLayout rlMore = rootView.findViewById(id);
            if (rlMore == null) {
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

            id = R.id.tvDownload;
            TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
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

            // Unlike the ConstraintLayout-rooted bindings, this one casts the root to
            // LinearLayout, so the item_addons layout must keep a LinearLayout as its top element.
            return new AddonsItemBinding((LinearLayout) rootView, cardViewImage, imgAddons,
                    imgBookmark, imgDownload, llDownload, llInfo, progressBar, ratingBar, rlMore,
                    rlRate, tvCountRate, tvDownload, tvKind, tvName);
        }
        // Only reached through a break; the resource name makes the NullPointerException message
        // identify the missing view, such as one ending in id/tvDownload.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
