package org.telegram.newchange.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that inflates getLayoutViewId into itself, then calls initView and
 * initEvent. Both run from the constructor, before the subclass's field initializers.
 */
public abstract class BaseCustomLinearlayout extends LinearLayout {

    public BaseCustomLinearlayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(getLayoutViewId(), this);
        initView(view);
        initEvent();
    }

    protected abstract int getLayoutViewId();

    protected abstract void initView(View view);

    protected abstract void initEvent();
}
