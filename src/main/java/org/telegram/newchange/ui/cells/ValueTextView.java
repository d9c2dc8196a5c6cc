/*
 * A TextView that can only be built with an attribute set, as layout inflation does.
 */
package org.telegram.newchange.ui.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ValueTextView extends TextView {

    public ValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
