// Stand-in for Huawei tasks (com.huawei.hmf:tasks, not served): tasks that are already complete; a
// listener added to one is called at once.
package com.huawei.hmf.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Completed<TResult>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new Completed<TResult>(null, exception);
    }

    private static final class Completed<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Completed(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        /**
         * The listener runs on the calling thread, before this returns; the HMS task calls it on
         * the main thread.
         */
        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            if (exception == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }
    }
}
