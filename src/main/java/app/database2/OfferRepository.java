/*
 * Writes OfferMosaicEntity rows into the offers_mosaic table and offers two coroutine entry points
 * that run callables inside Room transactions. The insertion adapter is built once in the
 * constructor and binds the 32 fields of each entity to the positional placeholders of an INSERT
 * OR REPLACE, so a row whose key already exists is overwritten instead of rejected. Nullable
 * strings and numbers bind SQL NULL, nullable booleans are stored as 0 or 1, nested URL and status
 * objects are serialized to JSON through the converter's Moshi, and the materialization enum is
 * stored by constant name. Both callables receive this repository, which gives them its database,
 * converter and adapter.
 */
package app.database2;

import androidx.room.CoroutinesRoom;

import app.converters.Converters;
import app.entity.OfferMosaicEntity;

import ch.altetor.api.json.MediaUrls;
import ch.altetor.api.json_api.Offer;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfferRepository implements RecentlyViewedService
{
    /**
     * Supplies the Moshi instance, through moshi.getValue(), that serializes mosaicUrls,
     * facebookMosaicUrls and statusText into text columns during bind.
     */
    public final Converters converter;
    public final RoomDatabase db;
    /**
     * The bind order of this adapter must match the column list in createQuery exactly:
     * placeholder n receives column n.
     */
    public final EntityInsertionAdapter offerInsertion;

    public OfferRepository(final RoomDatabase db) {
        this.converter = new Converters();
        this.db = db;
        // The adapter is an anonymous inner class, so bind reaches the converter through
        // OfferRepository.this. The converter must therefore be assigned before any insert runs,
        // and the constructor assigns it first.
        this.offerInsertion = new EntityInsertionAdapter(db) {
            // Indexes are 1-based. If a bind call is reordered without the same change to the
            // column list in createQuery, values are silently written into the wrong columns, for
            // example title into subtitle.
            @Override
            public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
                final OfferMosaicEntity offerMosaicEntity = (OfferMosaicEntity)o;
                // Each nullable string field follows the same pattern: null binds SQL NULL, and
                // any other value, including an empty string, is bound as text.
                final String id = offerMosaicEntity.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(1);
                }
                else {
                    supportSQLiteStatement.bindString(1, id);
                }
                final String locale = offerMosaicEntity.locale;
                if (locale == null) {
                    supportSQLiteStatement.bindNull(2);
                }
                else {
                    supportSQLiteStatement.bindString(2, locale);
                }
                final String title = offerMosaicEntity.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindString(3, title);
                }
                final String subtitle = offerMosaicEntity.subtitle;
                if (subtitle == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, subtitle);
                }
                final String offerPriceText = offerMosaicEntity.offerPriceText;
                if (offerPriceText == null) {
                    supportSQLiteStatement.bindNull(5);
                }
                else {
                    supportSQLiteStatement.bindString(5, offerPriceText);
                }
                final String regularPriceText = offerMosaicEntity.regularPriceText;
                if (regularPriceText == null) {
                    supportSQLiteStatement.bindNull(6);
                }
                else {
                    supportSQLiteStatement.bindString(6, regularPriceText);
                }
                final String bestPriceText = offerMosaicEntity.bestPriceText;
                if (bestPriceText == null) {
                    supportSQLiteStatement.bindNull(7);
                }
                else {
                    supportSQLiteStatement.bindString(7, bestPriceText);
                }
                final String additionalPriceText = offerMosaicEntity.additionalPriceText;
                if (additionalPriceText == null) {
                    supportSQLiteStatement.bindNull(8);
                }
                else {
                    supportSQLiteStatement.bindString(8, additionalPriceText);
                }
                final OfferRepository repository = OfferRepository.this;
                final Converters converter = repository.converter;
                converter.getClass();
                // startAt, stopAt, previewAt and saleStartAt are always bound as text through
                // String.valueOf. These four columns therefore never receive SQL NULL from this
                // adapter; they hold whatever String.valueOf produces for the field. The getClass
                // calls on the converter only check that it is non-null.
                supportSQLiteStatement.bindString(9, String.valueOf(offerMosaicEntity.startAt));
                final Converters converter2 = repository.converter;
                converter2.getClass();
                supportSQLiteStatement.bindString(10, String.valueOf(offerMosaicEntity.stopAt));
                supportSQLiteStatement.bindString(11, String.valueOf(offerMosaicEntity.previewAt));
                supportSQLiteStatement.bindString(12, String.valueOf(offerMosaicEntity.saleStartAt));
                // remainingStockPercent has no null branch and is always bound as a double.
                supportSQLiteStatement.bindDouble(13, offerMosaicEntity.remainingStockPercent);
                final String gaugeStep = offerMosaicEntity.gaugeStep;
                if (gaugeStep == null) {
                    supportSQLiteStatement.bindNull(14);
                }
                else {
                    supportSQLiteStatement.bindString(14, gaugeStep);
                }
                final String websiteIdentifier = offerMosaicEntity.websiteIdentifier;
                if (websiteIdentifier == null) {
                    supportSQLiteStatement.bindNull(15);
                }
                else {
                    supportSQLiteStatement.bindString(15, websiteIdentifier);
                }
                final String websiteNegativeLogoUrl = offerMosaicEntity.websiteNegativeLogoUrl;
                if (websiteNegativeLogoUrl == null) {
                    supportSQLiteStatement.bindNull(16);
                }
                else {
                    supportSQLiteStatement.bindString(16, websiteNegativeLogoUrl);
                }
                final String websitePositiveLogoUrl = offerMosaicEntity.websitePositiveLogoUrl;
                if (websitePositiveLogoUrl == null) {
                    supportSQLiteStatement.bindNull(17);
                }
                else {
                    supportSQLiteStatement.bindString(17, websitePositiveLogoUrl);
                }
                // imageRatio is widened from float to double for SQLite's REAL binding. A null
                // ratio binds SQL NULL.
                final Float imageRatio = offerMosaicEntity.imageRatio;
                if (imageRatio == null) {
                    supportSQLiteStatement.bindNull(18);
                }
                else {
                    supportSQLiteStatement.bindDouble(18, imageRatio.floatValue());
                }
                // Nullable booleans map three ways: true becomes 1, false becomes 0, and null
                // becomes SQL NULL. isVouchersOffer, directSelling, privateSale, isSoldOut and
                // firstSectionNightMode all follow this mapping.
                Integer value;
                if (offerMosaicEntity.isVouchersOffer == null) {
                    value = null;
                }
                else {
                    value = (int)(offerMosaicEntity.isVouchersOffer ? 1 : 0);
                }
                if (value == null) {
                    supportSQLiteStatement.bindNull(19);
                }
                else {
                    supportSQLiteStatement.bindLong(19, (long)value);
                }
                // The null branch below applies only when toJson itself returns null, not merely
                // when mosaicUrls is null. facebookMosaicUrls is serialized the same way with the
                // same MediaUrls adapter.
                final String json = ((Moshi)converter2.moshi.getValue()).adapter(MediaUrls.class).toJson(offerMosaicEntity.mosaicUrls);
                if (json == null) {
                    supportSQLiteStatement.bindNull(20);
                }
                else {
                    supportSQLiteStatement.bindString(20, json);
                }
                final String json2 = ((Moshi)converter2.moshi.getValue()).adapter(MediaUrls.class).toJson(offerMosaicEntity.facebookMosaicUrls);
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(21);
                }
                else {
                    supportSQLiteStatement.bindString(21, json2);
                }
                final String extremeBuzzUrl = offerMosaicEntity.extremeBuzzUrl;
                if (extremeBuzzUrl == null) {
                    supportSQLiteStatement.bindNull(22);
                }
                else {
                    supportSQLiteStatement.bindString(22, extremeBuzzUrl);
                }
                Integer value2;
                if (offerMosaicEntity.directSelling == null) {
                    value2 = null;
                }
                else {
                    value2 = (int)(offerMosaicEntity.directSelling ? 1 : 0);
                }
                if (value2 == null) {
                    supportSQLiteStatement.bindNull(23);
                }
                else {
                    supportSQLiteStatement.bindLong(23, (long)value2);
                }
                Integer value3;
                if (offerMosaicEntity.privateSale == null) {
                    value3 = null;
                }
                else {
                    value3 = (int)(offerMosaicEntity.privateSale ? 1 : 0);
                }
                if (value3 == null) {
                    supportSQLiteStatement.bindNull(24);
                }
                else {
                    supportSQLiteStatement.bindLong(24, (long)value3);
                }
                // statusText is serialized with an Offer.StatusText adapter from the same Moshi
                // instance and stored as JSON text.
                final String json3 = ((Moshi)converter2.moshi.getValue()).adapter(Offer.StatusText.class).toJson(offerMosaicEntity.statusText);
                if (json3 == null) {
                    supportSQLiteStatement.bindNull(25);
                }
                else {
                    supportSQLiteStatement.bindString(25, json3);
                }
                Integer value4;
                if (offerMosaicEntity.isSoldOut == null) {
                    value4 = null;
                }
                else {
                    value4 = (int)(offerMosaicEntity.isSoldOut ? 1 : 0);
                }
                if (value4 == null) {
                    supportSQLiteStatement.bindNull(26);
                }
                else {
                    supportSQLiteStatement.bindLong(26, (long)value4);
                }
                Integer value5;
                if (offerMosaicEntity.firstSectionNightMode == null) {
                    value5 = null;
                }
                else {
                    value5 = (int)(offerMosaicEntity.firstSectionNightMode ? 1 : 0);
                }
                if (value5 == null) {
                    supportSQLiteStatement.bindNull(27);
                }
                else {
                    supportSQLiteStatement.bindLong(27, (long)value5);
                }
                // materialization is stored by constant name. A constant other than DONATION,
                // COUPON or SHIPPABLE throws IllegalArgumentException, which aborts this bind and
                // the insert it belongs to.
                final Offer.Type materialization = offerMosaicEntity.materialization;
                if (materialization == null) {
                    supportSQLiteStatement.bindNull(28);
                }
                else {
                    final String s;
                    switch (materialization) {
                        case DONATION: {
                            s = "DONATION";
                            break;
                        }
                        case COUPON: {
                            s = "COUPON";
                            break;
                        }
                        case SHIPPABLE: {
                            s = "SHIPPABLE";
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + materialization);
                        }
                    }
                    supportSQLiteStatement.bindString(28, s);
                }
                final String universeId = offerMosaicEntity.universeId;
                if (universeId == null) {
                    supportSQLiteStatement.bindNull(29);
                }
                else {
                    supportSQLiteStatement.bindString(29, universeId);
                }
                final String thematicId = offerMosaicEntity.thematicId;
                if (thematicId == null) {
                    supportSQLiteStatement.bindNull(30);
                }
                else {
                    supportSQLiteStatement.bindString(30, thematicId);
                }
                // commentsCount is widened to long for bindLong. A null count binds SQL NULL.
                final Integer commentsCount = offerMosaicEntity.commentsCount;
                if (commentsCount == null) {
                    supportSQLiteStatement.bindNull(31);
                }
                else {
                    supportSQLiteStatement.bindLong(31, (long)commentsCount);
                }
                final String sliderImages = offerMosaicEntity.sliderImages;
                if (sliderImages == null) {
                    supportSQLiteStatement.bindNull(32);
                }
                else {
                    supportSQLiteStatement.bindString(32, sliderImages);
                }
            }
            
            // On a unique or primary key conflict, INSERT OR REPLACE deletes the conflicting row
            // and inserts the new one. The 32 placeholders correspond one-to-one to bind indexes 1
            // through 32.
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `offers_mosaic` (`id`,`locale`,`title`,`subtitle`,`offerPriceText`,`regularPriceText`,`bestPriceText`,`additionalPriceText`,`startAt`,`stopAt`,`previewAt`,`saleStartAt`,`remainingStockPercent`,`gaugeStep`,`websiteIdentifier`,`websiteNegativeLogoUrl`,`websitePositiveLogoUrl`,`imageRatio`,`isVouchersOffer`,`mosaicUrls`,`facebookMosaicUrls`,`extremeBuzzUrl`,`directSelling`,`privateSale`,`statusText`,`isSoldOut`,`firstSectionNightMode`,`materialization`,`universeId`,`thematicId`,`commentsCount`,`sliderImages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public final Object addRecentlyViewed(final List<String> list, final Continuation<Object> continuation) {
        // The caller's list is copied into a new ArrayList before it reaches
        // DeleteStaleOffersMosaicCallable, so later additions or removals on the caller's list do
        // not affect it. The true argument makes CoroutinesRoom run the callable in a transaction.
        return CoroutinesRoom.execute(this.db, true, (Callable)new DeleteStaleOffersMosaicCallable(this, new ArrayList(list)), continuation);
    }

    @Override
    public final Object removeRecentlyViewed(final List<?> list, final Continuation<Object> continuation) {
        // The caller's list is passed to InsertOffersMosaicCallable as it is, without a copy, and
        // also runs inside a transaction.
        return CoroutinesRoom.execute(this.db, true, (Callable)new InsertOffersMosaicCallable(this, list), continuation);
    }
}
