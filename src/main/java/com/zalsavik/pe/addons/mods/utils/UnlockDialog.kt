package com.zalsavik.pe.addons.mods.utils

import androidx.fragment.app.FragmentActivity

object UnlockDialog {
    /** The premium dialog: its plans start the purchase that unlocks downloads. */
    fun show(activity: FragmentActivity) {
        PremiumUtils.INSTANCE.showDialogPremium(activity, null)
    }
}
