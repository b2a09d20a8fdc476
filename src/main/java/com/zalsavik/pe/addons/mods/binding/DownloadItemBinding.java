/*
 * Binds the item_download row and exposes its progress bar, more-button container and two text
 * views. inflate builds the row and forwards it to bind. bind looks up four ids in order and
 * builds the binding only when all four are found. The first id that is not found ends the bind
 * with a NullPointerException naming it.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class DownloadItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvTitle;

    private DownloadItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlMore,
            @NonNull TextView tvDownload, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rlMore = rlMore;
        this.tvDownload = tvDownload;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams here; adding to it happens just below and only
        // on request, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so after a break id names the first view
        // that was not found; if tvDownload and tvTitle were both absent, tvDownload (third) is
        // reported.
        missingId:
        {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlMore;
            RelativeLayout rlMore = rootView.findViewById(id);
            if (rlMore == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; another root type
            // throws ClassCastException.
            return new DownloadItemBinding((ConstraintLayout) rootView, progressBar, rlMore,
                    tvDownload, tvTitle);
        }
        // The resource name makes the exception message name the missing view rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
