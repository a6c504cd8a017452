/*
 * The session answer of login and register. The expires field stays 0 when the JSON omits it, and
 * token and username stay null.
 */
package com.syrivel.core.sherpabeans.responses.api;

/**
 * Answer of login and register: {"token":"..","expires":1700000000000,"username":".."}.
 */
public class LoginResponseBean extends ResponseBean {

  private String token;
  private long expires;
  private String username;

  public String getToken() {
    return token;
  }

  public long getExpires() {
    return expires;
  }

  public String getUsername() {
    return username;
  }
}
