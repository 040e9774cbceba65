/*
 * Stores and loads thematics and their related experts and mosaic offers through Room, exposing
 * the work as suspend calls of the FavoriteService interface. addFavorites hands a copy of its
 * list to ThematicDeleteCallable, which removes every thematic whose id is not in it;
 * removeFavorites hands its list to ThematicInsertCallable, which writes each entity through the
 * insert-or-replace adapter built in the constructor. fetchFavorites reads the thematics of one
 * universe, gathers their ids into two maps, fills those maps with batched IN queries on the
 * related tables, and pairs each thematic with its expert and offer list. The helper callables
 * read the public __db field directly, and the insert one also the adapter field.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import app.converters.Converters;
import app.entity.OfferMosaicEntity;
import app.entity.ThematicEntity;
import app.entity.ThematicExpertEntity;
import app.entity.ThematicWithOffers;
import android.database.Cursor;
import android.os.CancellationSignal;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json_api.Offer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class ThematicDaoImpl implements FavoriteService {
    /**
     * Database that every query, transaction and helper callable of this DAO runs against.
     */
    public final RoomDatabase __db;
    /**
     * Insert-or-replace writer for ThematicEntity rows, driven by ThematicInsertCallable.
     */
    public final EntityInsertionAdapter __insertAdapterOfThematicEntity;
    /**
     * Holds the Moshi instance reached through moshi.getValue() and the MediaUrls text conversion
     * used for imageUrls and the mosaic URL columns.
     */
    public final Converters __converters;

    public ThematicDaoImpl(RoomDatabase db) {
        // Created before the adapter, whose bind method reads __converters from the enclosing
        // instance each time it writes a row.
        this.__converters = new Converters();
        this.__db = db;
        // An insert over a list binds and executes this one statement once per entity through bind
        // below.
        this.__insertAdapterOfThematicEntity = new EntityInsertionAdapter(db) {
                    @Override
                    public final String createQuery() {
                        // With OR REPLACE, inserting a thematic whose key clashes with an existing
                        // row replaces that row instead of failing; the seven ? slots are filled
                        // by bind in column order.
                        return "INSERT OR REPLACE INTO `thematics` (`id`,`name`,`description`,`pushTopicId`,`dateText`,`universeId`,`imageUrls`) VALUES (?,?,?,?,?,?,?)";
                    }

                    @Override
                    public final void bind(SupportSQLiteStatement statement, Object object) {
                        // The cast throws ClassCastException for any element that is not a
                        // ThematicEntity, so callers must pass only thematic entities.
                        final ThematicEntity entity = (ThematicEntity) object;
                        // Indices 1 to 6 follow the column list of the insert statement; each null
                        // field is bound as SQL NULL instead of a string.
                        if (entity.id == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, entity.id);
                        }
                        if (entity.name == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.name);
                        }
                        if (entity.description == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, entity.description);
                        }
                        if (entity.pushTopicId == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.pushTopicId);
                        }
                        if (entity.dateText == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.dateText);
                        }
                        if (entity.universeId == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.universeId);
                        }
                        final String _tmp;
                        // imageUrls is stored as MediaUrls JSON text in column 7; a null result
                        // from the adapter is bound as NULL.
                        _tmp = ((Moshi) ThematicDaoImpl.this.__converters.moshi.getValue()).adapter(MediaUrls.class).toJson(entity.imageUrls);
                        if (_tmp == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, _tmp);
                        }
                    }
                };
    }

    /**
     * Runs ThematicDeleteCallable as a suspend call inside a transaction, which deletes every
     * thematic whose id is not in the given list, so the list acts as the set of thematics to
     * keep. The list is copied into a new ArrayList first, so changes the caller makes to its own
     * list afterwards do not reach the delete.
     */
    @Override
    public Object addFavorites(List<String> thematics, Continuation<Object> suspendContinuation) {
        return CoroutinesRoom.execute(__db, true, new ThematicDeleteCallable(this, new ArrayList(thematics)), suspendContinuation);
    }

    /** Inserts the thematic entities, as the other DAOs' entity-list methods do. */
    @Override
    public Object removeFavorites(List<?> list, Continuation<Object> suspendContinuation) {
        // The list is passed on as is, not copied, and each element is cast to ThematicEntity when
        // bound.
        return CoroutinesRoom.execute(__db, true, new ThematicInsertCallable(this, list), suspendContinuation);
    }

    /**
     * Returns every thematic of the given universe with its expert, or null, and its mosaic
     * offers, empty when there are none, in the order the thematics query yields the rows.
     */
    @Override
    public Object fetchFavorites(String universeId, Continuation<? super List<ThematicWithOffers>> continuation) {
        // Only thematics whose universeId equals the argument are selected; the query has no ORDER
        // BY, so row order is whatever SQLite returns.
        final String _sql = "SELECT * FROM thematics WHERE universeId = ?";
        // The query is taken from Room's statement pool and handed back through release once the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, universeId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ThematicWithOffers>>() {
            @Override
            public List<ThematicWithOffers> call() throws Exception {
                // One transaction spans the thematics query and both relation queries, so all
                // three read the same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfPushTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTopicId");
                        final int _cursorIndexOfDateText = CursorUtil.getColumnIndexOrThrow(_cursor, "dateText");
                        final int _cursorIndexOfUniverseId = CursorUtil.getColumnIndexOrThrow(_cursor, "universeId");
                        final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                        // Each map's key set collects thematic ids; expert values start as null
                        // and offer values as empty lists, which the relation fetchers then fill
                        // in place.
                        final ArrayMap<String, ThematicExpertEntity> _collectionExperts = new ArrayMap<String, ThematicExpertEntity>();
                        final ArrayMap<String, ArrayList<OfferMosaicEntity>> _collectionOffers = new ArrayMap<String, ArrayList<OfferMosaicEntity>>();
                        while (_cursor.moveToNext()) {
                            // Duplicate ids collapse to one key, so two rows with the same id
                            // share one expert entry and one offer list.
                            _collectionExperts.put(_cursor.getString(_cursorIndexOfId), null);
                            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            // A list is created only when the id has none yet, so a repeated id
                            // keeps the list already stored.
                            if (_collectionOffers.getOrDefault(_tmpKey, null) == null) {
                                _collectionOffers.put(_tmpKey, new ArrayList<OfferMosaicEntity>());
                            }
                        }
                        // Rewinds to before the first row so the second loop reads every row again
                        // once the relation maps are filled.
                        _cursor.moveToPosition(-1);
                        // Both relation fetches must finish before the second loop, which only
                        // looks results up in the maps and issues no queries of its own.
                        __fetchRelationshipthematicExpertsAscommyNorthAppDatabaseEntityThematicExpertEntity(_collectionExperts);
                        __fetchRelationshipofferMosaicsAscommyNorthAppDatabaseEntityOfferMosaicEntity(_collectionOffers);
                        final List<ThematicWithOffers> _result = new ArrayList<ThematicWithOffers>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ThematicEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpPushTopicId;
                            if (_cursor.isNull(_cursorIndexOfPushTopicId)) {
                                _tmpPushTopicId = null;
                            } else {
                                _tmpPushTopicId = _cursor.getString(_cursorIndexOfPushTopicId);
                            }
                            final String _tmpDateText;
                            if (_cursor.isNull(_cursorIndexOfDateText)) {
                                _tmpDateText = null;
                            } else {
                                _tmpDateText = _cursor.getString(_cursorIndexOfDateText);
                            }
                            final String _tmpUniverseId;
                            if (_cursor.isNull(_cursorIndexOfUniverseId)) {
                                _tmpUniverseId = null;
                            } else {
                                _tmpUniverseId = _cursor.getString(_cursorIndexOfUniverseId);
                            }
                            final MediaUrls _tmpImageUrls;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfImageUrls);
                            }
                            // imageUrls text is turned back into MediaUrls by the converter; a
                            // NULL column passes null.
                            _tmpImageUrls = __converters.toMediaUrls(_tmp);
                            _tmpEntity = new ThematicEntity(_tmpId,_tmpName,_tmpDescription,_tmpPushTopicId,_tmpDateText,_tmpUniverseId,_tmpImageUrls);
                            final ThematicExpertEntity _tmpExpertThematicExpertEntity;
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                            // A thematic with no expert row keeps the null placed in the first
                            // loop, so ThematicWithOffers receives a null expert.
                            _tmpExpertThematicExpertEntity = _collectionExperts.getOrDefault(_tmpKey_1, null);
                            ArrayList<OfferMosaicEntity> _tmpOffersCollection;
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                            _tmpOffersCollection = _collectionOffers.getOrDefault(_tmpKey_2, null);
                            // Ensures ThematicWithOffers always receives a list, empty when the
                            // thematic has no offers.
                            if (_tmpOffersCollection == null) {
                                _tmpOffersCollection = new ArrayList<OfferMosaicEntity>();
                            }
                            final ThematicWithOffers _item = new ThematicWithOffers(_tmpEntity,_tmpExpertThematicExpertEntity,_tmpOffersCollection);
                            _result.add(_item);
                        }
                        // Marked successful only after every row is built; an exception from a
                        // relation fetch or a row read skips this, and endTransaction then ends
                        // the transaction without success.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the pooled statement released before
                        // endTransaction runs in the outer finally, on success and on failure
                        // alike.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Appends to each key's list the offers_mosaic rows whose thematicId equals that key, filling
     * the lists in place and returning nothing. The lists are the same objects held by the
     * caller's map, so the results are visible there without any copying.
     */
    public final void __fetchRelationshipofferMosaicsAscommyNorthAppDatabaseEntityOfferMosaicEntity(final ArrayMap<String, ArrayList<OfferMosaicEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set would build an empty IN list, so the method returns without querying.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in batches of 999 keys
        if (_map.size() > 999) {
            // Batch maps hold the caller's own list objects via valueAt, so each recursive call
            // fills the original lists and no merge back is needed. Example: 2500 keys run as
            // batches of 999, 999 and 502.
            ArrayMap<String, ArrayList<OfferMosaicEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OfferMosaicEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A batch that reaches 999 keys is queried at once and a fresh map started; a
                // leftover batch of 1 to 998 keys is queried after the loop.
                if (_tmpIndex == 999) {
                    __fetchRelationshipofferMosaicsAscommyNorthAppDatabaseEntityOfferMosaicEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<OfferMosaicEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipofferMosaicsAscommyNorthAppDatabaseEntityOfferMosaicEntity(_tmpInnerMap);
            }
            return;
        }
        // Selects 32 columns in a fixed order that the hard-coded indices 0 to 31 below rely on,
        // so reordering or adding a column here means renumbering those indices.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`locale`,`title`,`subtitle`,`offerPriceText`,`regularPriceText`,`bestPriceText`,`additionalPriceText`,`startAt`,`stopAt`,`previewAt`,`saleStartAt`,`remainingStockPercent`,`gaugeStep`,`websiteIdentifier`,`websiteNegativeLogoUrl`,`websitePositiveLogoUrl`,`imageRatio`,`isVouchersOffer`,`mosaicUrls`,`facebookMosaicUrls`,`extremeBuzzUrl`,`directSelling`,`privateSale`,`statusText`,`isSoldOut`,`firstSectionNightMode`,`materialization`,`universeId`,`thematicId`,`commentsCount`,`sliderImages` FROM `offers_mosaic` WHERE `thematicId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key and no other parameters, so the argument count equals the key
        // count, at most 999 after batching.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key is bound as NULL, which matches no row under SQL's IN comparison, so that
            // key's list stays empty.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no transaction of its own; when called from fetchFavorites it runs inside the
        // caller's transaction, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the result has no thematicId column the method returns early, leaving every list
            // as it was; the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "thematicId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfLocale = 1;
            final int _cursorIndexOfTitle = 2;
            final int _cursorIndexOfSubtitle = 3;
            final int _cursorIndexOfOfferPriceText = 4;
            final int _cursorIndexOfRegularPriceText = 5;
            final int _cursorIndexOfBestPriceText = 6;
            final int _cursorIndexOfAdditionalPriceText = 7;
            final int _cursorIndexOfStartAt = 8;
            final int _cursorIndexOfStopAt = 9;
            final int _cursorIndexOfPreviewAt = 10;
            final int _cursorIndexOfSaleStartAt = 11;
            final int _cursorIndexOfRemainingStockPercent = 12;
            final int _cursorIndexOfGaugeStep = 13;
            final int _cursorIndexOfWebsiteIdentifier = 14;
            final int _cursorIndexOfWebsiteNegativeLogoUrl = 15;
            final int _cursorIndexOfWebsitePositiveLogoUrl = 16;
            final int _cursorIndexOfImageRatio = 17;
            final int _cursorIndexOfIsVouchersOffer = 18;
            final int _cursorIndexOfMosaicUrls = 19;
            final int _cursorIndexOfFacebookMosaicUrls = 20;
            final int _cursorIndexOfExtremeBuzzUrl = 21;
            final int _cursorIndexOfDirectSelling = 22;
            final int _cursorIndexOfPrivateSale = 23;
            final int _cursorIndexOfStatusText = 24;
            final int _cursorIndexOfIsSoldOut = 25;
            final int _cursorIndexOfFirstSectionNightMode = 26;
            final int _cursorIndexOfMaterialization = 27;
            final int _cursorIndexOfUniverseId = 28;
            final int _cursorIndexOfThematicId = 29;
            final int _cursorIndexOfCommentsCount = 30;
            final int _cursorIndexOfSliderImages = 31;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Looks up the list for this row's thematicId; a row with no matching list is
                // skipped without reading its other columns.
                final ArrayList<OfferMosaicEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpLocale;
                    if (_cursor.isNull(_cursorIndexOfLocale)) {
                        _tmpLocale = null;
                    } else {
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final String _tmpOfferPriceText;
                    if (_cursor.isNull(_cursorIndexOfOfferPriceText)) {
                        _tmpOfferPriceText = null;
                    } else {
                        _tmpOfferPriceText = _cursor.getString(_cursorIndexOfOfferPriceText);
                    }
                    final String _tmpRegularPriceText;
                    if (_cursor.isNull(_cursorIndexOfRegularPriceText)) {
                        _tmpRegularPriceText = null;
                    } else {
                        _tmpRegularPriceText = _cursor.getString(_cursorIndexOfRegularPriceText);
                    }
                    final String _tmpBestPriceText;
                    if (_cursor.isNull(_cursorIndexOfBestPriceText)) {
                        _tmpBestPriceText = null;
                    } else {
                        _tmpBestPriceText = _cursor.getString(_cursorIndexOfBestPriceText);
                    }
                    final String _tmpAdditionalPriceText;
                    if (_cursor.isNull(_cursorIndexOfAdditionalPriceText)) {
                        _tmpAdditionalPriceText = null;
                    } else {
                        _tmpAdditionalPriceText = _cursor.getString(_cursorIndexOfAdditionalPriceText);
                    }
                    final DateTime _tmpStartAt;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfStartAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfStartAt);
                    }
                    // Start, stop, preview and sale start timestamps are all text parsed by the
                    // same converter, which receives null for a NULL column.
                    _tmpStartAt = Converters.toDateTime(_tmp);
                    final DateTime _tmpStopAt;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfStopAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStopAt);
                    }
                    _tmpStopAt = Converters.toDateTime(_tmp_1);
                    final DateTime _tmpPreviewAt;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfPreviewAt)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfPreviewAt);
                    }
                    _tmpPreviewAt = Converters.toDateTime(_tmp_2);
                    final DateTime _tmpSaleStartAt;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfSaleStartAt)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfSaleStartAt);
                    }
                    _tmpSaleStartAt = Converters.toDateTime(_tmp_3);
                    final float _tmpRemainingStockPercent;
                    // Read as a primitive float with no isNull check, unlike imageRatio below,
                    // which keeps NULL as null.
                    _tmpRemainingStockPercent = _cursor.getFloat(_cursorIndexOfRemainingStockPercent);
                    final String _tmpGaugeStep;
                    if (_cursor.isNull(_cursorIndexOfGaugeStep)) {
                        _tmpGaugeStep = null;
                    } else {
                        _tmpGaugeStep = _cursor.getString(_cursorIndexOfGaugeStep);
                    }
                    final String _tmpWebsiteIdentifier;
                    if (_cursor.isNull(_cursorIndexOfWebsiteIdentifier)) {
                        _tmpWebsiteIdentifier = null;
                    } else {
                        _tmpWebsiteIdentifier = _cursor.getString(_cursorIndexOfWebsiteIdentifier);
                    }
                    final String _tmpWebsiteNegativeLogoUrl;
                    if (_cursor.isNull(_cursorIndexOfWebsiteNegativeLogoUrl)) {
                        _tmpWebsiteNegativeLogoUrl = null;
                    } else {
                        _tmpWebsiteNegativeLogoUrl = _cursor.getString(_cursorIndexOfWebsiteNegativeLogoUrl);
                    }
                    final String _tmpWebsitePositiveLogoUrl;
                    if (_cursor.isNull(_cursorIndexOfWebsitePositiveLogoUrl)) {
                        _tmpWebsitePositiveLogoUrl = null;
                    } else {
                        _tmpWebsitePositiveLogoUrl = _cursor.getString(_cursorIndexOfWebsitePositiveLogoUrl);
                    }
                    final Float _tmpImageRatio;
                    if (_cursor.isNull(_cursorIndexOfImageRatio)) {
                        _tmpImageRatio = null;
                    } else {
                        _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
                    }
                    final Boolean _tmpIsVouchersOffer;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfIsVouchersOffer)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVouchersOffer);
                    }
                    if (_tmp_4 == null) {
                        _tmpIsVouchersOffer = null;
                    } else {
                        // Each integer flag column becomes a Boolean the same way: 0 is false, any
                        // non-zero value true, and NULL stays null.
                        _tmpIsVouchersOffer = _tmp_4 != 0;
                    }
                    final MediaUrls _tmpMosaicUrls;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfMosaicUrls)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfMosaicUrls);
                    }
                    // Mosaic and Facebook mosaic URLs are MediaUrls JSON text decoded by the
                    // converter; NULL passes null.
                    _tmpMosaicUrls = __converters.toMediaUrls(_tmp_5);
                    final MediaUrls _tmpFacebookMosaicUrls;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfFacebookMosaicUrls)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfFacebookMosaicUrls);
                    }
                    _tmpFacebookMosaicUrls = __converters.toMediaUrls(_tmp_6);
                    final String _tmpExtremeBuzzUrl;
                    if (_cursor.isNull(_cursorIndexOfExtremeBuzzUrl)) {
                        _tmpExtremeBuzzUrl = null;
                    } else {
                        _tmpExtremeBuzzUrl = _cursor.getString(_cursorIndexOfExtremeBuzzUrl);
                    }
                    final Boolean _tmpDirectSelling;
                    final Integer _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfDirectSelling)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getInt(_cursorIndexOfDirectSelling);
                    }
                    if (_tmp_7 == null) {
                        _tmpDirectSelling = null;
                    } else {
                        _tmpDirectSelling = _tmp_7 != 0;
                    }
                    final Boolean _tmpPrivateSale;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfPrivateSale)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfPrivateSale);
                    }
                    if (_tmp_8 == null) {
                        _tmpPrivateSale = null;
                    } else {
                        _tmpPrivateSale = _tmp_8 != 0;
                    }
                    final Offer.StatusText _tmpStatusText;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfStatusText)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfStatusText);
                    }
                    // statusText holds an Offer.StatusText as JSON and is decoded with a Moshi
                    // adapter; a NULL column yields null without calling the adapter.
                    final JsonAdapter<Offer.StatusText> _adapter = ((Moshi) __converters.moshi.getValue()).adapter(Offer.StatusText.class);
                    try {
                        _tmpStatusText = _tmp_9 == null ? null : _adapter.fromJson(_tmp_9);
                    } catch (IOException e) {
                        // An IOException from decoding is rethrown unchecked, ending the whole
                        // fetch with that exception.
                        throw sneakyThrow(e);
                    }
                    final Boolean _tmpIsSoldOut;
                    final Integer _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfIsSoldOut)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsSoldOut);
                    }
                    if (_tmp_10 == null) {
                        _tmpIsSoldOut = null;
                    } else {
                        _tmpIsSoldOut = _tmp_10 != 0;
                    }
                    final Boolean _tmpFirstSectionNightMode;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFirstSectionNightMode)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFirstSectionNightMode);
                    }
                    if (_tmp_11 == null) {
                        _tmpFirstSectionNightMode = null;
                    } else {
                        _tmpFirstSectionNightMode = _tmp_11 != 0;
                    }
                    final Offer.Type _tmpMaterialization;
                    final String _tmp_12;
                    // materialization is read without an isNull check; a null string maps to a
                    // null type.
                    _tmp_12 = _cursor.getString(_cursorIndexOfMaterialization);
                    if (_tmp_12 == null) {
                        _tmpMaterialization = null;
                    } else {
                        // Only the exact strings SHIPPABLE, DONATION and COUPON are accepted; any
                        // other value, such as a lowercase "coupon", throws
                        // IllegalArgumentException and aborts the fetch.
                        switch (_tmp_12) {
                        case "SHIPPABLE":  {
                            _tmpMaterialization = Offer.Type.SHIPPABLE;
                        }
                        break;
                        case "DONATION":  {
                            _tmpMaterialization = Offer.Type.DONATION;
                        }
                        break;
                        case "COUPON":  {
                            _tmpMaterialization = Offer.Type.COUPON;
                        }
                        break;
                        default:  {
                            throw new java.lang.IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_12);
                        }
                        }
                    }
                    final String _tmpUniverseId;
                    if (_cursor.isNull(_cursorIndexOfUniverseId)) {
                        _tmpUniverseId = null;
                    } else {
                        _tmpUniverseId = _cursor.getString(_cursorIndexOfUniverseId);
                    }
                    final String _tmpThematicId;
                    if (_cursor.isNull(_cursorIndexOfThematicId)) {
                        _tmpThematicId = null;
                    } else {
                        _tmpThematicId = _cursor.getString(_cursorIndexOfThematicId);
                    }
                    final Integer _tmpCommentsCount;
                    if (_cursor.isNull(_cursorIndexOfCommentsCount)) {
                        _tmpCommentsCount = null;
                    } else {
                        _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                    }
                    final String _tmpSliderImages;
                    if (_cursor.isNull(_cursorIndexOfSliderImages)) {
                        _tmpSliderImages = null;
                    } else {
                        _tmpSliderImages = _cursor.getString(_cursorIndexOfSliderImages);
                    }
                    // Argument order must match the OfferMosaicEntity constructor; each new column
                    // needs an index above, a read in this loop and a slot here.
                    final OfferMosaicEntity _item = new OfferMosaicEntity(_tmpId,_tmpLocale,_tmpTitle,_tmpSubtitle,_tmpOfferPriceText,_tmpRegularPriceText,_tmpBestPriceText,_tmpAdditionalPriceText,_tmpStartAt,_tmpStopAt,_tmpPreviewAt,_tmpSaleStartAt,_tmpRemainingStockPercent,_tmpGaugeStep,_tmpWebsiteIdentifier,_tmpWebsiteNegativeLogoUrl,_tmpWebsitePositiveLogoUrl,_tmpImageRatio,_tmpIsVouchersOffer,_tmpMosaicUrls,_tmpFacebookMosaicUrls,_tmpExtremeBuzzUrl,_tmpDirectSelling,_tmpPrivateSale,_tmpStatusText,_tmpIsSoldOut,_tmpFirstSectionNightMode,_tmpMaterialization,_tmpUniverseId,_tmpThematicId,_tmpCommentsCount,_tmpSliderImages);
                    // Added to the list shared with the caller's map, so the offer reaches the
                    // matching ThematicWithOffers.
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces the null value of each key with an expert built from a thematic_experts row whose
     * thematicId equals that key; keys with no such row keep null. When several rows share a
     * thematicId, each one overwrites the previous, so the last row read wins.
     */
    public final void __fetchRelationshipthematicExpertsAscommyNorthAppDatabaseEntityThematicExpertEntity(
            final ArrayMap<String, ThematicExpertEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns at once, so no empty IN query is built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in batches of 999 keys, results are merged back into the map
        if (_map.size() > 999) {
            // Unlike the offer fetch, results are written into the batch map itself, so each batch
            // has to be copied back with putAll; a batch key with no expert row copies back as
            // null.
            ArrayMap<String, ThematicExpertEntity> _tmpInnerMap = new ArrayMap<String, ThematicExpertEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Batch values start as null rather than carrying over the caller's values, which
                // putAll then replaces with the batch's values.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipthematicExpertsAscommyNorthAppDatabaseEntityThematicExpertEntity(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ThematicExpertEntity>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipthematicExpertsAscommyNorthAppDatabaseEntityThematicExpertEntity(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        // Three columns in a fixed order, read by the hard-coded indices 0 to 2 below.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `name`,`imageUrl`,`thematicId` FROM `thematic_experts` WHERE `thematicId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A result without a thematicId column returns early, leaving every value null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "thematicId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfName = 0;
            final int _cursorIndexOfImageUrl = 1;
            final int _cursorIndexOfThematicId = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // containsKey rather than a value check decides whether a row applies, because
                // every expected value starts as null.
                if (_map.containsKey(_tmpKey)) {
                    final ThematicExpertEntity _item_1;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpImageUrl;
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    }
                    final String _tmpThematicId;
                    if (_cursor.isNull(_cursorIndexOfThematicId)) {
                        _tmpThematicId = null;
                    } else {
                        _tmpThematicId = _cursor.getString(_cursorIndexOfThematicId);
                    }
                    _item_1 = new ThematicExpertEntity(_tmpName,_tmpImageUrl,_tmpThematicId);
                    // put overwrites any expert stored for this key by an earlier row.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception is thrown unchanged; the RuntimeException return type only
        // lets callers write throw sneakyThrow(e), and the method never returns normally.
        throw (T) thrown;
    }
}
