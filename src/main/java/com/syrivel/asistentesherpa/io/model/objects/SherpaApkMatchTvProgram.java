/*
 * Extends SherpaMatchTvProgram with a channel image Bitmap that exists only in memory. Jackson
 * ignores the "tvChannelImage" property, and Simple XML's @Transient skips the field, so neither
 * library reads or writes the image.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;

import org.simpleframework.xml.Transient;

@JsonIgnoreProperties( value = "tvChannelImage", ignoreUnknown = true )
public class SherpaApkMatchTvProgram extends SherpaMatchTvProgram {

	private static final long serialVersionUID = -6185387402847428198L;

	@Transient
	private Bitmap tvChannelImage;

	public Bitmap getTvChannelImage() {
		return tvChannelImage;
	}

	public void setTvChannelImage(Bitmap tvChannelImage) {
		this.tvChannelImage = tvChannelImage;
	}
}
