/*
 * Turns an inflated fragment_search layout into typed references to the query field, progress
 * include, loading overlay, results list and empty-state text. The inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and hand it to bind. bind checks
 * the five ids in declaration order and stops at the first one it does not find, throwing a
 * NullPointerException that names it, so a partly filled binding is never returned.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout fragment_search: the query box over the results list. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final ProgressBarBinding progress;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RecyclerView rvAddons;
    @NonNull
    public final TextView tvEmpty;

    private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch,
            @NonNull ProgressBarBinding progress, @NonNull RelativeLayout rlLoading,
            @NonNull RecyclerView rvAddons, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.progress = progress;
        this.rlLoading = rlLoading;
        this.rvAddons = rvAddons;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no container-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the explicit addView below is the
        // only attach.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break the message reports the view that
        // failed, for example R.id.tvEmpty when only that text view is missing.
        int id;
        missingId:
        {
            id = R.id.edtSearch;
            EditText edtSearch = rootView.findViewById(id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.progress;
            // The include is found as a plain View and only then wrapped, so progress holds a
            // nested binding rather than a widget.
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            ProgressBarBinding progressBinding = ProgressBarBinding.bind(progress);

            id = R.id.rlLoading;
            RelativeLayout rlLoading = rootView.findViewById(id);
            if (rlLoading == null) {
                break missingId;
            }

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

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentSearchBinding((ConstraintLayout) rootView, edtSearch,
                    progressBinding, rlLoading, rvAddons, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
