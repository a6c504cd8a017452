/*
 * Referenced by NewsApiResponse.newsSource; declares no members, so holds no data.
 */
package pa.sher.common.network.api;

class NewsSource {

}
