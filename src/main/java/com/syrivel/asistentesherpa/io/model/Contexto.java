/*
 * Bean that Jackson fills from and writes to JSON under the property names given in each
 * @JsonProperty, with a getter and setter for every field. Fields start as empty strings, so a
 * property missing from the JSON reads back as "" rather than null. An explicit JSON null still
 * sets null. Unknown properties are skipped instead of failing deserialization.
 */
package com.syrivel.asistentesherpa.io.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contexto {

    /**
     * The annotation also lets Jackson bind this private field directly.
     */
    @JsonProperty("ref")
    private String ref = "";

    @JsonProperty("text")
    private String text = "";

    @JsonProperty("resp")
    private String resp = "";

    @JsonProperty("lang")
    private String lang = "";

    @JsonProperty("versionTTS")
    private String versionTTS = "";

    @JsonProperty("idCliente")
    private String idCliente = "";

    @JsonProperty("responseType")
    private String responseType = "";

    @JsonProperty("ses")
    private String ses = "";

    public String getRef() {
        return ref;
    }

    public String getText() {
        return text;
    }

    public String getResp() {
        return resp;
    }

    public String getLang() {
        return lang;
    }

    public String getVersionTTS() {
        return versionTTS;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getSes() {
        return ses;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty-string default.
     */
    public void setRef(final String ref) {
        this.ref = ref;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setResp(final String resp) {
        this.resp = resp;
    }

    public void setLang(final String lang) {
        this.lang = lang;
    }

    public void setVersionTTS(final String versionTTS) {
        this.versionTTS = versionTTS;
    }

    public void setIdCliente(final String idCliente) {
        this.idCliente = idCliente;
    }

    public void setResponseType(final String responseType) {
        this.responseType = responseType;
    }

    public void setSes(final String ses) {
        this.ses = ses;
    }
}
