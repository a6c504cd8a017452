/*
 * Listener notified with a TaskResult when information is ready and when the task finishes.
 */
package com.syrivel.asistentesherpa.task4;

public interface TaskListener<T> {
	abstract void informationReady(TaskResult<T> result);
	abstract void taskFinished(TaskResult<T> result);
}
