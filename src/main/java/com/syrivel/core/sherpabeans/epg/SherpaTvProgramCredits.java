package com.syrivel.core.sherpabeans.epg;

import java.io.Serializable;
import java.util.List;

/**
 * The Class SherpaTvProgramCredits.
 */
public class SherpaTvProgramCredits implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6274557916868086275L;

	/** The director. */
	private List<String> director;
	
	/** The actor. */
	private List<String> actor;
	
	/** The writer. */
	private List<String> writer;
	
	/** The producer. */
	private List<String> producer;
	
	/** The composer. */
	private List<String> composer;
	
	/** The presenter. */
	private List<String> presenter;
	
	/** The commentator. */
	private List<String> commentator;
	
	/** The guest. */
	private List<String> guest;

	/**
	 * Gets the actor.
	 *
	 * @return the actor
	 */
	public List<String> getActor() {
		// Every role list is null until its setter runs, so callers must handle null as well as
		// empty.
		return actor;
	}

	/**
	 * Gets the commentator.
	 *
	 * @return the commentator
	 */
	public List<String> getCommentator() {
		return commentator;
	}

	/**
	 * Gets the composer.
	 *
	 * @return the composer
	 */
	public List<String> getComposer() {
		return composer;
	}

	/**
	 * Gets the director.
	 *
	 * @return the director
	 */
	public List<String> getDirector() {
		return director;
	}

	/**
	 * Gets the guest.
	 *
	 * @return the guest
	 */
	public List<String> getGuest() {
		return guest;
	}

	/**
	 * Gets the presenter.
	 *
	 * @return the presenter
	 */
	public List<String> getPresenter() {
		return presenter;
	}

	/**
	 * Gets the producer.
	 *
	 * @return the producer
	 */
	public List<String> getProducer() {
		return producer;
	}

	/**
	 * Gets the writer.
	 *
	 * @return the writer
	 */
	public List<String> getWriter() {
		return writer;
	}

	/**
	 * Sets the actor.
	 *
	 * @param actor
	 *            the new actor
	 */
	public void setActor(List<String> actor) {
		// Lists are kept by reference, not copied. Serializing this bean requires each supplied
		// List implementation to be Serializable.
		this.actor = actor;
	}

	/**
	 * Sets the commentator.
	 *
	 * @param commentator
	 *            the new commentator
	 */
	public void setCommentator(List<String> commentator) {
		this.commentator = commentator;
	}

	/**
	 * Sets the composer.
	 *
	 * @param composer
	 *            the new composer
	 */
	public void setComposer(List<String> composer) {
		this.composer = composer;
	}

	/**
	 * Sets the director.
	 *
	 * @param director
	 *            the new director
	 */
	public void setDirector(List<String> director) {
		this.director = director;
	}

	/**
	 * Sets the guest.
	 *
	 * @param guest
	 *            the new guest
	 */
	public void setGuest(List<String> guest) {
		this.guest = guest;
	}

	/**
	 * Sets the presenter.
	 *
	 * @param presenter
	 *            the new presenter
	 */
	public void setPresenter(List<String> presenter) {
		this.presenter = presenter;
	}

	/**
	 * Sets the producer.
	 *
	 * @param producer
	 *            the new producer
	 */
	public void setProducer(List<String> producer) {
		this.producer = producer;
	}

	/**
	 * Sets the writer.
	 *
	 * @param writer
	 *            the new writer
	 */
	public void setWriter(List<String> writer) {
		this.writer = writer;
	}
}
