/*
 * Generic envelope that Gson fills from a JSON object holding a "criteria" object and a "list"
 * array of T items.
 */
package pa.sher.common.network.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonApiResponse<T> {

  @SerializedName("criteria")
  public ResponseCriteria criteria;

  @SerializedName("list")
  public List<T> list;

}
