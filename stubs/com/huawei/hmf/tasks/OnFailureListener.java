// Stand-in for Huawei tasks (com.huawei.hmf:tasks, not served): called with the exception of a failed task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
