/*
 * Abstract base for the enterprise detail sections. Each subclass inflates its own layout in init,
 * fills it from an EnterpriseItem in upData, and answers reqPost.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solnevex.funciton.bean.enterprise.EnterpriseItem;

public abstract class BaseEnterpriseView extends LinearLayout {

    public BaseEnterpriseView(Context context) {
        this(context, null);
    }

    public BaseEnterpriseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEnterpriseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the superclass constructor, before a subclass's field initializers and
        // constructor body, so subclasses must create their state in init.
        init(context);
    }

    abstract void init(Context context);

    public abstract void upData(EnterpriseItem mItem, boolean flag);

    public abstract boolean reqPost();
}
