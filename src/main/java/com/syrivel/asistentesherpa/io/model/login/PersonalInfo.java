package com.syrivel.asistentesherpa.io.model.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * "personalInfo" block of the login reply. No caller reads its fields, so unknown keys are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalInfo {
}
