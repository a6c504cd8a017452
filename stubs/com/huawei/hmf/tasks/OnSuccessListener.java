// Stand-in for Huawei tasks (com.huawei.hmf:tasks, not served): called with the result of a successful task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
