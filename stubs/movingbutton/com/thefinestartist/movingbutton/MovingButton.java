package com.thefinestartist.movingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for MovingButton (com.thefinestartist:movingbutton, not served): the call screens' layouts
 * only hold it as a view, so it is a plain FrameLayout that inflates from XML.
 */
public class MovingButton extends FrameLayout {
    public MovingButton(Context context) {
        super(context);
    }

    public MovingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
