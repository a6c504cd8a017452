package com.syrivel.db.dao;

import com.syrivel.db.entity.Horoscope;
import com.syrivel.db.entity.HoroscopeSignBean;
import pa.sher.common.config.HoroscopeDao;
import pa.sher.common.data.model.Horoscope2;

import java.util.LinkedList;
import java.util.List;

/**
 * Horoscope DAO base. Replace operations clear first, then insert one item at a time.
 */
public abstract class BaseHoroscopeDao implements HoroscopeDao {

  @Override
  public Horoscope2 newHoroscope(int idHoroscope, String name, boolean selected) {
    return new HoroscopeSignBean(idHoroscope, name, selected);
  }

  @Override
  public List<Horoscope2> findAll() {
    // Copied into a new LinkedList, so changes the caller makes to the result do not touch the
    // list getSignBeans returned.
    return new LinkedList<>(getSignBeans());
  }

  /**
   * Inserts the Horoscope and stores the generated id on it.
   */
  public void saveHoroscope(Horoscope horoscope){
    // The Horoscope passed in is changed: its id becomes the value insertHoroscope returns.
    horoscope.setId(insertHoroscope(horoscope));
  }

  public void replaceAllHoroscopes(List<Horoscope> horoscopeList){
    // Clears before inserting. An empty list leaves the table empty, and duplicates in the list
    // are each inserted.
    clear();

    for (Horoscope horoscope:horoscopeList) {
      saveHoroscope(horoscope);
    }
  }

  /**
   * Delete all Horoscopes from the table
   */
  @Override
  public abstract void clear();

  public void replaceAllSignBeans(List<HoroscopeSignBean> signBeanList){
    // Same clear-then-insert order as replaceAllHoroscopes.
    clearSignBeans();

    for (HoroscopeSignBean element:signBeanList) {
      insertSignBean(element);
    }
  }

  public abstract void clearSignBeans();

  /**
   * Updates a Horoscope already existing in the database. The id should already be set.
   * To insert a new Horoscope, please use {@link #saveHoroscope(Horoscope)}
   */
  public abstract void updateHoroscope(Horoscope horoscope);

  /**
   * Returns all Horoscopes from the table
   */
  public abstract List<Horoscope> getHoroscopes();

  protected abstract long insertHoroscope(Horoscope horoscope);

  protected abstract List<HoroscopeSignBean> getSignBeans();

  public abstract void insertSignBean(HoroscopeSignBean horoscopeSignBean);

}
