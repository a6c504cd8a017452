/*
 * Plain holder for an amount, kept as a string, and its currency code; both have accessors and
 * neither is checked.
 */
package pa.sher.common.network.model;

public class PriceBackend {

  private String cantidad;
  private String currency;

  public String getCantidad() {
    return cantidad;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCantidad(String cantidad) {
    this.cantidad = cantidad;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }
}
