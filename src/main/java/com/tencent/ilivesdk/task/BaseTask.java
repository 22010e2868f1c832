/*
 * Base for queued tasks. It records the creation, start and end times and keeps a list of resource
 * names with no duplicates. It forwards resource checks, claims, releases and completion to the
 * ITaskEventHandler that the queue sets. A subclass calls run, which logs and stamps the start
 * time, then does its own work. It must then call finish once, which stamps the end time and
 * reports the task id so the handler can start the next task.
 */
package com.tencent.ilivesdk.task;

import com.tencent.ilivesdk.core.ILiveLog;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseTask {
    private String taskName;
    private int taskId;

    private List<String> resources;
    private ITaskEventHandler eventHandler;

    // time
    private long initTime = -1;
    /**
     * A value of -1 means the stage has not been reached yet; isTaskStarted, isTaskCompleted and
     * the duration getters all test for exactly this value.
     */
    private long startTime = -1;
    private long endTime = -1;

    public BaseTask(String taskName) {
        this.taskName = taskName;
        resources = new LinkedList<>();
        initTime = System.currentTimeMillis();
    }

    public void beforeRun() {
        ILiveLog.ki(getTaskName(), "run", new ILiveLog.LogExts()
                .put("taskId", getTaskId()));
    }

    public boolean checkResource() {
        if (eventHandler != null) {
            return eventHandler.checkResources(resources);
        }
        return false;
    }

    public void finish() {
        endTime = System.currentTimeMillis();
        ILiveLog.ki(getTaskName(), "finish", new ILiveLog.LogExts()
                .put("id", getTaskId()).put("cost", getTaskCostTime()));
        if (eventHandler != null) {
            // The handler may start the next task from inside this call, so finish should be the
            // last step a task takes.
            eventHandler.onTaskCompleted(taskId);
        }
    }

    public long getTaskCostTime() {
        if (isTaskCompleted())
            return endTime - startTime;
        return 0;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getTaskWaitTime() {
        if (isTaskStarted())
            return startTime - initTime;
        // Before run, this measures the time spent waiting up to now; for example, created at 1000
        // and still waiting at 1500 gives 500.
        return System.currentTimeMillis() - initTime;
    }

    public long getTaskWorkingTime() {
        if (isTaskStarted()) {
            if (isTaskCompleted())
                return endTime - startTime;
            else
                return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    public boolean isTaskCompleted() {
        return -1 != endTime;
    }

    public boolean isTaskStarted() {
        return -1 != startTime;
    }

    public void releaseResource(String resouceName){
        if (eventHandler != null) {
            eventHandler.releaseResource(resouceName, this);
        }
    }

    public void releaseTask() {
        // Without a handler, finish still stamps the end time but no longer reports completion,
        // checkResource and requestResource return false, and releaseResource does nothing.
        eventHandler = null;
    }

    public boolean requestResource() {
        if (eventHandler != null) {
            return eventHandler.requestResources(resources, this);
        }
        return false;
    }

    public void run() {
         beforeRun();
         startTime = System.currentTimeMillis();
    }

    public void setTaskEventHandler(ITaskEventHandler evt) {
        eventHandler = evt;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void useResource(String resourceId) {
        if (!resources.contains(resourceId))
            resources.add(resourceId);
    }
}
