/*
 * Names a list of Video objects as its own serializable type; it behaves exactly like an ArrayList
 * of videos.
 */
package com.syrivel.core.sherpabeans.videos.modelo;

import java.util.ArrayList;

public class VideoList extends ArrayList<Video> {

	private static final long serialVersionUID = -4888583065711027357L;

}
