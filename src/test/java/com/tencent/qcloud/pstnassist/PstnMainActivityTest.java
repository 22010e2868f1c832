/*
 * Opens PstnMainActivity with Robolectric's setup, which takes it through create, start and
 * resume, and checks that it reached the resumed state.
 */
package com.tencent.qcloud.pstnassist;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PstnMainActivityTest {
    @Test
    public void activityOpens() {
        assertTrue(Robolectric.buildActivity(PstnMainActivity.class).setup().get().isResumed());
    }
}
