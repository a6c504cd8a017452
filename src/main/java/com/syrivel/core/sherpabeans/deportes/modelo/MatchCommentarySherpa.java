package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

/**
 * One commentary line of a match ("comments"); carried along with the match, nothing reads its
 * contents.
 */
public class MatchCommentarySherpa implements Serializable {

	private static final long serialVersionUID = 1L;
}
