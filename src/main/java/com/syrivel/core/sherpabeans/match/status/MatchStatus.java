/*
 * Enumerates match states; several constants pass the same text, and the constructor accepts that
 * text without storing it, so nothing reads it back.
 */
package com.syrivel.core.sherpabeans.match.status;

public enum MatchStatus {
  
  FIXTURE("fixture"),
  PLAYED("played"),
  CANCELED("cancelled"),
  SUSPENDED("cancelled"),
  POSTPONED ("postponed"),
  LIVE("playing"),
  PRIMERA_PARTE("playing"),
  DESCANSO("playing"),
  SEGUNDA_PARTE("playing"),
  PRIMERA_PRORROGA("playing"),
  SEGUNDA_PRORROGA("playing"),
  TANDA_PENALTIES("playing");

  private MatchStatus(String status) {

  }
}
