/*
 * An AppCompatTextView with no added behaviour, built only through the constructor used when a
 * layout is inflated.
 */
package com.google.android.gms.ads.tele;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
