package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Horoscope2;

/**
 * Stores Horoscope2 entries. addHoroscope records the id, the name and a synced flag.
 */
public interface HoroscopeDao {
    List<Horoscope2> findAll();

    Horoscope2 addHoroscope(int idHoroscope, String name, boolean synced);

    void clear();
}
