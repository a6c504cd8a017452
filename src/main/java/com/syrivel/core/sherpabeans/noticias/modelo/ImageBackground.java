/*
 * Three background kinds for a news image; Noticia defaults to LEFTBACKGROUND.
 */
package com.syrivel.core.sherpabeans.noticias.modelo;

public enum ImageBackground{
	FULLBACKGROUND (0),
	LEFTBACKGROUND (1),
	SHIELD (2);

	ImageBackground(int id) {}
}
