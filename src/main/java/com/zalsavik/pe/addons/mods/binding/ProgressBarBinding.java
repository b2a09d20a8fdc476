/*
 * Binds a RelativeLayout root that must contain a progressBar child, and offers only bind, so the
 * caller supplies an already inflated view. If the child is missing, bind throws a
 * NullPointerException naming the id; if the root is not a RelativeLayout, the cast throws
 * ClassCastException.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // The one-lookup labeled block still leaves id set, so the shared error path below can
        // report R.id.progressBar by name.
        missingId:
        {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressBarBinding((RelativeLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
