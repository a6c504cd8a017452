/*
 * One news category, pairing an integer id with a name.
 */
package pa.sher.common.network.api;

public class NewsCategoryApiResponse {

  public int id;

  public String name;
}
