/*
 * Loads concerts through the storage methods that subclasses supply and removes any that are
 * already recorded as tracked. Writes go through an insert that returns the new id, and that id is
 * set back on the entity. Replacing all concerts clears storage first and then saves each concert
 * in list order.
 */
package com.syrivel.db.dao;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.TrackedEntity;

import java.util.Iterator;
import java.util.List;

public abstract class BaseConcertDao {
  private HiddenInformationDao hiddenInformationDao;

  public BaseConcertDao(SherpaDatabase database) {
    hiddenInformationDao = database.getHiddenInformationDao();
  }

  // Drops concerts already tracked, matched on external id and provider id
  public List<EventEntity> getNewConcerts() {
    List<TrackedEntity> tracked = hiddenInformationDao.getAllByType("CONCERT");
    List<EventEntity> concerts = getConcerts();
    // Removal goes through the iterator so the loop can shrink the list it walks. This means
    // getConcerts() must return a modifiable list.
    for (Iterator<EventEntity> iterator = concerts.iterator(); iterator.hasNext();) {
      EventEntity concert = iterator.next();
      for (TrackedEntity entity : tracked) {
        String externalId = concert.getExternalId();
        // The int provider id is compared as text, so provider 7 matches a category of "7".
        String provider = Integer.toString(concert.getProviderId());
        if (externalId != null && externalId.equals(entity.getLabel())
            && provider != null && provider.equals(entity.getCategory())) {
          iterator.remove();
          break;
        }
      }
    }

    return concerts;
  }

  public abstract List<EventEntity> getConcerts();
  protected abstract long insertConcert(EventEntity concert);
  public abstract void updateConcert(EventEntity concert);
  public abstract void clearConcerts();
  public abstract void deleteConcert(EventEntity concert);

  public void saveConcert(EventEntity concert){
    concert.setId(insertConcert(concert));
  }

  public void saveAllConcerts(List<EventEntity> concerts){
    for (EventEntity concert:concerts) {
      saveConcert(concert);
    }
  }

  public void replaceAllConcerts(List<EventEntity> concerts){
    clearConcerts();
    saveAllConcerts(concerts);
  }
}
