/*
 * Turns an inflated fragment_list_addons layout into typed references to its progress include,
 * loading overlay, list and swipe-to-refresh container. Both inflate overloads inflate without
 * attaching, add the root to the parent only when asked, and then pass it to bind. bind looks up
 * the required views by id in a fixed order and wraps the progress include in a
 * ProgressBarBinding. It returns a binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it did not find.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout fragment_list_addons, the list page of each home category. */
public final class FragmentListAddonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBarBinding progress;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RecyclerView rvAddons;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    private FragmentListAddonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBarBinding progress, @NonNull RelativeLayout rlLoading,
            @NonNull RecyclerView rvAddons, @NonNull SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.progress = progress;
        this.rlLoading = rlLoading;
        this.rvAddons = rvAddons;
        this.swipeLayout = swipeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListAddonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListAddonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here uses the parent only as the source of layout params; adding the root
        // to it happens next, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_list_addons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListAddonsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it still holds the missing view's id;
        // for example, with no rvAddons in the layout the block exits with id equal to
        // R.id.rvAddons.
        missingId:
        {
            // The include's id replaces the id of layout_progress's root.
            id = R.id.progress;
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

            id = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new FragmentListAddonsBinding((ConstraintLayout) rootView, progressBinding,
                    rlLoading, rvAddons, swipeLayout);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
