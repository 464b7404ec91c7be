// Stand-in for the CustomFloatingActionButton library (not served): a plain view that shows the
// word that its layout gives it.
package com.robertlevonyan.views.customfloatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FloatingActionButton extends TextView {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
