/*
 * Binds the layout_dialog_premium view and exposes its close and background icons, the three plan
 * containers and their price text views. Callers can use the one-argument inflate, which passes a
 * null parent and no attach, or the three-argument form; both end in bind. bind resolves fifteen
 * ids in a fixed order and creates the binding only when each one is present. The first missing id
 * throws a NullPointerException naming it. The plan containers differ in type, one LinearLayout
 * and two ConstraintLayouts, so the layout must keep those view classes.
 */
package com.zalsavik.pe.addons.mods.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalsavik.addons.mods.pe.R;

public final class PremiumDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icBgContent;

    @NonNull
    public final AppCompatImageView icClose;

    /**
     * Typed as LinearLayout while oneYear and sixMonth are ConstraintLayout, so code that treats
     * the three plan blocks the same way must use a common supertype such as View.
     */
    @NonNull
    public final LinearLayout oneMonth;

    @NonNull
    public final ConstraintLayout oneYear;

    @NonNull
    public final ConstraintLayout sixMonth;

    @NonNull
    public final AppCompatTextView txtOneMonth;

    @NonNull
    public final AppCompatTextView txtOneYear;

    @NonNull
    public final AppCompatTextView txtSixMonth;

    private PremiumDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView icBgContent,
            @NonNull AppCompatImageView icClose, @NonNull ConstraintLayout layoutContent,
            @NonNull LinearLayout oneMonth, @NonNull ConstraintLayout oneYear,
            @NonNull ConstraintLayout sixMonth, @NonNull AppCompatTextView txtAdsAreAnnoying,
            @NonNull AppCompatTextView txtMore, @NonNull AppCompatTextView txtOneMonth,
            @NonNull AppCompatTextView txtOneYear, @NonNull AppCompatTextView txtRemoveAds,
            @NonNull AppCompatTextView txtRemoveAdsEnjoy, @NonNull AppCompatTextView txtSixMonth) {
        this.rootView = rootView;
        this.icBgContent = icBgContent;
        this.icClose = icClose;
        this.oneMonth = oneMonth;
        this.oneYear = oneYear;
        this.sixMonth = sixMonth;
        this.txtOneMonth = txtOneMonth;
        this.txtOneYear = txtOneYear;
        this.txtSixMonth = txtSixMonth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived LayoutParams, and attachToParent
        // false is needed here, since true would call addView on null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams, and the root is added to it afterwards only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the first absent
        // view; for example, if txt_more is missing, the ninth lookup breaks and that id reaches
        // the error below.
        missingId:
        {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.ic_bg_content;
            AppCompatImageView icBgContent = rootView.findViewById(id);
            if (icBgContent == null) {
                break missingId;
            }

            id = R.id.ic_close;
            AppCompatImageView icClose = rootView.findViewById(id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.one_month;
            LinearLayout oneMonth = rootView.findViewById(id);
            if (oneMonth == null) {
                break missingId;
            }

            id = R.id.one_year;
            // findViewById is generic, so if this id belongs to a view that is not a
            // ConstraintLayout, the assignment throws ClassCastException before the null check.
            ConstraintLayout oneYear = rootView.findViewById(id);
            if (oneYear == null) {
                break missingId;
            }

            id = R.id.six_month;
            ConstraintLayout sixMonth = rootView.findViewById(id);
            if (sixMonth == null) {
                break missingId;
            }

            id = R.id.txt_ads_are_annoying;
            AppCompatTextView txtAdsAreAnnoying = rootView.findViewById(id);
            if (txtAdsAreAnnoying == null) {
                break missingId;
            }

            id = R.id.txt_more;
            AppCompatTextView txtMore = rootView.findViewById(id);
            if (txtMore == null) {
                break missingId;
            }

            id = R.id.txt_one_month;
            AppCompatTextView txtOneMonth = rootView.findViewById(id);
            if (txtOneMonth == null) {
                break missingId;
            }

            id = R.id.txt_one_year;
            AppCompatTextView txtOneYear = rootView.findViewById(id);
            if (txtOneYear == null) {
                break missingId;
            }

            id = R.id.txt_remove_ads;
            AppCompatTextView txtRemoveAds = rootView.findViewById(id);
            if (txtRemoveAds == null) {
                break missingId;
            }

            id = R.id.txt_remove_ads_enjoy;
            AppCompatTextView txtRemoveAdsEnjoy = rootView.findViewById(id);
            if (txtRemoveAdsEnjoy == null) {
                break missingId;
            }

            id = R.id.txt_six_month;
            AppCompatTextView txtSixMonth = rootView.findViewById(id);
            if (txtSixMonth == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the dialog's root must be a
            // ConstraintLayout for the cast to hold.
            return new PremiumDialogBinding((ConstraintLayout) rootView, constraintLayout, icBgContent,
                    icClose, layoutContent, oneMonth, oneYear, sixMonth, txtAdsAreAnnoying, txtMore,
                    txtOneMonth, txtOneYear, txtRemoveAds, txtRemoveAdsEnjoy, txtSixMonth);
        }
        // The resource name puts the missing view's entry name, such as id/six_month, into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
