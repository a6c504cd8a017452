package com.syrivel.asistentesherpa.db.item;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.syrivel.asistentesherpa.util.WebUtils;
import com.syrivel.core.util.TextUtils2;

import java.io.IOException;
import java.io.Writer;

/**
 * El objeto base que se almacena en el modelo.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaModel extends Model {

	/**
	 * Persisted as a column and read from JSON "shareInfo"; shareHelp below has neither
	 * annotation, so it lives only in memory.
	 */
	@Column(name = "shareInfo")
	@JsonProperty("shareInfo")
	private String shareInfo;
	private String shareHelp;

	/**
	 * The context is not used. The template is rendered against this object, so the public
	 * Mustache.Lambda fields below can be called by name from share templates.
	 */
	public String compileShareTemplate(String templateValue, Context context) {
		return WebUtils.renderTemplate(templateValue, this);
	}

	public String getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}

	public String getShareHelp() {
		return shareHelp;
	}

	public void setShareHelp(String shareHelp) {
		this.shareHelp = shareHelp;
	}

	/**
	 * Limita el texto del resumen: si supera 50 caracteres, muestra los 49
	 * primeros seguidos de "...".
	 */
	public Mustache.Lambda summary = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			String content = node.execute();
			// Example: 60 characters become the first 49 plus "...", 52 in all. Exactly 50 is
			// written unchanged, and an empty fragment writes nothing.
			if (content.length() > 50) {
				out.write(content.substring(0, 49).concat("..."));
			} else {
				out.write(content);
			}

		}
	};

	/**
	 * Escribe la fecha sin modificarla.
	 */
	public Mustache.Lambda localDate = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			out.write(node.execute());

		}
	};

	/**
	 * Limpia todos los tags de HTML en los textos.
	 */
	public Mustache.Lambda removeTags = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			// The lazy match with (.|\n) also removes tags that span lines. For example,
			// "a<b>c</b>" becomes "ac".
			out.write(node.execute().replaceAll("<(.|\\n)*?>", ""));
		}
	};

	/**
	 * Transforma el texto a minúsculas con la primera letra en mayúscula.
	 */
	public Mustache.Lambda titleCase = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			out.write(TextUtils2.capitalize(node.execute().toLowerCase()));
		}
	};

	/**
	 * Transforma el texto a minúsculas.
	 */
	public Mustache.Lambda lowerCase = new Mustache.Lambda() {

		@Override
		public void execute(Template.Fragment node, Writer out) throws IOException {
			out.write(node.execute().toLowerCase());
		}
	};
}
