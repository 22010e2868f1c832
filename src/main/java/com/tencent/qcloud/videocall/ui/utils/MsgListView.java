/*
 * A ListView that shows items but takes no touch input, so users cannot scroll or tap it.
 */
package com.tencent.qcloud.videocall.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MsgListView extends ListView {
    public MsgListView(Context context) {
        super(context);
    }

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Touch events are never handled by this list
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Skipping super means the rows never see the event; returning false lets the parent pass
        // the gesture to other views.
        return false;
    }
}
