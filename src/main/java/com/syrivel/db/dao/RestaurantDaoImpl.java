package com.syrivel.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.o;
import androidx.room.s;
import androidx.room.w.b;
import androidx.room.w.c_2;

import com.syrivel.db.converter.DateConverter;
import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.TimeRange;
import com.syrivel.db.model.RestaurantWithHours;

import d.h.a.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps Restaurant rows in `Restaurant` and TimeRange rows in `RestaurantHours`. Each hours row
 * points to its restaurant through the `restaurant` column, which holds a restaurant Id.
 */
public final class RestaurantDaoImpl extends RestaurantDao {
  private final l_2 __db;

  private final e_2<TimeRange> __insertionAdapterOfTimeRange;

  private final e_2<Restaurant> __insertionAdapterOfRestaurant;

  private final d_2<TimeRange> __updateAdapterOfTimeRange;

  private final d_2<Restaurant> __updateAdapterOfRestaurant;

  private final s __preparedStmtOfClearRestaurants;

  private final s __preparedStmtOfClearRoutes;

  public RestaurantDaoImpl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeRange = new e_2<TimeRange>(__db) {
      @Override
      public String d() {
        // An Id of 0 is bound through nullif and reaches the table as NULL, so 0 is never stored
        // as a key. Any other Id is stored as given, and a clash with an existing row aborts the
        // statement.
        return "INSERT OR ABORT INTO `RestaurantHours` (`Id`,`restaurant`,`weekday`,`opentime`,`closetime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, TimeRange value) {
        stmt.i0(1, value.getId());
        if (value.getRestaurant() == null) {
          stmt.S0(2);
        } else {
          stmt.i0(2, value.getRestaurant());
        }
        stmt.i0(3, value.getWeekday());
        stmt.i0(4, value.getOpenTime());
        stmt.i0(5, value.getCloseTime());
      }
    };
    this.__insertionAdapterOfRestaurant = new e_2<Restaurant>(__db) {
      @Override
      public String d() {
        // The 40 placeholders follow the column list in order, and g binds them by that position.
        // Adding, removing or moving a column means changing the SQL and every index in g
        // together, here and in the update adapter.
        return "INSERT OR ABORT INTO `Restaurant` (`Id`,`isClaimed`,`urlMobile`,`urlRatingImg`,`countReview`,`nombre`,`urlRatingImgSmall`,`url`,`ulrImage`,`ulrRatingImgLarge`,`isClosed`,`externalId`,`ciudad`,`direccion`,`codigoPostal`,`latitude`,`longitud`,`codigoEstado`,`displayPhone`,`distanciaUsuario`,`menuProvider`,`ratingA`,`price`,`restaurantKey`,`nombreProveedor`,`logoProveedor`,`sherpaCategory`,`visible`,`like`,`important`,`likeCount`,`dislikeCount`,`shareCount`,`topics`,`weight`,`pinned`,`feedback`,`feedbackParams`,`apiID`,`shareInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Restaurant value) {
        stmt.i0(1, value.getId());
        final Integer _tmp;
        // The boxed Boolean keeps three states: null is stored as NULL, true as 1 and false as 0.
        // getAllRestaurants turns them back the same way.
        _tmp = value.getClaimed() == null ? null : (value.getClaimed() ? 1 : 0);
        if (_tmp == null) {
          stmt.S0(2);
        } else {
          stmt.i0(2, _tmp);
        }
        if (value.getUrlMobile() == null) {
          stmt.S0(3);
        } else {
          stmt.E(3, value.getUrlMobile());
        }
        if (value.getUrlRatingImg() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getUrlRatingImg());
        }
        // countReview and weight are bound without a null check, so they are never NULL when
        // written.
        stmt.i0(5, value.getCountReview());
        if (value.getNombre() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getNombre());
        }
        if (value.getUrlRatingImgSmall() == null) {
          stmt.S0(7);
        } else {
          stmt.E(7, value.getUrlRatingImgSmall());
        }
        if (value.getUrl() == null) {
          stmt.S0(8);
        } else {
          stmt.E(8, value.getUrl());
        }
        // The column keeps its spelling `ulrImage` while the getter is getUrlImage. The SQL text
        // and the read in getAllRestaurants must use the same spelling.
        if (value.getUrlImage() == null) {
          stmt.S0(9);
        } else {
          stmt.E(9, value.getUrlImage());
        }
        // The column is spelled `ulrRatingImgLarge` and is filled from getUrlRatingImgLarge.
        if (value.getUrlRatingImgLarge() == null) {
          stmt.S0(10);
        } else {
          stmt.E(10, value.getUrlRatingImgLarge());
        }
        // This uses the same three-state mapping as isClaimed: null, 1 or 0.
        final Integer _tmp_1;
        _tmp_1 = value.getClosed() == null ? null : (value.getClosed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.S0(11);
        } else {
          stmt.i0(11, _tmp_1);
        }
        if (value.getExternalId() == null) {
          stmt.S0(12);
        } else {
          stmt.E(12, value.getExternalId());
        }
        if (value.getCiudad() == null) {
          stmt.S0(13);
        } else {
          stmt.E(13, value.getCiudad());
        }
        if (value.getDireccion() == null) {
          stmt.S0(14);
        } else {
          stmt.E(14, value.getDireccion());
        }
        if (value.getCodigoPostal() == null) {
          stmt.S0(15);
        } else {
          stmt.E(15, value.getCodigoPostal());
        }
        // Latitude and longitud are bound as text, not numbers, and are read back with getString.
        if (value.getLatitude() == null) {
          stmt.S0(16);
        } else {
          stmt.E(16, value.getLatitude());
        }
        if (value.getLongitud() == null) {
          stmt.S0(17);
        } else {
          stmt.E(17, value.getLongitud());
        }
        if (value.getCodigoEstado() == null) {
          stmt.S0(18);
        } else {
          stmt.E(18, value.getCodigoEstado());
        }
        if (value.getDisplayPhone() == null) {
          stmt.S0(19);
        } else {
          stmt.E(19, value.getDisplayPhone());
        }
        if (value.getDistanciaUsuario() == null) {
          stmt.S0(20);
        } else {
          stmt.E(20, value.getDistanciaUsuario());
        }
        if (value.getMenuProvider() == null) {
          stmt.S0(21);
        } else {
          stmt.E(21, value.getMenuProvider());
        }
        // Column `ratingA` is filled from getRating.
        if (value.getRating() == null) {
          stmt.S0(22);
        } else {
          stmt.E(22, value.getRating());
        }
        if (value.getPrice() == null) {
          stmt.S0(23);
        } else {
          stmt.E(23, value.getPrice());
        }
        // Column `restaurantKey` is filled from getKey.
        if (value.getKey() == null) {
          stmt.S0(24);
        } else {
          stmt.E(24, value.getKey());
        }
        if (value.getNombreProveedor() == null) {
          stmt.S0(25);
        } else {
          stmt.E(25, value.getNombreProveedor());
        }
        if (value.getLogoProveedor() == null) {
          stmt.S0(26);
        } else {
          stmt.E(26, value.getLogoProveedor());
        }
        if (value.getSherpaCategory() == null) {
          stmt.S0(27);
        } else {
          stmt.E(27, value.getSherpaCategory());
        }
        // isVisible, isLike and isImportant are primitives, so these columns are always written as
        // 0 or 1, never NULL.
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.i0(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.i0(29, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.i0(30, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.S0(31);
        } else {
          stmt.E(31, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.S0(32);
        } else {
          stmt.E(32, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.S0(33);
        } else {
          stmt.E(33, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.S0(34);
        } else {
          stmt.E(34, value.getTopics());
        }
        stmt.i0(35, value.getWeight());
        // Pinned is stored as the Long from DateConverter.toTimestamp. A null result is written as
        // NULL, and on read DateConverter.fromTimestamp gets null for such a row.
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.S0(36);
        } else {
          stmt.i0(36, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.S0(37);
        } else {
          stmt.E(37, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.S0(38);
        } else {
          stmt.E(38, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.S0(39);
        } else {
          stmt.E(39, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.S0(40);
        } else {
          stmt.E(40, value.getShareInfo());
        }
      }
    };
    this.__updateAdapterOfTimeRange = new d_2<TimeRange>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `RestaurantHours` SET `Id` = ?,`restaurant` = ?,`weekday` = ?,`opentime` = ?,`closetime` = ? WHERE `Id` = ?";
      }

      @Override
      public void g(f_2 stmt, TimeRange value) {
        stmt.i0(1, value.getId());
        if (value.getRestaurant() == null) {
          stmt.S0(2);
        } else {
          stmt.i0(2, value.getRestaurant());
        }
        stmt.i0(3, value.getWeekday());
        stmt.i0(4, value.getOpenTime());
        stmt.i0(5, value.getCloseTime());
        // Parameter 6 repeats the Id for the WHERE clause, so the row updated is the one whose Id
        // equals the object's Id. If no row has that Id, nothing changes.
        stmt.i0(6, value.getId());
      }
    };
    this.__updateAdapterOfRestaurant = new d_2<Restaurant>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Restaurant` SET `Id` = ?,`isClaimed` = ?,`urlMobile` = ?,`urlRatingImg` = ?,`countReview` = ?,`nombre` = ?,`urlRatingImgSmall` = ?,`url` = ?,`ulrImage` = ?,`ulrRatingImgLarge` = ?,`isClosed` = ?,`externalId` = ?,`ciudad` = ?,`direccion` = ?,`codigoPostal` = ?,`latitude` = ?,`longitud` = ?,`codigoEstado` = ?,`displayPhone` = ?,`distanciaUsuario` = ?,`menuProvider` = ?,`ratingA` = ?,`price` = ?,`restaurantKey` = ?,`nombreProveedor` = ?,`logoProveedor` = ?,`sherpaCategory` = ?,`visible` = ?,`like` = ?,`important` = ?,`likeCount` = ?,`dislikeCount` = ?,`shareCount` = ?,`topics` = ?,`weight` = ?,`pinned` = ?,`feedback` = ?,`feedbackParams` = ?,`apiID` = ?,`shareInfo` = ? WHERE `Id` = ?";
      }

      @Override
      public void g(f_2 stmt, Restaurant value) {
        stmt.i0(1, value.getId());
        final Integer _tmp;
        _tmp = value.getClaimed() == null ? null : (value.getClaimed() ? 1 : 0);
        if (_tmp == null) {
          stmt.S0(2);
        } else {
          stmt.i0(2, _tmp);
        }
        if (value.getUrlMobile() == null) {
          stmt.S0(3);
        } else {
          stmt.E(3, value.getUrlMobile());
        }
        if (value.getUrlRatingImg() == null) {
          stmt.S0(4);
        } else {
          stmt.E(4, value.getUrlRatingImg());
        }
        stmt.i0(5, value.getCountReview());
        if (value.getNombre() == null) {
          stmt.S0(6);
        } else {
          stmt.E(6, value.getNombre());
        }
        if (value.getUrlRatingImgSmall() == null) {
          stmt.S0(7);
        } else {
          stmt.E(7, value.getUrlRatingImgSmall());
        }
        if (value.getUrl() == null) {
          stmt.S0(8);
        } else {
          stmt.E(8, value.getUrl());
        }
        if (value.getUrlImage() == null) {
          stmt.S0(9);
        } else {
          stmt.E(9, value.getUrlImage());
        }
        if (value.getUrlRatingImgLarge() == null) {
          stmt.S0(10);
        } else {
          stmt.E(10, value.getUrlRatingImgLarge());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getClosed() == null ? null : (value.getClosed() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.S0(11);
        } else {
          stmt.i0(11, _tmp_1);
        }
        if (value.getExternalId() == null) {
          stmt.S0(12);
        } else {
          stmt.E(12, value.getExternalId());
        }
        if (value.getCiudad() == null) {
          stmt.S0(13);
        } else {
          stmt.E(13, value.getCiudad());
        }
        if (value.getDireccion() == null) {
          stmt.S0(14);
        } else {
          stmt.E(14, value.getDireccion());
        }
        if (value.getCodigoPostal() == null) {
          stmt.S0(15);
        } else {
          stmt.E(15, value.getCodigoPostal());
        }
        if (value.getLatitude() == null) {
          stmt.S0(16);
        } else {
          stmt.E(16, value.getLatitude());
        }
        if (value.getLongitud() == null) {
          stmt.S0(17);
        } else {
          stmt.E(17, value.getLongitud());
        }
        if (value.getCodigoEstado() == null) {
          stmt.S0(18);
        } else {
          stmt.E(18, value.getCodigoEstado());
        }
        if (value.getDisplayPhone() == null) {
          stmt.S0(19);
        } else {
          stmt.E(19, value.getDisplayPhone());
        }
        if (value.getDistanciaUsuario() == null) {
          stmt.S0(20);
        } else {
          stmt.E(20, value.getDistanciaUsuario());
        }
        if (value.getMenuProvider() == null) {
          stmt.S0(21);
        } else {
          stmt.E(21, value.getMenuProvider());
        }
        if (value.getRating() == null) {
          stmt.S0(22);
        } else {
          stmt.E(22, value.getRating());
        }
        if (value.getPrice() == null) {
          stmt.S0(23);
        } else {
          stmt.E(23, value.getPrice());
        }
        if (value.getKey() == null) {
          stmt.S0(24);
        } else {
          stmt.E(24, value.getKey());
        }
        if (value.getNombreProveedor() == null) {
          stmt.S0(25);
        } else {
          stmt.E(25, value.getNombreProveedor());
        }
        if (value.getLogoProveedor() == null) {
          stmt.S0(26);
        } else {
          stmt.E(26, value.getLogoProveedor());
        }
        if (value.getSherpaCategory() == null) {
          stmt.S0(27);
        } else {
          stmt.E(27, value.getSherpaCategory());
        }
        final int _tmp_2;
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.i0(28, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.i0(29, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isImportant() ? 1 : 0;
        stmt.i0(30, _tmp_4);
        if (value.getLikeCount() == null) {
          stmt.S0(31);
        } else {
          stmt.E(31, value.getLikeCount());
        }
        if (value.getDislikeCount() == null) {
          stmt.S0(32);
        } else {
          stmt.E(32, value.getDislikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.S0(33);
        } else {
          stmt.E(33, value.getShareCount());
        }
        if (value.getTopics() == null) {
          stmt.S0(34);
        } else {
          stmt.E(34, value.getTopics());
        }
        stmt.i0(35, value.getWeight());
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getPinned());
        if (_tmp_5 == null) {
          stmt.S0(36);
        } else {
          stmt.i0(36, _tmp_5);
        }
        if (value.getFeedback() == null) {
          stmt.S0(37);
        } else {
          stmt.E(37, value.getFeedback());
        }
        if (value.getFeedbackParams() == null) {
          stmt.S0(38);
        } else {
          stmt.E(38, value.getFeedbackParams());
        }
        if (value.getApiID() == null) {
          stmt.S0(39);
        } else {
          stmt.E(39, value.getApiID());
        }
        if (value.getShareInfo() == null) {
          stmt.S0(40);
        } else {
          stmt.E(40, value.getShareInfo());
        }
        // Parameter 41 repeats the Id for the WHERE clause. An object whose Id is not in the table
        // updates no row.
        stmt.i0(41, value.getId());
      }
    };
    this.__preparedStmtOfClearRestaurants = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM restauranthours";
        return _query;
      }
    };
    this.__preparedStmtOfClearRoutes = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM restaurant";
        return _query;
      }
    };
  }

  /**
   * This method runs "DELETE FROM restauranthours", so it empties the hours table, not the
   * `Restaurant` table. Rows in `Restaurant` are left in place.
   */
  @Override
  protected void clearRestaurants() {
    __db.d();
    final f_2 _stmt = __preparedStmtOfClearRestaurants.a();
    __db.e();
    try {
      _stmt.I();
      __db.x();
    } finally {
      __db.j();
      __preparedStmtOfClearRestaurants.f(_stmt);
    }
  }

  /**
   * This method runs "DELETE FROM restaurant", the restaurant table itself. Use clearRestaurants
   * for the hours table.
   */
  @Override
  protected void clearRoutes() {
    __db.d();
    final f_2 _stmt = __preparedStmtOfClearRoutes.a();
    __db.e();
    try {
      _stmt.I();
      __db.x();
    } finally {
      __db.j();
      __preparedStmtOfClearRoutes.f(_stmt);
    }
  }

  /**
   * super.insertRestaurant runs between __db.e() and __db.x(). If it throws, x() is skipped while
   * j() in finally still runs. updateRestaurant and insertRestaurants follow the same order.
   */
  @Override
  public void insertRestaurant(final RestaurantWithHours restaurant) {
    __db.e();
    try {
      super.insertRestaurant(restaurant);
      __db.x();
    } finally {
      __db.j();
    }
  }

  @Override
  public void updateRestaurant(final RestaurantWithHours restaurant) {
    __db.e();
    try {
      super.updateRestaurant(restaurant);
      __db.x();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insertRestaurants(final List<RestaurantWithHours> restaurants) {
    __db.e();
    try {
      super.insertRestaurants(restaurants);
      __db.x();
    } finally {
      __db.j();
    }
  }

  /**
   * Stores a single Restaurant row and returns the long produced by the insertion adapter.
   */
  @Override
  protected long insertRestaurantRow(final Restaurant restaurant) {
    __db.d();
    __db.e();
    try {
      long _result = __insertionAdapterOfRestaurant.i(restaurant);
      __db.x();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Despite the name, this inserts a TimeRange into `RestaurantHours`. The `restaurant` column
   * links it to a Restaurant Id.
   */
  @Override
  protected long insertRoute(final TimeRange route) {
    __db.d();
    __db.e();
    try {
      long _result = __insertionAdapterOfTimeRange.i(route);
      __db.x();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  protected void updateRestaurantRow(final Restaurant restaurant) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfRestaurant.h(restaurant);
      __db.x();
    } finally {
      __db.j();
    }
  }

  /**
   * This updates a `RestaurantHours` row matched by the TimeRange's Id.
   */
  @Override
  protected void updateRoute(final TimeRange r) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfTimeRange.h(r);
      __db.x();
    } finally {
      __db.j();
    }
  }

  /**
   * Returns every restaurant together with its hours. Only two queries are run, or more when over
   * 999 restaurants split the hours lookup into batches.
   */
  @Override
  public List<RestaurantWithHours> getAllRestaurants() {
    final String _sql = "SELECT * FROM restaurant";
    final o _statement = o.l(_sql, 0);
    __db.d();
    __db.e();
    try {
      // The cursor and the statement are released in the inner finally even if mapping a row
      // throws.
      final Cursor _cursor = c_2.c(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = b.c(_cursor, "Id");
        final int _cursorIndexOfClaimed = b.c(_cursor, "isClaimed");
        final int _cursorIndexOfUrlMobile = b.c(_cursor, "urlMobile");
        final int _cursorIndexOfUrlRatingImg = b.c(_cursor, "urlRatingImg");
        final int _cursorIndexOfCountReview = b.c(_cursor, "countReview");
        final int _cursorIndexOfNombre = b.c(_cursor, "nombre");
        final int _cursorIndexOfUrlRatingImgSmall = b.c(_cursor, "urlRatingImgSmall");
        final int _cursorIndexOfUrl = b.c(_cursor, "url");
        final int _cursorIndexOfUrlImage = b.c(_cursor, "ulrImage");
        final int _cursorIndexOfUrlRatingImgLarge = b.c(_cursor, "ulrRatingImgLarge");
        final int _cursorIndexOfClosed = b.c(_cursor, "isClosed");
        final int _cursorIndexOfExternalId = b.c(_cursor, "externalId");
        final int _cursorIndexOfCiudad = b.c(_cursor, "ciudad");
        final int _cursorIndexOfDireccion = b.c(_cursor, "direccion");
        final int _cursorIndexOfCodigoPostal = b.c(_cursor, "codigoPostal");
        final int _cursorIndexOfLatitude = b.c(_cursor, "latitude");
        final int _cursorIndexOfLongitud = b.c(_cursor, "longitud");
        final int _cursorIndexOfCodigoEstado = b.c(_cursor, "codigoEstado");
        final int _cursorIndexOfDisplayPhone = b.c(_cursor, "displayPhone");
        final int _cursorIndexOfDistanciaUsuario = b.c(_cursor, "distanciaUsuario");
        final int _cursorIndexOfMenuProvider = b.c(_cursor, "menuProvider");
        final int _cursorIndexOfRating = b.c(_cursor, "ratingA");
        final int _cursorIndexOfPrice = b.c(_cursor, "price");
        final int _cursorIndexOfKey = b.c(_cursor, "restaurantKey");
        final int _cursorIndexOfNombreProveedor = b.c(_cursor, "nombreProveedor");
        final int _cursorIndexOfLogoProveedor = b.c(_cursor, "logoProveedor");
        final int _cursorIndexOfSherpaCategory = b.c(_cursor, "sherpaCategory");
        final int _cursorIndexOfVisible = b.c(_cursor, "visible");
        final int _cursorIndexOfLike = b.c(_cursor, "like");
        final int _cursorIndexOfImportant = b.c(_cursor, "important");
        final int _cursorIndexOfLikeCount = b.c(_cursor, "likeCount");
        final int _cursorIndexOfDislikeCount = b.c(_cursor, "dislikeCount");
        final int _cursorIndexOfShareCount = b.c(_cursor, "shareCount");
        final int _cursorIndexOfTopics = b.c(_cursor, "topics");
        final int _cursorIndexOfWeight = b.c(_cursor, "weight");
        final int _cursorIndexOfPinned = b.c(_cursor, "pinned");
        final int _cursorIndexOfFeedback = b.c(_cursor, "feedback");
        final int _cursorIndexOfFeedbackParams = b.c(_cursor, "feedbackParams");
        final int _cursorIndexOfApiID = b.c(_cursor, "apiID");
        final int _cursorIndexOfShareInfo = b.c(_cursor, "shareInfo");
        final d.b.d_2<ArrayList<TimeRange>> _collectionHours = new d.b.d_2<ArrayList<TimeRange>>();
        // First pass: this registers every restaurant Id with an empty hour list, so all hours can
        // be loaded with one query (or one per batch) instead of one query per row.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TimeRange> _tmpHoursCollection = _collectionHours.e(_tmpKey);
          // Repeated Ids share one list, so the map holds each key once and the IN list has no
          // duplicates.
          if (_tmpHoursCollection == null) {
            _tmpHoursCollection = new ArrayList<TimeRange>();
            _collectionHours.i(_tmpKey, _tmpHoursCollection);
          }
        }
        // This rewinds to before the first row. Without it, the second loop would start past the
        // end and return an empty result.
        _cursor.moveToPosition(-1);
        // This must run between the two passes. The second pass only reads the lists, and they are
        // already filled by then.
        fillHours(_collectionHours);
        // The list is sized to the row count, since each row yields exactly one item.
        final ArrayList<RestaurantWithHours> _result = new ArrayList<RestaurantWithHours>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final RestaurantWithHours _item;
          _item = new RestaurantWithHours();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final Boolean _tmpClaimed;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfClaimed)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfClaimed);
          }
          // NULL reads back as null. Any non-zero value reads as true, so the column should be
          // written with 1 or 0 as the insert and update do.
          _tmpClaimed = _tmp == null ? null : _tmp != 0;
          _item.setClaimed(_tmpClaimed);
          final String _tmpUrlMobile;
          _tmpUrlMobile = _cursor.getString(_cursorIndexOfUrlMobile);
          _item.setUrlMobile(_tmpUrlMobile);
          final String _tmpUrlRatingImg;
          _tmpUrlRatingImg = _cursor.getString(_cursorIndexOfUrlRatingImg);
          _item.setUrlRatingImg(_tmpUrlRatingImg);
          final int _tmpCountReview;
          _tmpCountReview = _cursor.getInt(_cursorIndexOfCountReview);
          _item.setCountReview(_tmpCountReview);
          final String _tmpNombre;
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
          _item.setNombre(_tmpNombre);
          final String _tmpUrlRatingImgSmall;
          _tmpUrlRatingImgSmall = _cursor.getString(_cursorIndexOfUrlRatingImgSmall);
          _item.setUrlRatingImgSmall(_tmpUrlRatingImgSmall);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.setUrl(_tmpUrl);
          final String _tmpUrlImage;
          _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
          _item.setUrlImage(_tmpUrlImage);
          final String _tmpUrlRatingImgLarge;
          _tmpUrlRatingImgLarge = _cursor.getString(_cursorIndexOfUrlRatingImgLarge);
          _item.setUrlRatingImgLarge(_tmpUrlRatingImgLarge);
          final Boolean _tmpClosed;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfClosed)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
          }
          _tmpClosed = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setClosed(_tmpClosed);
          final String _tmpExternalId;
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          _item.setExternalId(_tmpExternalId);
          final String _tmpCiudad;
          _tmpCiudad = _cursor.getString(_cursorIndexOfCiudad);
          _item.setCiudad(_tmpCiudad);
          final String _tmpDireccion;
          _tmpDireccion = _cursor.getString(_cursorIndexOfDireccion);
          _item.setDireccion(_tmpDireccion);
          final String _tmpCodigoPostal;
          _tmpCodigoPostal = _cursor.getString(_cursorIndexOfCodigoPostal);
          _item.setCodigoPostal(_tmpCodigoPostal);
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
          _item.setLatitude(_tmpLatitude);
          final String _tmpLongitud;
          _tmpLongitud = _cursor.getString(_cursorIndexOfLongitud);
          _item.setLongitud(_tmpLongitud);
          final String _tmpCodigoEstado;
          _tmpCodigoEstado = _cursor.getString(_cursorIndexOfCodigoEstado);
          _item.setCodigoEstado(_tmpCodigoEstado);
          final String _tmpDisplayPhone;
          _tmpDisplayPhone = _cursor.getString(_cursorIndexOfDisplayPhone);
          _item.setDisplayPhone(_tmpDisplayPhone);
          final String _tmpDistanciaUsuario;
          _tmpDistanciaUsuario = _cursor.getString(_cursorIndexOfDistanciaUsuario);
          _item.setDistanciaUsuario(_tmpDistanciaUsuario);
          final String _tmpMenuProvider;
          _tmpMenuProvider = _cursor.getString(_cursorIndexOfMenuProvider);
          _item.setMenuProvider(_tmpMenuProvider);
          final String _tmpRating;
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
          _item.setRating(_tmpRating);
          final String _tmpPrice;
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          _item.setPrice(_tmpPrice);
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          _item.setKey(_tmpKey_1);
          final String _tmpNombreProveedor;
          _tmpNombreProveedor = _cursor.getString(_cursorIndexOfNombreProveedor);
          _item.setNombreProveedor(_tmpNombreProveedor);
          final String _tmpLogoProveedor;
          _tmpLogoProveedor = _cursor.getString(_cursorIndexOfLogoProveedor);
          _item.setLogoProveedor(_tmpLogoProveedor);
          final String _tmpSherpaCategory;
          _tmpSherpaCategory = _cursor.getString(_cursorIndexOfSherpaCategory);
          _item.setSherpaCategory(_tmpSherpaCategory);
          final boolean _tmpVisible;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
          _tmpVisible = _tmp_2 != 0;
          _item.setVisible(_tmpVisible);
          final boolean _tmpLike;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
          _tmpLike = _tmp_3 != 0;
          _item.setLike(_tmpLike);
          final boolean _tmpImportant;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfImportant);
          _tmpImportant = _tmp_4 != 0;
          _item.setImportant(_tmpImportant);
          final String _tmpLikeCount;
          _tmpLikeCount = _cursor.getString(_cursorIndexOfLikeCount);
          _item.setLikeCount(_tmpLikeCount);
          final String _tmpDislikeCount;
          _tmpDislikeCount = _cursor.getString(_cursorIndexOfDislikeCount);
          _item.setDislikeCount(_tmpDislikeCount);
          final String _tmpShareCount;
          _tmpShareCount = _cursor.getString(_cursorIndexOfShareCount);
          _item.setShareCount(_tmpShareCount);
          final String _tmpTopics;
          _tmpTopics = _cursor.getString(_cursorIndexOfTopics);
          _item.setTopics(_tmpTopics);
          final long _tmpWeight;
          _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
          _item.setWeight(_tmpWeight);
          final Date _tmpPinned;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPinned)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfPinned);
          }
          _tmpPinned = DateConverter.fromTimestamp(_tmp_5);
          _item.setPinned(_tmpPinned);
          final String _tmpFeedback;
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
          _item.setFeedback(_tmpFeedback);
          final String _tmpFeedbackParams;
          _tmpFeedbackParams = _cursor.getString(_cursorIndexOfFeedbackParams);
          _item.setFeedbackParams(_tmpFeedbackParams);
          final String _tmpApiID;
          _tmpApiID = _cursor.getString(_cursorIndexOfApiID);
          _item.setApiID(_tmpApiID);
          final String _tmpShareInfo;
          _tmpShareInfo = _cursor.getString(_cursorIndexOfShareInfo);
          _item.setShareInfo(_tmpShareInfo);
          // The Id is read again here because the first loop's key variable is out of scope.
          ArrayList<TimeRange> _tmpHoursCollection_1 = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpHoursCollection_1 = _collectionHours.e(_tmpKey_2);
          // A restaurant with no hours still gets an empty list, never null.
          if (_tmpHoursCollection_1 == null) {
            _tmpHoursCollection_1 = new ArrayList<TimeRange>();
          }
          _item.setHours(_tmpHoursCollection_1);
          _result.add(_item);
        }
        __db.x();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

  /**
   * Fills the hour lists held in _map, keyed by restaurant Id, with the `RestaurantHours` rows
   * whose `restaurant` column matches one of those keys. Callers read the results through the same
   * list objects, so any map passed in must hold the lists the caller will look at afterwards.
   */
  private void fillHours(final d.b.d_2<ArrayList<TimeRange>> _map) {
    // With no keys there is nothing to load, so no query is built.
    if (_map.g()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit
    if (_map.l() > 999) {
      final int _limit = 999;
      d.b.d_2<ArrayList<TimeRange>> _tmpInnerMap = new d.b.d_2<ArrayList<TimeRange>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limitSize = _map.l();
      // Worked example: 2500 keys give recursive calls with 999, 999 and 502 keys. Each batch map
      // holds at most 999 entries, so the recursive call skips this branch and runs the query
      // below.
      while (_mapIndex < _limitSize) {
        _tmpInnerMap.i(_map.h(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == _limit) {
          // The batch map has to be filled before this call and replaced with a fresh one after
          // it. Reusing it without reset would query keys that were already loaded and add their
          // hours a second time.
          fillHours(_tmpInnerMap);
          _tmpInnerMap = new d.b.d_2<ArrayList<TimeRange>>(999);
          _tmpIndex = 0;
        }
      }
      // This sends the leftover keys that did not fill a whole batch. With exactly 1998 keys the
      // counter is back at 0 here, so no empty third call is made.
      if (_tmpIndex > 0) {
        fillHours(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.w.e_2.b();
    _stringBuilder.append("SELECT `Id`,`restaurant`,`weekday`,`opentime`,`closetime` FROM `RestaurantHours` WHERE `restaurant` IN (");
    final int _inputSize = _map.l();
    androidx.room.w.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one placeholder per key, so the bound values line up with the `IN (...)` list
    // produced just above.
    final int _argCount = 0 + _inputSize;
    final o _stmt = o.l(_sql, _argCount);
    // SQL parameters are numbered from 1, not 0.
    int _argIndex = 1;
    for (int i = 0; i < _map.l(); i++) {
      final long _item = _map.h(i);
      _stmt.i0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b.b(_cursor, "restaurant");
      // If the result has no `restaurant` column, rows cannot be matched to a restaurant. Every
      // list is left as it was, empty for callers that start from empty lists.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = b.b(_cursor, "Id");
      final int _cursorIndexOfRestaurant = b.b(_cursor, "restaurant");
      final int _cursorIndexOfWeekday = b.b(_cursor, "weekday");
      final int _cursorIndexOfOpentime = b.b(_cursor, "opentime");
      final int _cursorIndexOfCloseTime = b.b(_cursor, "closetime");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<TimeRange> _tmpRelation = _map.e(_tmpKey);
        // This skips rows for keys not in _map. A NULL `restaurant` never satisfies `IN (...)`, so
        // such rows are not returned at all.
        if (_tmpRelation != null) {
          final TimeRange _item_1;
          _item_1 = new TimeRange();
          // Each field is set only when its column is present. A missing column leaves the
          // TimeRange value that the constructor set.
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfRestaurant != -1) {
            final Long _tmpRestaurant;
            if (_cursor.isNull(_cursorIndexOfRestaurant)) {
              _tmpRestaurant = null;
            } else {
              _tmpRestaurant = _cursor.getLong(_cursorIndexOfRestaurant);
            }
            _item_1.setRestaurant(_tmpRestaurant);
          }
          if (_cursorIndexOfWeekday != -1) {
            final int _tmpWeekday;
            _tmpWeekday = _cursor.getInt(_cursorIndexOfWeekday);
            _item_1.setWeekday(_tmpWeekday);
          }
          if (_cursorIndexOfOpentime != -1) {
            final int _tmpOpenTime;
            _tmpOpenTime = _cursor.getInt(_cursorIndexOfOpentime);
            _item_1.setOpenTime(_tmpOpenTime);
          }
          if (_cursorIndexOfCloseTime != -1) {
            final int _tmpCloseTime;
            _tmpCloseTime = _cursor.getInt(_cursorIndexOfCloseTime);
            _item_1.setCloseTime(_tmpCloseTime);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
