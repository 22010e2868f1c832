/*
 * Callbacks a task uses to ask its queue for resources, release them and report that it has
 * finished.
 */
package com.tencent.ilivesdk.task;

import java.util.List;

public interface ITaskEventHandler {
    boolean checkResources(List<String> res);
    void onTaskCompleted(int taskId);
    void releaseResource(String res, BaseTask task); // task为null时强制释放
    boolean requestResource(String res, BaseTask task);
    boolean requestResources(List<String> res, BaseTask task);
}
