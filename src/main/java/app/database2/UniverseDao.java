/*
 * Room data access for universes and their related offer-mosaic and thematic rows. Writes go
 * through an INSERT OR REPLACE adapter wrapped in small Callable tasks that CoroutinesRoom runs in
 * transactions. Reads return LiveData that recomputes whenever any of the three tables changes.
 * The two fill methods take a map from universe id to list and append each matching child row to
 * the list under its universe id, splitting large key sets into batches of 999. Both fill methods
 * share one converters instance for decoding stored text.
 */
package app.database2;

import androidx.room.EntityInsertionAdapter;
import java.util.List;
import app.entity.UniverseWithOffersAndThematics;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.converters.Converters;
import app.entity.OfferMosaicEntity;
import app.entity.ThematicEntity;
import app.entity.UniverseEntity;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json.Universe;
import ch.altetor.api.json_api.Offer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

public final class UniverseDao implements WishlistService {
    /**
     * This one Converters instance serves every row read here: MediaUrls decoding in both fill
     * methods, and its moshi field for status text.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Binds UniverseEntity objects to the INSERT OR REPLACE statement defined in the constructor.
     * UniverseInsertTask calls its insert method.
     */
    public final EntityInsertionAdapter insertAdapter;

    public UniverseDao(RoomDatabase database) {
        this.database = database;
        // The adapter is tied to this database, so inserts through it run on this DAO's database
        // with the statement text from createQuery.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a conflict on a unique column replace the existing row instead
                // of aborting the insert. The six placeholders follow the column list order.
                return "INSERT OR REPLACE INTO `universes` (`id`,`name`,`emoji`,`anchor`,`websiteTrackingId`,`displayFirst`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // The cast expects UniverseEntity values only; any other object passed to insert
                // throws ClassCastException here.
                UniverseEntity entity = (UniverseEntity) value;
                String id = entity.id;
                // Each field binds to its placeholder in the INSERT's column order, with null
                // bound as SQL NULL so positions never shift.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String emoji = entity.emoji;
                if (emoji == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, emoji);
                }
                String anchor = entity.anchor;
                if (anchor == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, anchor);
                }
                String websiteTrackingId = entity.websiteTrackingId;
                if (websiteTrackingId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, websiteTrackingId);
                }
                Universe.DisplayFirst displayFirst = entity.displayFirst;
                if (displayFirst == null) {
                    statement.bindNull(6);
                } else {
                    String displayFirstText;
                    // displayFirst is stored by its name, so OFFERS writes the text OFFERS. A
                    // value outside the two known cases throws IllegalArgumentException, which
                    // stops the insert for this entity.
                    switch (displayFirst) {
                        case OFFERS:
                            displayFirstText = "OFFERS";
                            break;
                        case THEMATICS:
                            displayFirstText = "THEMATICS";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + displayFirst);
                    }
                    statement.bindString(6, displayFirstText);
                }
            }
        };
    }

    @Override
    public final Object addWishlistItems(List<String> list, Continuation<Object> continuation) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the queued task. true runs the task inside a transaction, and the result is
        // delivered through the continuation.
        UniverseDeleteStale task = new UniverseDeleteStale(this, new ArrayList(list));
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object removeWishlistItems(List<UniverseEntity> list, Continuation<Object> continuation) {
        // The entities are copied and handed to UniverseInsertTask, which writes them all through
        // insertAdapter in one transaction.
        UniverseInsertTask task = new UniverseInsertTask(this, new ArrayList(list));
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final LiveData<List<UniverseWithOffersAndThematics>> observeWishlist() {
        // The query takes no bind arguments, so the count passed to acquire is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM universes", 0);
        // offers_mosaic and thematics are listed alongside universes so the LiveData recomputes
        // when child rows change, not just universe rows; the emitted type carries offers and
        // thematics. true runs each recomputation inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"offers_mosaic", "thematics", "universes"}, true, new UniverseQuery(this, _statement));
    }

    /**
     * Appends to each list in _map the offers_mosaic rows whose universeId equals that list's key.
     * The lists are changed in place and nothing is returned. A key with no matching rows keeps
     * its list as it was. An empty map returns before any query runs.
     */
    public final void fillOffersMosaic(ArrayMap<String, ArrayList<OfferMosaicEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (_map.size() > 999) {
            // 999 keeps each statement within SQLite's long-standing default limit of bound
            // parameters, because every key becomes one placeholder. For example, 2500 keys split
            // into chunks of 999, 999 and 502. Each chunk is at most 999, so the recursive call
            // takes the direct query path below. The chunk maps hold the same list objects as
            // _map, so filling a chunk fills the caller's lists.
            ArrayMap<String, ArrayList<OfferMosaicEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OfferMosaicEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // _tmpIndex counts keys in the current chunk. A full chunk is queried, then
                // replaced by a fresh map, and the count restarts at 0.
                if (_tmpIndex == 999) {
                    fillOffersMosaic(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<OfferMosaicEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // This flushes the final partial chunk. With exactly 1998 keys the last chunk is
            // empty, so this call is skipped.
            if (_tmpIndex > 0) {
                fillOffersMosaic(_tmpInnerMap);
            }
            // Returning here keeps an oversized map from ever being queried in a single statement.
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`locale`,`title`,`subtitle`,`offerPriceText`,`regularPriceText`,`bestPriceText`,`additionalPriceText`,`startAt`,`stopAt`,`previewAt`,`saleStartAt`,`remainingStockPercent`,`gaugeStep`,`websiteIdentifier`,`websiteNegativeLogoUrl`,`websitePositiveLogoUrl`,`imageRatio`,`isVouchersOffer`,`mosaicUrls`,`facebookMosaicUrls`,`extremeBuzzUrl`,`directSelling`,`privateSale`,`statusText`,`isSoldOut`,`firstSectionNightMode`,`materialization`,`universeId`,`thematicId`,`commentsCount`,`sliderImages` FROM `offers_mosaic` WHERE `universeId` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one ? per key, separated by commas. For example, three keys
        // give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SELECT has no other parameters, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key-set iteration order from index 1. A null key binds NULL, which an SQL
        // IN list never matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is closed in the finally block below, including on the early return and on
        // any conversion exception.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "universeId");
            // Without a universeId column, no row can be matched to a list, so the method returns
            // and leaves every list untouched.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These indices are fixed positions in the SELECT list above, not looked up by name.
            // Adding, removing or reordering a selected column requires renumbering all of them.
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
            while(_cursor.moveToNext()) {
                // Rows are matched to lists by universeId. Several rows with the same key all go
                // to that key's list, in cursor order.
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                ArrayList<OfferMosaicEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                // A row whose universeId is not a key in this map is skipped without being read
                // further.
                if (_tmpRelation != null) {
                    final OfferMosaicEntity _item_1;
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
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfStartAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfStartAt);
                    }
                    final DateTime _tmpStartAt;
                    // Date columns are stored as text and parsed by Converters.toDateTime. A NULL
                    // column is passed on as null.
                    _tmpStartAt = Converters.toDateTime(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfStopAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStopAt);
                    }
                    final DateTime _tmpStopAt;
                    _tmpStopAt = Converters.toDateTime(_tmp_1);
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfPreviewAt)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfPreviewAt);
                    }
                    final DateTime _tmpPreviewAt;
                    _tmpPreviewAt = Converters.toDateTime(_tmp_2);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfSaleStartAt)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfSaleStartAt);
                    }
                    final DateTime _tmpSaleStartAt;
                    _tmpSaleStartAt = Converters.toDateTime(_tmp_3);
                    final float _tmpRemainingStockPercent;
                    // Unlike the other nullable numbers, remainingStockPercent is read as a
                    // primitive float with no null check.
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
                        // imageRatio stays a nullable Float, so a NULL column yields null rather
                        // than 0.
                        _tmpImageRatio = _cursor.getFloat(_cursorIndexOfImageRatio);
                    }
                    final Boolean _tmpIsVouchersOffer;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfIsVouchersOffer)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVouchersOffer);
                    }
                    // Boolean columns are stored as integers: 0 gives false, any nonzero value
                    // gives true, and NULL gives null.
                    _tmpIsVouchersOffer = _tmp_4 == null ? null : _tmp_4 != 0;
                    final MediaUrls _tmpMosaicUrls;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfMosaicUrls)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfMosaicUrls);
                    }
                    // MediaUrls are stored as serialized text and decoded by the shared converters
                    // instance.
                    _tmpMosaicUrls = converters.toMediaUrls(_tmp_5);
                    final MediaUrls _tmpFacebookMosaicUrls;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfFacebookMosaicUrls)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfFacebookMosaicUrls);
                    }
                    _tmpFacebookMosaicUrls = converters.toMediaUrls(_tmp_6);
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
                    _tmpDirectSelling = _tmp_7 == null ? null : _tmp_7 != 0;
                    final Boolean _tmpPrivateSale;
                    final Integer _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfPrivateSale)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getInt(_cursorIndexOfPrivateSale);
                    }
                    _tmpPrivateSale = _tmp_8 == null ? null : _tmp_8 != 0;
                    Offer.StatusText _tmpStatusText;
                    String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfStatusText)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfStatusText);
                    }
                    // The adapter is obtained from the converters' Moshi instance for every
                    // matched row.
                    JsonAdapter _statusTextAdapter = ((Moshi) converters.moshi.getValue()).adapter(Offer.StatusText.class);
                    if (_tmp_9 == null) {
                        // A NULL column is replaced by the JSON literal null, so fromJson always
                        // receives JSON text rather than a Java null.
                        _tmp_9 = "null";
                    }
                    try {
                        _tmpStatusText = (Offer.StatusText) _statusTextAdapter.fromJson(_tmp_9);
                    } catch (IOException e) {
                        // A parse IOException is rethrown unchecked. This ends the whole fill, and
                        // the finally block still closes the cursor.
                        throw sneakyThrow(e);
                    }
                    final Boolean _tmpIsSoldOut;
                    final Integer _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfIsSoldOut)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsSoldOut);
                    }
                    _tmpIsSoldOut = _tmp_10 == null ? null : _tmp_10 != 0;
                    final Boolean _tmpFirstSectionNightMode;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfFirstSectionNightMode)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfFirstSectionNightMode);
                    }
                    _tmpFirstSectionNightMode = _tmp_11 == null ? null : _tmp_11 != 0;
                    final Offer.Type _tmpMaterialization;
                    final String _tmp_12;
                    _tmp_12 = _cursor.getString(_cursorIndexOfMaterialization);
                    if (_tmp_12 == null) {
                        _tmpMaterialization = null;
                    } else {
                        // Materialization text maps to the enum by exact, case-sensitive match on
                        // SHIPPABLE, DONATION or COUPON. Any other text, such as coupon in lower
                        // case, throws IllegalArgumentException and aborts the whole fill.
                        switch (_tmp_12) {
                            case "SHIPPABLE":
                                _tmpMaterialization = Offer.Type.SHIPPABLE;
                                break;
                            case "DONATION":
                                _tmpMaterialization = Offer.Type.DONATION;
                                break;
                            case "COUPON":
                                _tmpMaterialization = Offer.Type.COUPON;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp_12));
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
                        // commentsCount is a nullable Integer, so a NULL column stays null instead
                        // of becoming 0.
                        _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                    }
                    final String _tmpSliderImages;
                    if (_cursor.isNull(_cursorIndexOfSliderImages)) {
                        _tmpSliderImages = null;
                    } else {
                        _tmpSliderImages = _cursor.getString(_cursorIndexOfSliderImages);
                    }
                    _item_1 = new OfferMosaicEntity(_tmpId,_tmpLocale,_tmpTitle,_tmpSubtitle,_tmpOfferPriceText,_tmpRegularPriceText,_tmpBestPriceText,_tmpAdditionalPriceText,_tmpStartAt,_tmpStopAt,_tmpPreviewAt,_tmpSaleStartAt,_tmpRemainingStockPercent,_tmpGaugeStep,_tmpWebsiteIdentifier,_tmpWebsiteNegativeLogoUrl,_tmpWebsitePositiveLogoUrl,_tmpImageRatio,_tmpIsVouchersOffer,_tmpMosaicUrls,_tmpFacebookMosaicUrls,_tmpExtremeBuzzUrl,_tmpDirectSelling,_tmpPrivateSale,_tmpStatusText,_tmpIsSoldOut,_tmpFirstSectionNightMode,_tmpMaterialization,_tmpUniverseId,_tmpThematicId,_tmpCommentsCount,_tmpSliderImages);
                    // The entity is appended to the list object taken from the caller's map, which
                    // is how results reach the caller.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Applies the same batching, key binding and row matching as fillOffersMosaic, but to
     * thematics rows, appending each one to the list under its universeId. An empty map returns at
     * once.
     */
    public final void fillThematics(ArrayMap<String, ArrayList<ThematicEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (_map.size() > 999) {
            // Chunks hold at most 999 keys. For example, 1000 keys give one call with 999 keys and
            // one with 1, both sharing the caller's list objects.
            ArrayMap<String, ArrayList<ThematicEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ThematicEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillThematics(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ThematicEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillThematics(_tmpInnerMap);
            }
            return;
        }
        // Seven columns are selected. Their positions 0 to 6 are used below as fixed indices, so
        // this list and those constants must change together.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`name`,`description`,`pushTopicId`,`dateText`,`universeId`,`imageUrls` FROM `thematics` WHERE `universeId` IN (");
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
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "universeId");
            // With no universeId column, rows cannot be attributed, so the method returns and
            // leaves the lists unchanged.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfDescription = 2;
            final int _cursorIndexOfPushTopicId = 3;
            final int _cursorIndexOfDateText = 4;
            final int _cursorIndexOfUniverseId = 5;
            final int _cursorIndexOfImageUrls = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // A row whose universeId is not a key in _map is ignored.
                ArrayList<ThematicEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final ThematicEntity _item_1;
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
                    // imageUrls text is decoded into MediaUrls by the shared converters.
                    _tmpImageUrls = converters.toMediaUrls(_tmp);
                    _item_1 = new ThematicEntity(_tmpId,_tmpName,_tmpDescription,_tmpPushTopicId,_tmpDateText,_tmpUniverseId,_tmpImageUrls);
                    // Appending to the caller's list is the method's only output.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The cast has no effect at runtime, so the original IOException propagates
        // unchanged. Callers write throw sneakyThrow(e) so the compiler sees that branch end.
        throw (T) thrown;
    }
}
