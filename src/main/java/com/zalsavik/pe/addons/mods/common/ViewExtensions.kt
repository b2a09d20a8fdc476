/*
 * Extension helpers for views: hiding the soft keyboard, sliding a view inside a ConstraintLayout
 * with an animated constraint change, converting dp to pixels and setting margins. moveUp and
 * moveDown follow the same steps: clone the root's constraints, swap one vertical anchor, begin a
 * delayed ChangeBounds transition, then apply the new constraints so the change animates.
 */
package com.zalsavik.pe.addons.mods.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Hides keyboard and returns the [InputMethodManager].
 *
 * @return [InputMethodManager] instance
 */
fun View.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
    hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Drops the view's bottom anchor and pins its top to the parent's bottom edge, which places the
 * view just below that edge; the 24dp bottom margin is set after the constraints are applied.
 */
fun View.moveUp(root: ConstraintLayout) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    constraintSet.clear(id, ConstraintSet.BOTTOM)
    constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    val changeBounds = ChangeBounds()
    changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
    changeBounds.duration = 300
    // The transition must begin before applyTo so that the layout change is animated over 300 ms
    // instead of jumping.
    TransitionManager.beginDelayedTransition(root, changeBounds)
    constraintSet.applyTo(root)
    setMargins(0, 0, 0, 24.dpToPx())
}

/**
 * Mirror of moveUp: it releases the top anchor and pins the bottom to the parent's bottom, leaving
 * the view 24dp above that edge.
 */
fun View.moveDown(root: ConstraintLayout) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    constraintSet.clear(id, ConstraintSet.TOP)
    constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    val changeBounds = ChangeBounds()
    changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
    changeBounds.duration = 300
    TransitionManager.beginDelayedTransition(root, changeBounds)
    constraintSet.applyTo(root)
    setMargins(0, 0, 0, 24.dpToPx())
}
/**
 * Uses the system display density and truncates the result, e.g. 24 at density 2.625 gives 63
 * pixels.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Views whose layout params carry no margins are left unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        requestLayout()
    }
}

/**
 * Installs a listener on this view and recurses through the whole subtree, so calling it on a root
 * covers every descendant.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.touchHideKeyboard(isClearFocus: Boolean = true) {
    // Focusable EditTexts get no listener, so tapping them still brings up the keyboard.
    if (this !is EditText || !isFocusable) {
        setOnTouchListener { v: View, event: MotionEvent ->
            hideKeyboard()
            if (isClearFocus) {
                clearFocus()
            }
            // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
            // still work.
            false
        }
    }
    if (this is ViewGroup) {
        val childCount = this.childCount
        var i = 0
        while (i < childCount) {
            val innerView = this.getChildAt(i)
            innerView.touchHideKeyboard()
            i++
        }
    }
}
