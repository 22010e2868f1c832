/*
 * Runs queued tasks one at a time and tracks named resources claimed by tasks. addTask numbers
 * each task, makes itself the task's handler and queues it. processTask starts the task at the
 * head when its resource check passes, and a task's finish calls back onTaskCompleted, which
 * clears the current task and starts the next one. Tasks only advance through these calls, so
 * processTask must be called after tasks are added.
 */
package com.tencent.ilivesdk.task;

import com.tencent.ilivesdk.core.ILiveLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Dispatch implements ITaskEventHandler {

    private final String TAG = "Dispatch";
    /**
     * Milliseconds a current task may keep working before processTask drops it and moves on.
     */
    private final int TASK_TIMEOUT = 8000;

    private int taskIdSeq = 0;
    /**
     * Maps a resource name to the task holding it; a key that is present with a null value still
     * counts as taken.
     */
    private HashMap<String, BaseTask> resource = new HashMap<>();
    private LinkedList<BaseTask> taskList = new LinkedList<>();
    private BaseTask curTask;

    public Dispatch() {
        // surfaceview starts out taken with no owner, so only a release with a null task can free
        // it.
        resource.put("surfaceview", null);
    }

    public void addTask(BaseTask task) {
        task.setTaskId(++taskIdSeq);
        task.setTaskEventHandler(this);
        BaseTask lastTask = taskList.peekLast();
        // A new task replaces the last queued task of the same name, which then never runs. For
        // example, the queue [TaskCreateRoom#1, TaskEnableCamera#2] plus TaskEnableCamera#3 gives
        // [TaskCreateRoom#1, TaskEnableCamera#3].
        if (lastTask != null && lastTask.getTaskName().equals(task.getTaskName())) {
            taskList.removeLast();
        }
        taskList.add(task);
        ILiveLog.ki(TAG, "addTask", new ILiveLog.LogExts().put("name", task.getTaskName()).put("id", task.getTaskId()));
    }

    //
    // interface methods
    //
    @Override
    public boolean checkResources(List<String> res) {
        if (null != res) {
            for (String idx: res) {
                if (resource.containsKey(idx))
                    return false;
            }
        }
        return true;
    }


    public String debug() {
        String dbg = "";
        if (curTask != null) {
            dbg = "cur: " + curTask.getTaskId() + "/" + curTask.getTaskName() + "-" + curTask.getTaskWorkingTime() + "\n";
        }
        dbg += "cur: size: " + taskList.size();
        return dbg;
    }


    @Override
    public void onTaskCompleted(int taskId) {
        // Ids other than the current task's, such as one dropped after the timeout, are only
        // logged.
        if (curTask != null && curTask.getTaskId() == taskId) {
            ILiveLog.ki(TAG, "onTaskCompleted", new ILiveLog.LogExts().put("name", curTask.getTaskName()).put("id", curTask.getTaskId()));
            curTask = null;
            processTask();
        } else {
            ILiveLog.ki(TAG, "onTaskCompleted->ignore", new ILiveLog.LogExts().put("taskId", taskId));
        }
    }

    public void processTask() {
        if (curTask != null) {
            // A task still working after 8000 ms is abandoned without being stopped, and its later
            // finish reaches the ignore branch of onTaskCompleted.
            if (curTask.getTaskWorkingTime() > TASK_TIMEOUT) {
                // ignore
                ILiveLog.kw(TAG, "ignoreTask", new ILiveLog.LogExts().put("name", curTask.getTaskName())
                        .put("id", curTask.getTaskId()).put("working", curTask.getTaskWorkingTime()));
                curTask = null;
            } else {
                // process it
                return;
            }
        }
        BaseTask nextTask = taskList.peek();
        if (nextTask != null) {
            // When the check fails, the task stays at the head and nothing runs until processTask
            // is called again.
            if (nextTask.checkResource()) {
                curTask = nextTask;
                taskList.pop();
                curTask.run();
            }
        }
    }

    @Override
    public void releaseResource(String res, BaseTask task) {
        if (resource.containsKey(res)) {
            if (null ==task || task.equals(resource.get(res))) {
                resource.remove(res);
                ILiveLog.ki(TAG, "releaseResource", new ILiveLog.LogExts().put("name", res));
            }
        }
    }

    @Override
    public boolean requestResource(String res, BaseTask task) {
        if (resource.containsKey(res)) {
            return false;
        }
        resource.put(res, task);
        ILiveLog.ki(TAG, "requestResource", new ILiveLog.LogExts().put("name", res));
        return true;
    }

    @Override
    public boolean requestResources(List<String> res, BaseTask task) {
        if (null != res) {
            // Each free name is claimed, names already taken are skipped, and true is returned
            // either way.
            for (String idx: res)
                requestResource(idx,task);
        }
        return true;
    }
}
