package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Horoscope2;

/**
 * Stores Horoscope2 entries. newHoroscope makes one, not stored, of an id, a name and a
 * selected flag.
 */
public interface HoroscopeDao {
    List<Horoscope2> findAll();

    Horoscope2 newHoroscope(int idHoroscope, String name, boolean selected);

    void clear();
}
