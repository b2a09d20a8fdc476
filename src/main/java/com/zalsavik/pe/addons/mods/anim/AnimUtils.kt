package com.zalsavik.pe.addons.mods.anim

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalsavik.pe.addons.mods.common.moveDown
import com.zalsavik.pe.addons.mods.common.moveUp

object AnimUtils {
    /** Brings the view in at the root's bottom edge. */
    fun show(view: View, root: ConstraintLayout) = view.moveDown(root)

    /** Moves the view out below the root. */
    fun hide(view: View, root: ConstraintLayout) = view.moveUp(root)
}
