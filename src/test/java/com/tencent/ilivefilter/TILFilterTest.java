/*
 * Checks that TILFilter keeps its beauty, whiteness, filter and camera-switch settings, accepts
 * only full-size frames, and refuses every frame after destroyFilter.
 */
package com.tencent.ilivefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TILFilterTest {
    /**
     * Each test method gets a fresh filter, since JUnit builds a new test instance for each one.
     */
    private final TILFilter filter = new TILFilter(RuntimeEnvironment.getApplication());

    @Test
    public void settingsAndFramesReachThePreprocessor() {
        filter.setBeauty(5);
        filter.setWhite(3);
        assertEquals(0, filter.setFilter(2));
        filter.setSwitchCameraStat();

        assertEquals(5, filter.getBeautyLevel());
        assertEquals(3, filter.getWhitenessLevel());
        assertEquals(2, filter.getFilterType());
        assertTrue(filter.isCameraSwitched());
        assertEquals(0, filter.processData(new byte[24], 7, 4, 4, 90));
        // A 4x4 frame takes 24 bytes here, one and a half per pixel, so 23 bytes is one short and
        // gets -1.
        assertEquals(-1, filter.processData(new byte[23], 7, 4, 4, 90));
        assertEquals("ilivefilter-NORMAL-v1.1.21", filter.getVersion());
    }

    @Test
    public void destroyedFilterRefusesFrames() {
        filter.destroyFilter();

        assertEquals(-1, filter.processData(new byte[24], 7, 4, 4, 90));
    }
}
