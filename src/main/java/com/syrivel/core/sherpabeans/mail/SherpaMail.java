package com.syrivel.core.sherpabeans.mail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One mail of an inbox ("email"); carried along with the inbox, nothing reads its contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaMail {
}
