/*
 * Referenced by CommonApiResponse.criteria; declares no members, so holds no data.
 */
package pa.sher.common.network.api;

class ResponseCriteria {

}
