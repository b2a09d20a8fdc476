/*
 * Ties layout activity_main to typed fields for the fragment container, the tab radio group and
 * four tab buttons. inflate() inflates unattached, optionally adds the root to the parent, and
 * hands it to bind(), which checks the six views in order and builds the binding only when all of
 * them exist.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout activity_main: the fragment container over the bottom tab group. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RadioButton tabDownloaded;
    @NonNull
    public final RadioButton tabFavorites;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final RadioButton tabHome;
    @NonNull
    public final RadioButton tabSearch;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull RadioButton tabDownloaded, @NonNull RadioButton tabFavorites,
            @NonNull RadioGroup tabGroup, @NonNull RadioButton tabHome,
            @NonNull RadioButton tabSearch) {
        this.rootView = rootView;
        this.container = container;
        this.tabDownloaded = tabDownloaded;
        this.tabFavorites = tabFavorites;
        this.tabGroup = tabGroup;
        this.tabHome = tabHome;
        this.tabSearch = tabSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not applied
        // until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned view the layout root; attaching is done below only when
        // asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the exception names that view.
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tabDownloaded;
            // findViewById searches the root's whole subtree, so a view is found however deeply it
            // is nested.
            RadioButton tabDownloaded = rootView.findViewById(id);
            if (tabDownloaded == null) {
                break missingId;
            }

            id = R.id.tabFavorites;
            RadioButton tabFavorites = rootView.findViewById(id);
            if (tabFavorites == null) {
                break missingId;
            }

            id = R.id.tabGroup;
            RadioGroup tabGroup = rootView.findViewById(id);
            if (tabGroup == null) {
                break missingId;
            }

            id = R.id.tabHome;
            RadioButton tabHome = rootView.findViewById(id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tabSearch;
            RadioButton tabSearch = rootView.findViewById(id);
            if (tabSearch == null) {
                break missingId;
            }

            // Lookups run container, tabDownloaded, tabFavorites, tabGroup, tabHome, tabSearch;
            // with both tabHome and tabSearch absent, only tabHome is reported because the first
            // break ends the block.
            return new ActivityMainBinding((LinearLayout) rootView, container, tabDownloaded,
                    tabFavorites, tabGroup, tabHome, tabSearch);
        }
        // getResourceName gives the full package:type/entry name, for example ending in
        // id/container when the container is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
