/*
 * Ties layout fragment_home to typed fields for the category radio group, three radio buttons and
 * the pager. inflate() inflates the layout unattached, adds it to the parent when asked and passes
 * the root to bind(), which finds radioGroup, rbAll, rbMcPack, rbMcWorld and viewPager in that
 * order. It builds the binding when all five exist and otherwise throws, naming the first one
 * missing.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsavik.addons.mods.pe.R;

/** Binds layout fragment_home: the category radio group over the category pager. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbAll;
    @NonNull
    public final RadioButton rbMcPack;
    @NonNull
    public final RadioButton rbMcWorld;
    @NonNull
    public final ViewPager viewPager;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton rbAll, @NonNull RadioButton rbMcPack,
            @NonNull RadioButton rbMcWorld, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.rbAll = rbAll;
        this.rbMcPack = rbMcPack;
        this.rbMcWorld = rbMcWorld;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Done by hand because the inflater call above never attaches; with attachToParent
            // true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so it names the view being checked when a break leaves the
        // block.
        int id;
        missingId:
        {
            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rbAll;
            RadioButton rbAll = rootView.findViewById(id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rbMcPack;
            RadioButton rbMcPack = rootView.findViewById(id);
            if (rbMcPack == null) {
                break missingId;
            }

            id = R.id.rbMcWorld;
            RadioButton rbMcWorld = rootView.findViewById(id);
            if (rbMcWorld == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // If the view with this id is of another type, the assignment throws
            // ClassCastException.
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentHomeBinding((LinearLayout) rootView, radioGroup, rbAll, rbMcPack,
                    rbMcWorld, viewPager);
        }
        // For instance, with radioGroup and rbAll found but rbMcPack absent, id is R.id.rbMcPack,
        // so the message names it, and rbMcWorld and viewPager are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
