package com.zalsavik.pe.addons.mods.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.tele.BillingManager
import com.zalsavik.pe.addons.mods.binding.PremiumDialogBinding

/** The premium plans: each plan view runs its action, the close icon dismisses. */
class PremiumDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var onClickMonth: () -> Unit = {}
    var onClickSixMonth: () -> Unit = {}
    var onClickYear: () -> Unit = {}
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PremiumDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A floating window wraps its content, and all but the close icon match constraints.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.oneMonth.setOnClickListener { onClickMonth() }
        binding.sixMonth.setOnClickListener { onClickSixMonth() }
        binding.oneYear.setOnClickListener { onClickYear() }
        binding.icClose.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
        showPrice(binding.txtOneMonth, "one_month")
        showPrice(binding.txtSixMonth, "six_monthss")
        showPrice(binding.txtOneYear, "one_year")
    }

    /** Adds the store's price to the plan's text when the store gave one. */
    private fun showPrice(text: TextView, productId: String) {
        val price = BillingManager.getInstance().getSubscriptionById(productId)?.subscriptionOfferDetails
            ?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: return
        text.text = "${text.text} - $price"
    }
}
