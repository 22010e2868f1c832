/*
 * Checks that a MsgListView laid over another view does not take a touch, so the touch reaches the
 * view below it.
 */
package com.tencent.qcloud.videocall.ui.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgListViewTest {
    @Test
    public void touchesFallThroughToTheViewBehind() {
        Context context = RuntimeEnvironment.getApplication();
        final boolean[] touchedBehind = {false};
        View behind = new View(context);
        behind.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchedBehind[0] = true;
                return true;
            }
        });
        FrameLayout parent = new FrameLayout(context);
        parent.addView(behind);
        // Being added last puts MsgListView on top, so FrameLayout offers the touch to it first;
        // the view behind gets the touch only if MsgListView does not consume it.
        parent.addView(new MsgListView(context));
        // Both children must be measured and laid out at 100 by 100 to cover the point 50,50;
        // without this they have zero size and no child would be hit.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough, because the listener behind records the first event it
        // receives.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));

        assertTrue(touchedBehind[0]);
    }
}
