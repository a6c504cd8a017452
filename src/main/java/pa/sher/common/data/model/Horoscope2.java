/*
 * Read-only horoscope entry with a numeric id and a name.
 */
package pa.sher.common.data.model;

public interface Horoscope2 {
    int getIdHoroscope();

    String getName();
}
