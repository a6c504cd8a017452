package com.syrivel.core.sherpabeans.responses.api;

/**
 * Error answer of the api: {"code":2013,"description":"..."}. Also built from the HTTP status and
 * raw body when the body is not JSON.
 */
public class ErrorResponseBean extends ResponseBean {

  private int code;
  private String description;

  public ErrorResponseBean() {
    super();
  }

  public ErrorResponseBean(int code, String description) {
    this.code = code;
    this.description = description;
  }

  public int getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }

  /**
   * An error response never reports success.
   */
  @Override
  public boolean isSuccesfull() {
    return false;
  }
}
