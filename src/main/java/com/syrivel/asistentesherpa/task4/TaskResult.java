/*
 * Mutable holder for a task's value plus done and cancelled flags, passed to TaskListener
 * callbacks.
 */
package com.syrivel.asistentesherpa.task4;

public class TaskResult<T> {

	private T value;
	private boolean done;
	/**
	 * Defaults to false, so a result counts as not cancelled until setCancelled(true) is called.
	 */
	private boolean cancelled = false;

	public T getValue() {
		return value;
	}

	public void setValue(final T value) {
		this.value = value;
	}

	public void setDone(boolean value) {
		this.done = value;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}

}
