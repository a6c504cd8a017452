// Stand-in for Huawei tasks (com.huawei.hmf:tasks, not served): the outcome of an asynchronous call.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
