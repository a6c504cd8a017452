/*
 * A mutable holder for three mailbox counts: important, total and unread. Nothing here keeps the
 * three consistent with each other.
 */
package com.syrivel.core.sherpabeans.mail;

public class SherpaMailInboxCouters {
	
	private long important;
	
	private long total;
	
	private long unread;

	public long getImportant() {
		return important;
	}

	public long getTotal() {
		return total;
	}

	public long getUnread() {
		return unread;
	}

	public void setImportant(long important) {
		this.important = important;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setUnread(long unread) {
		this.unread = unread;
	}

}
