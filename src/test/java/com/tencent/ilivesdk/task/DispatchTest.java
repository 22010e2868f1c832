/*
 * Exercises Dispatch, a queue that runs one task at a time, using Step tasks that append their
 * name and id to the shared list ran when they run, so each assertion reads the order in which
 * tasks ran. A test queues steps with addTask, moves the queue with processTask or with a step's
 * finish, and then checks ran. The clock follows Robolectric's, so one test can move time forward
 * to make a running task overdue.
 */
package com.tencent.ilivesdk.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The task package is instrumented so that its clock follows Robolectric's.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.ilivesdk.task")
public class DispatchTest {
    /**
     * JUnit builds a new instance for each test method, so the queue and the record never carry
     * over from one test to the next.
     */
    private final Dispatch dispatch = new Dispatch();
    private final List<String> ran = new ArrayList<>();

    /** Records that it ran as name and id; finishes inside run when asked to. */
    private class Step extends BaseTask {
        private final boolean bFinishAtOnce;

        Step(String name, boolean finishAtOnce, String... resources) {
            super(name);
            bFinishAtOnce = finishAtOnce;
            // Each resource goes to useResource; the resource test shows that a step marked this
            // way waits while that resource is held.
            for (String resource : resources) {
                useResource(resource);
            }
        }

        @Override
        public void run() {
            super.run();
            ran.add(getTaskName() + getTaskId());
            // A step built with finishAtOnce false stays current until the test calls finish,
            // which is how these tests hold the queue.
            if (bFinishAtOnce) {
                finish();
            }
        }
    }

    private Step add(String name, boolean finishAtOnce, String... resources) {
        Step step = new Step(name, finishAtOnce, resources);
        dispatch.addTask(step);
        return step;
    }

    @Test
    public void runsOneTaskAtATimeInOrder() {
        Step a = add("A", false);
        add("B", true);
        add("C", false);
        dispatch.processTask();
        // The second call starts nothing while A is still running, so ran holds only A1.
        dispatch.processTask();
        assertEquals(asList("A1"), ran);

        // This one finish runs both B and C: B finishes inside its run, so C starts without
        // another processTask, and the ids 1, 2, 3 follow the order of addTask.
        a.finish();

        assertEquals(asList("A1", "B2", "C3"), ran);
        // debug names the current task as id/name and ends with the queue size, here C with id 3
        // and an empty queue.
        assertTrue(dispatch.debug().startsWith("cur: 3/C-"));
        assertTrue(dispatch.debug().endsWith("cur: size: 0"));
    }

    @Test
    public void sameNameReplacesOnlyTheTaskQueuedRightBefore() {
        Step a = add("A", false);
        dispatch.processTask();
        add("B", true);
        // This B was queued right after the other B, so it replaces id 2; C then stands between,
        // so B5 is kept, and ids go on counting even for replaced tasks.
        add("B", true);
        add("C", true);
        add("B", true);

        a.finish();

        assertEquals(asList("A1", "B3", "C4", "B5"), ran);
    }

    @Test
    public void resourceGateHoldsTasksUntilTheHolderOrAForcedReleaseFreesIt() {
        Step holder = add("Holder", false, "mic");
        dispatch.processTask();
        // Holder asks for mic and then finishes without releasing it, so mic stays held after its
        // task has ended.
        holder.requestResource();
        holder.finish();
        add("Talk", true, "mic");
        dispatch.processTask();
        // A release made through the dispatch in the name of another task leaves mic held, so Talk
        // still waits.
        dispatch.releaseResource("mic", new Step("Other", true));
        dispatch.processTask();
        assertEquals(asList("Holder1"), ran);

        // Only the holder's own release frees mic.
        holder.releaseResource("mic");
        dispatch.processTask();
        assertEquals(asList("Holder1", "Talk2"), ran);

        add("Camera", true, "surfaceview");
        dispatch.processTask();
        assertEquals(2, ran.size());
        // Camera waits on surfaceview although no task took it, until a release with a null task
        // frees it.
        dispatch.releaseResource("surfaceview", null);
        dispatch.processTask();
        assertEquals(asList("Holder1", "Talk2", "Camera3"), ran);
    }

    @Test
    public void overdueTaskIsDroppedAndItsLateFinishIgnored() {
        Step a = add("A", false);
        add("B", false);
        add("C", true);
        dispatch.processTask();

        // After 8001 ms the next processTask drops A and starts B; B does not finish, so C stays
        // queued.
        ShadowSystemClock.advanceBy(Duration.ofMillis(8001));
        dispatch.processTask();
        assertEquals(asList("A1", "B2"), ran);

        // A's late finish changes nothing, because B is still the current task.
        a.finish();
        assertEquals(asList("A1", "B2"), ran);
    }
}
