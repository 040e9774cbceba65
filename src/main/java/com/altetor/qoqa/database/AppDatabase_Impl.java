/*
 * Defines the SQLite schema for 18 tables and hands out the data-access objects that read and
 * write them, on top of Room's RoomDatabase base class. createOpenHelper wires a RoomOpenHelper
 * delegate at schema version 38 whose methods create, drop and validate the tables and hook into
 * each open, while createInvalidationTracker names the same 18 tables so that observers learn of
 * writes to them. Sixteen getters each build one access object lazily, pass it this database and
 * cache it in a volatile field guarded by the instance lock. A table that is added or renamed has
 * to be changed in the tracker list, createAllTables, dropAllTables, onValidateSchema and
 * clearAllTables together, since each lists all 18 tables by name.
 */
package com.altetor.qoqa.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.Migration33To34;
import app.database.Migration36To37;
import app.database.Migration37To38;
import app.database.Migration31To32;
import app.database.Migration32To33;
import app.database.Migration34To35;

import app.database2.ItemService;
import app.database2.DetailService;
import app.database2.SurveyAnswerDaoImpl;
import app.database2.CartService;
import app.database2.PostStatusDaoImpl;
import app.database2.OrderService;
import app.database2.ThematicExpertDaoImpl;
import app.database2.CouponCodeDaoImpl;
import app.database2.SessionService;
import app.database2.PurchaseDaoImpl;
import app.database2.FavoriteService;
import app.database2.ThematicDaoImpl;
import app.database2.SettingsService;
import app.database2.NotificationService;
import app.database2.MarketingService;
import app.database2.MarketingCardDao;
import app.database2.PurchaseRemoteKeyDao;
import app.database2.WishlistService;
import app.database2.UniverseDao;
import app.database2.BasketService;
import app.database2.PushTopicRepository;
import app.database2.RecentlyViewedService;
import app.database2.LocationService;
import app.database2.OfferRepository;
import app.database2.UserStatsDaoImpl;
import app.database2.AddressService;
import app.database2.ProductService;
import app.database2.VariantRepository;
import app.database2.PushTopicSubscriptionDaoImpl;
import app.database2.WebsiteDaoImpl;
import app.database2.OtherLinkDaoImpl;
import app.database2.DetailCouponCodeDaoImpl;

/**
 * Concrete database bound to one SQLite file: the base class calls createOpenHelper and
 * createInvalidationTracker while it is set up, and the getters afterwards. Every access object
 * built below receives this instance in its constructor, so they all share its open helper, its
 * transactions and its tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Each of the sixteen fields below caches one access object and starts out null. volatile makes
    * an object stored under the lock visible to threads that later read the field without the
    * lock. In this class each field is written only by the getter that returns it.
    */
   public volatile PushTopicRepository userStatsDao;
   public volatile SurveyAnswerDaoImpl thematicDao;
   public volatile ThematicExpertDaoImpl purchaseDao;
   public volatile CouponCodeDaoImpl couponCodeDao;
   public volatile DetailCouponCodeDaoImpl otherLinkDao;
   public volatile MarketingCardDao postStatusDao;
   public volatile OfferRepository offerMosaicDao;
   public volatile OtherLinkDaoImpl otherLinksSectionDao;
   public volatile PostStatusDaoImpl surveyAnswerDao;
   public volatile PurchaseRemoteKeyDao purchaseRemoteKeysDao;
   public volatile PurchaseDaoImpl universeDao;
   public volatile PushTopicSubscriptionDaoImpl pushTopicSubscriptionDao;
   public volatile UserStatsDaoImpl websiteDao;
   public volatile WebsiteDaoImpl marketingCardDao;
   public volatile UniverseDao thematicExpertDao;
   public volatile ThematicDaoImpl surveyDao;

   /**
    * Called by the base class to build the tracker that links table names to observers. The
    * tracker knows only the names given here, so observable queries and observers can watch only
    * these 18 tables.
    */
   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // The first empty map means no table has a full-text-search shadow table, and the second
      // means there are no views to expand into base tables. The 18 names that follow are the same
      // tables created in createAllTables.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "offers_mosaic", "marketing_cards", "user_stats", "websites", "coupon_codes", "detail_coupons_meta", "detail_coupons_code", "other_links_section", "other_link", "post_status", "push_topic_subscription", "thematics", "universes", "thematic_experts", "push_topic_kind", "survey_answers", "purchases", "purchases_entity_remote_keys");
   }

   /**
    * Builds the helper that the base class uses for every connection. RoomOpenHelper drives the
    * delegate below. On a new file it creates the tables. When the stored version is lower than 38
    * it runs onPreMigrate, the migrations, onValidateSchema and onPostMigrate, in that order. On
    * each open it checks the stored identity hash and then calls onOpen.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 38 is the schema version recorded in the file. Raising it without a migration that starts
      // from the previous number leaves existing files with no upgrade path.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(38) {
         // Runs on a brand-new file, and again after dropAllTables when the database is rebuilt
         // instead of migrated. IF NOT EXISTS lets a statement pass over a table that is already
         // there rather than fail.
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // The 32 columns here must match the 32 Column entries checked for offers_mosaic in
            // onValidateSchema, including NOT NULL on id and remainingStockPercent. Any difference
            // in name, type, nullability or key position makes that validation fail.
            db.execSQL("CREATE TABLE IF NOT EXISTS `offers_mosaic` (`id` TEXT NOT NULL, `locale` TEXT, `title` TEXT, `subtitle` TEXT, `offerPriceText` TEXT, `regularPriceText` TEXT, `bestPriceText` TEXT, `additionalPriceText` TEXT, `startAt` TEXT, `stopAt` TEXT, `previewAt` TEXT, `saleStartAt` TEXT, `remainingStockPercent` REAL NOT NULL, `gaugeStep` TEXT, `websiteIdentifier` TEXT, `websiteNegativeLogoUrl` TEXT, `websitePositiveLogoUrl` TEXT, `imageRatio` REAL, `isVouchersOffer` INTEGER, `mosaicUrls` TEXT, `facebookMosaicUrls` TEXT, `extremeBuzzUrl` TEXT, `directSelling` INTEGER, `privateSale` INTEGER, `statusText` TEXT, `isSoldOut` INTEGER, `firstSectionNightMode` INTEGER, `materialization` TEXT, `universeId` TEXT, `thematicId` TEXT, `commentsCount` INTEGER, `sliderImages` TEXT, PRIMARY KEY(`id`))");
            // Only id and dismissed are NOT NULL. Every other column accepts NULL, and
            // onValidateSchema checks exactly this pattern.
            db.execSQL("CREATE TABLE IF NOT EXISTS `marketing_cards` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `redirectUrl` TEXT, `mediaType` TEXT, `mediaUrl` TEXT, `ratio` REAL, `showSoundButton` INTEGER, `stopAt` TEXT, `dismissed` INTEGER NOT NULL, `live` TEXT, PRIMARY KEY(`id`))");
            // The INTEGER id is the key even though it is declared last. Key position comes from
            // the PRIMARY KEY clause, not from column order.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_stats` (`activeOrdersCounter` INTEGER, `bookmarkCounters` INTEGER, `unreadNotificationsCounters` TEXT, `alertsCounters` TEXT, `lastActiveOrder` TEXT, `lastCommentNotification` TEXT, `couponCodesCounter` TEXT, `discountCounter` TEXT, `hasCashback` INTEGER, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `websites` (`id` TEXT NOT NULL, `name` TEXT, `domain` TEXT, `identifier` TEXT, `trackingId` TEXT, `logoUrl` TEXT, `logoNegativeUrl` TEXT, `pictogramUrl` TEXT, `announcementImageUrl` TEXT, `currency` TEXT, `merchantId` TEXT, `kind` TEXT, `active` INTEGER, `firstOfferDate` TEXT, `company` TEXT, `mosaicOrderable` INTEGER, `showInOfferHistory` INTEGER, `matchingUniverseId` TEXT, PRIMARY KEY(`id`))");
            // The key spans offerId and used. One offer can therefore hold two rows, one with used
            // 0 and one with used 1, while a second insert with the same pair hits the key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_codes` (`offerId` TEXT NOT NULL, `lastPurchaseOfferOn` TEXT, `websiteIdentifier` TEXT, `imageUrl` TEXT, `title` TEXT, `subtitle` TEXT, `availabilityText` TEXT, `used` INTEGER NOT NULL, PRIMARY KEY(`offerId`, `used`))");
            // Keyed by offerId alone, so each offer has at most one meta row. The two
            // underscore-prefixed columns are plain TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `detail_coupons_meta` (`offerId` TEXT NOT NULL, `offerTitle` TEXT, `offerSubtitle` TEXT, `title` TEXT, `subtitle` TEXT, `availabilityText` TEXT, `imageUrl` TEXT, `_showUsedButton` TEXT, `_showAvailableButton` TEXT, PRIMARY KEY(`offerId`))");
            // code alone is the key and offerId is nullable with no constraint, so a code row can
            // exist without any matching detail_coupons_meta row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `detail_coupons_code` (`code` TEXT NOT NULL, `offerId` TEXT, `pdfUrl` TEXT, `name` TEXT, `qrCodeSVG` TEXT, `validUntilText` TEXT, `validUntil` TEXT, `status` TEXT, `statusText` TEXT, `used` INTEGER, PRIMARY KEY(`code`))");
            // A two-column table whose INTEGER id is the key. other_link rows refer to it only
            // through their own parentId value.
            db.execSQL("CREATE TABLE IF NOT EXISTS `other_links_section` (`title` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // parentId is NOT NULL but carries no foreign key. Nothing in the schema checks that a
            // link's section exists, or removes links when their section is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `other_link` (`title` TEXT, `redirect_url` TEXT, `iconSvg` TEXT, `iconUrl` TEXT, `parentId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // postId is the key, so each post has at most one stored bookmark status.
            db.execSQL("CREATE TABLE IF NOT EXISTS `post_status` (`bookmarked` INTEGER, `postId` TEXT NOT NULL, PRIMARY KEY(`postId`))");
            // 17 columns keyed by pushTopicId; all the others are nullable, so a subscription row
            // may carry only its id.
            db.execSQL("CREATE TABLE IF NOT EXISTS `push_topic_subscription` (`pushTopicId` TEXT NOT NULL, `name` TEXT, `identifier` TEXT, `description` TEXT, `onboardingTitle` TEXT, `onboardingEmoji` TEXT, `pictogramUrl` TEXT, `websiteId` TEXT, `websiteIdentifier` TEXT, `websiteName` TEXT, `newsletterEnabled` INTEGER, `newsletterSubscribed` INTEGER, `pushEnabled` INTEGER, `pushSubscribed` INTEGER, `title` TEXT, `content` TEXT, `pushTopicIdentifier` TEXT, PRIMARY KEY(`pushTopicId`))");
            // universeId and pushTopicId are plain nullable TEXT columns, not foreign keys.
            db.execSQL("CREATE TABLE IF NOT EXISTS `thematics` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `pushTopicId` TEXT, `dateText` TEXT, `universeId` TEXT, `imageUrls` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `universes` (`id` TEXT NOT NULL, `name` TEXT, `emoji` TEXT, `anchor` TEXT, `websiteTrackingId` TEXT, `displayFirst` TEXT, PRIMARY KEY(`id`))");
            // name is the key, so two experts with the same name cannot both be stored, even under
            // different thematicId values.
            db.execSQL("CREATE TABLE IF NOT EXISTS `thematic_experts` (`name` TEXT NOT NULL, `imageUrl` TEXT, `thematicId` TEXT, PRIMARY KEY(`name`))");
            // The key is the TEXT identifier, and position is NOT NULL, so no kind can be stored
            // without an ordering value.
            db.execSQL("CREATE TABLE IF NOT EXISTS `push_topic_kind` (`name` TEXT, `position` INTEGER NOT NULL, `identifier` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
            // surveyId is the key, so each survey has at most one recorded answer date.
            db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answers` (`surveyId` TEXT NOT NULL, `answerDate` TEXT, PRIMARY KEY(`surveyId`))");
            // reference is the key and id may be NULL. Two purchases with no id are still distinct
            // rows as long as their references differ.
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`id` TEXT, `reference` TEXT NOT NULL, `kind` TEXT, `websiteName` TEXT, `websiteIdentifier` TEXT, `title` TEXT, `subtitle` TEXT, `state` TEXT, `stateText` TEXT, `icon` TEXT, `imageUrl` TEXT, `ordersCount` INTEGER, `purchasedAt` TEXT, `active` INTEGER, PRIMARY KEY(`reference`))");
            // Keyed by purchaseRef with nullable prevKey and nextKey integers. Nothing in the
            // schema links it to purchases.reference.
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchases_entity_remote_keys` (`purchaseRef` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`purchaseRef`))");
            // This bookkeeping table is absent from the tracker list, dropAllTables and
            // clearAllTables, so the stored hash survives both clearing and rebuilding.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // id is the primary key and the same id is written every time, so INSERT OR REPLACE
            // leaves exactly one row. The hash written here must equal the first hash passed to
            // RoomOpenHelper below, or the identity check fails when the file is opened.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85e2a25f5b9ee22d5c4558024b15af99')");
         }

         // Used when the file is rebuilt instead of migrated, before createAllTables runs again.
         // No table declares a foreign key (every foreign-key set in onValidateSchema is empty),
         // so the drop order does not matter.
         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // IF EXISTS lets a rebuild run over a file in which some of these tables were never
            // created.
            db.execSQL("DROP TABLE IF EXISTS `offers_mosaic`");
            db.execSQL("DROP TABLE IF EXISTS `marketing_cards`");
            db.execSQL("DROP TABLE IF EXISTS `user_stats`");
            db.execSQL("DROP TABLE IF EXISTS `websites`");
            db.execSQL("DROP TABLE IF EXISTS `coupon_codes`");
            db.execSQL("DROP TABLE IF EXISTS `detail_coupons_meta`");
            db.execSQL("DROP TABLE IF EXISTS `detail_coupons_code`");
            db.execSQL("DROP TABLE IF EXISTS `other_links_section`");
            db.execSQL("DROP TABLE IF EXISTS `other_link`");
            db.execSQL("DROP TABLE IF EXISTS `post_status`");
            db.execSQL("DROP TABLE IF EXISTS `push_topic_subscription`");
            db.execSQL("DROP TABLE IF EXISTS `thematics`");
            db.execSQL("DROP TABLE IF EXISTS `universes`");
            db.execSQL("DROP TABLE IF EXISTS `thematic_experts`");
            db.execSQL("DROP TABLE IF EXISTS `push_topic_kind`");
            db.execSQL("DROP TABLE IF EXISTS `survey_answers`");
            db.execSQL("DROP TABLE IF EXISTS `purchases`");
            db.execSQL("DROP TABLE IF EXISTS `purchases_entity_remote_keys`");
            // mCallbacks belongs to the base class and may be null when no callback was
            // registered, which the check below allows for.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               // each registered callback must be non-null
               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).getClass();
               }
            }

         }

         // Runs once the tables of a new file have been created. It adds no rows of its own, so a
         // fresh database starts empty apart from room_master_table.
         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               // each registered callback must be non-null
               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).getClass();
               }
            }

         }

         // Runs on every open, after any creation or migration has finished.
         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // Stores the open connection on the base class before anything else in this method
            // uses it.
            AppDatabase_Impl.this.mDatabase = db;
            // Prepares the invalidation tracker on this connection before any callback runs, so
            // writes made from a callback's onOpen are seen by the tracker.
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();

               // Callbacks are told in registration order, and each receives the same connection
               // stored above.
               for(int i = 0; i < size; ++i) {
                  AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
               }
            }

         }

         // Nothing further is done once migrations have run and the schema has passed validation.
         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Drops any triggers Room uses to keep full-text-search tables in sync, so the
            // migrations that follow can alter tables without those triggers firing.
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Compares the 18 tables, in creation order, with what is actually in the file. It
         // returns on the first mismatch, so a failure report names only one table and the tables
         // after it go unchecked. Success needs every table to match on name, columns, foreign
         // keys and indices.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives the name, declared type, NOT NULL flag, position in the primary
            // key (0 when not part of it), default value and origin. For example, id here is TEXT,
            // NOT NULL, the first key column and has no default. The map capacity of 32 equals the
            // column count.
            HashMap _columnsOffersMosaic = new HashMap(32);
            _columnsOffersMosaic.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
            _columnsOffersMosaic.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("offerPriceText", new TableInfo.Column("offerPriceText", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("regularPriceText", new TableInfo.Column("regularPriceText", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("bestPriceText", new TableInfo.Column("bestPriceText", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("additionalPriceText", new TableInfo.Column("additionalPriceText", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("startAt", new TableInfo.Column("startAt", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("stopAt", new TableInfo.Column("stopAt", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("previewAt", new TableInfo.Column("previewAt", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("saleStartAt", new TableInfo.Column("saleStartAt", "TEXT", false, 0, (String)null, 1));
            // The only NOT NULL column besides the key, matching REAL NOT NULL in the CREATE
            // statement. Making it nullable would need both places changed and a migration for
            // existing files.
            _columnsOffersMosaic.put("remainingStockPercent", new TableInfo.Column("remainingStockPercent", "REAL", true, 0, (String)null, 1));
            _columnsOffersMosaic.put("gaugeStep", new TableInfo.Column("gaugeStep", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("websiteIdentifier", new TableInfo.Column("websiteIdentifier", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("websiteNegativeLogoUrl", new TableInfo.Column("websiteNegativeLogoUrl", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("websitePositiveLogoUrl", new TableInfo.Column("websitePositiveLogoUrl", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("imageRatio", new TableInfo.Column("imageRatio", "REAL", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("isVouchersOffer", new TableInfo.Column("isVouchersOffer", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("mosaicUrls", new TableInfo.Column("mosaicUrls", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("facebookMosaicUrls", new TableInfo.Column("facebookMosaicUrls", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("extremeBuzzUrl", new TableInfo.Column("extremeBuzzUrl", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("directSelling", new TableInfo.Column("directSelling", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("privateSale", new TableInfo.Column("privateSale", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("statusText", new TableInfo.Column("statusText", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("isSoldOut", new TableInfo.Column("isSoldOut", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("firstSectionNightMode", new TableInfo.Column("firstSectionNightMode", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("materialization", new TableInfo.Column("materialization", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("universeId", new TableInfo.Column("universeId", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("thematicId", new TableInfo.Column("thematicId", "TEXT", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", false, 0, (String)null, 1));
            _columnsOffersMosaic.put("sliderImages", new TableInfo.Column("sliderImages", "TEXT", false, 0, (String)null, 1));
            // The foreign-key and index sets are empty, so the file must have none either for the
            // tables to compare equal. An index added to the file by a migration alone would fail
            // validation.
            HashSet _foreignKeysOffersMosaic = new HashSet(0);
            HashSet _indicesOffersMosaic = new HashSet(0);
            TableInfo _infoOffersMosaic = new TableInfo("offers_mosaic", _columnsOffersMosaic, _foreignKeysOffersMosaic, _indicesOffersMosaic);
            TableInfo _existingOffersMosaic = TableInfo.read(db, "offers_mosaic");
            if (!_infoOffersMosaic.equals(_existingOffersMosaic)) {
               // The message names the table, its entity class, and both the expected and the
               // found structure, so the differing column can be read straight from it.
               return new RoomOpenHelper.ValidationResult(false, "offers_mosaic(com.altetor.qoqa.database.entities.OfferMosaicEntity).\n Expected:\n" + _infoOffersMosaic + "\n Found:\n" + _existingOffersMosaic);
            } else {
               // 11 columns keyed by the TEXT id, matching the marketing_cards CREATE statement
               // column for column.
               HashMap _columnsMarketingCards = new HashMap(11);
               _columnsMarketingCards.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
               _columnsMarketingCards.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
               _columnsMarketingCards.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, (String)null, 1));
               _columnsMarketingCards.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, (String)null, 1));
               _columnsMarketingCards.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, (String)null, 1));
               _columnsMarketingCards.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, (String)null, 1));
               _columnsMarketingCards.put("ratio", new TableInfo.Column("ratio", "REAL", false, 0, (String)null, 1));
               _columnsMarketingCards.put("showSoundButton", new TableInfo.Column("showSoundButton", "INTEGER", false, 0, (String)null, 1));
               _columnsMarketingCards.put("stopAt", new TableInfo.Column("stopAt", "TEXT", false, 0, (String)null, 1));
               // dismissed is NOT NULL here and in the CREATE statement, so a card row can never
               // store a missing dismissed value.
               _columnsMarketingCards.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", true, 0, (String)null, 1));
               _columnsMarketingCards.put("live", new TableInfo.Column("live", "TEXT", false, 0, (String)null, 1));
               HashSet _foreignKeysMarketingCards = new HashSet(0);
               HashSet _indicesMarketingCards = new HashSet(0);
               TableInfo _infoMarketingCards = new TableInfo("marketing_cards", _columnsMarketingCards, _foreignKeysMarketingCards, _indicesMarketingCards);
               TableInfo _existingMarketingCards = TableInfo.read(db, "marketing_cards");
               if (!_infoMarketingCards.equals(_existingMarketingCards)) {
                  return new RoomOpenHelper.ValidationResult(false, "marketing_cards(com.altetor.qoqa.database.entities.MarketingCardEntity).\n Expected:\n" + _infoMarketingCards + "\n Found:\n" + _existingMarketingCards);
               } else {
                  // 10 columns, the key being the INTEGER id at the end of the list.
                  HashMap _columnsUserStats = new HashMap(10);
                  _columnsUserStats.put("activeOrdersCounter", new TableInfo.Column("activeOrdersCounter", "INTEGER", false, 0, (String)null, 1));
                  _columnsUserStats.put("bookmarkCounters", new TableInfo.Column("bookmarkCounters", "INTEGER", false, 0, (String)null, 1));
                  _columnsUserStats.put("unreadNotificationsCounters", new TableInfo.Column("unreadNotificationsCounters", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("alertsCounters", new TableInfo.Column("alertsCounters", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("lastActiveOrder", new TableInfo.Column("lastActiveOrder", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("lastCommentNotification", new TableInfo.Column("lastCommentNotification", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("couponCodesCounter", new TableInfo.Column("couponCodesCounter", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("discountCounter", new TableInfo.Column("discountCounter", "TEXT", false, 0, (String)null, 1));
                  _columnsUserStats.put("hasCashback", new TableInfo.Column("hasCashback", "INTEGER", false, 0, (String)null, 1));
                  // Key position 1 even though id is the last column, because position follows the
                  // PRIMARY KEY clause, not the declaration order.
                  _columnsUserStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                  HashSet _foreignKeysUserStats = new HashSet(0);
                  HashSet _indicesUserStats = new HashSet(0);
                  TableInfo _infoUserStats = new TableInfo("user_stats", _columnsUserStats, _foreignKeysUserStats, _indicesUserStats);
                  TableInfo _existingUserStats = TableInfo.read(db, "user_stats");
                  if (!_infoUserStats.equals(_existingUserStats)) {
                     return new RoomOpenHelper.ValidationResult(false, "user_stats(com.altetor.qoqa.database.entities.UserStatsEntity).\n Expected:\n" + _infoUserStats + "\n Found:\n" + _existingUserStats);
                  } else {
                     // 18 columns keyed by the TEXT id. Every other column is nullable: three are
                     // INTEGER and the rest TEXT.
                     HashMap _columnsWebsites = new HashMap(18);
                     _columnsWebsites.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                     _columnsWebsites.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("trackingId", new TableInfo.Column("trackingId", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("logoNegativeUrl", new TableInfo.Column("logoNegativeUrl", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("pictogramUrl", new TableInfo.Column("pictogramUrl", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("announcementImageUrl", new TableInfo.Column("announcementImageUrl", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("merchantId", new TableInfo.Column("merchantId", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("active", new TableInfo.Column("active", "INTEGER", false, 0, (String)null, 1));
                     _columnsWebsites.put("firstOfferDate", new TableInfo.Column("firstOfferDate", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("company", new TableInfo.Column("company", "TEXT", false, 0, (String)null, 1));
                     _columnsWebsites.put("mosaicOrderable", new TableInfo.Column("mosaicOrderable", "INTEGER", false, 0, (String)null, 1));
                     _columnsWebsites.put("showInOfferHistory", new TableInfo.Column("showInOfferHistory", "INTEGER", false, 0, (String)null, 1));
                     _columnsWebsites.put("matchingUniverseId", new TableInfo.Column("matchingUniverseId", "TEXT", false, 0, (String)null, 1));
                     HashSet _foreignKeysWebsites = new HashSet(0);
                     HashSet _indicesWebsites = new HashSet(0);
                     TableInfo _infoWebsites = new TableInfo("websites", _columnsWebsites, _foreignKeysWebsites, _indicesWebsites);
                     TableInfo _existingWebsites = TableInfo.read(db, "websites");
                     if (!_infoWebsites.equals(_existingWebsites)) {
                        return new RoomOpenHelper.ValidationResult(false, "websites(com.altetor.qoqa.database.entities.WebsiteEntity).\n Expected:\n" + _infoWebsites + "\n Found:\n" + _existingWebsites);
                     } else {
                        // 8 columns forming the composite-key table. offerId holds key position 1
                        // and used holds key position 2.
                        HashMap _columnsCouponCodes = new HashMap(8);
                        _columnsCouponCodes.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, (String)null, 1));
                        _columnsCouponCodes.put("lastPurchaseOfferOn", new TableInfo.Column("lastPurchaseOfferOn", "TEXT", false, 0, (String)null, 1));
                        _columnsCouponCodes.put("websiteIdentifier", new TableInfo.Column("websiteIdentifier", "TEXT", false, 0, (String)null, 1));
                        _columnsCouponCodes.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
                        _columnsCouponCodes.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                        _columnsCouponCodes.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, (String)null, 1));
                        _columnsCouponCodes.put("availabilityText", new TableInfo.Column("availabilityText", "TEXT", false, 0, (String)null, 1));
                        // Position 2 makes used the second column of PRIMARY KEY(offerId, used).
                        // Swapping the order in either place breaks the match.
                        _columnsCouponCodes.put("used", new TableInfo.Column("used", "INTEGER", true, 2, (String)null, 1));
                        HashSet _foreignKeysCouponCodes = new HashSet(0);
                        HashSet _indicesCouponCodes = new HashSet(0);
                        TableInfo _infoCouponCodes = new TableInfo("coupon_codes", _columnsCouponCodes, _foreignKeysCouponCodes, _indicesCouponCodes);
                        TableInfo _existingCouponCodes = TableInfo.read(db, "coupon_codes");
                        if (!_infoCouponCodes.equals(_existingCouponCodes)) {
                           return new RoomOpenHelper.ValidationResult(false, "coupon_codes(com.altetor.qoqa.database.entities.CouponCodeItemEntity).\n Expected:\n" + _infoCouponCodes + "\n Found:\n" + _existingCouponCodes);
                        } else {
                           // 9 columns keyed by offerId. The underscore-prefixed names are
                           // compared exactly as written.
                           HashMap _columnsDetailCouponsMeta = new HashMap(9);
                           _columnsDetailCouponsMeta.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, (String)null, 1));
                           _columnsDetailCouponsMeta.put("offerTitle", new TableInfo.Column("offerTitle", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("offerSubtitle", new TableInfo.Column("offerSubtitle", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("availabilityText", new TableInfo.Column("availabilityText", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("_showUsedButton", new TableInfo.Column("_showUsedButton", "TEXT", false, 0, (String)null, 1));
                           _columnsDetailCouponsMeta.put("_showAvailableButton", new TableInfo.Column("_showAvailableButton", "TEXT", false, 0, (String)null, 1));
                           HashSet _foreignKeysDetailCouponsMeta = new HashSet(0);
                           HashSet _indicesDetailCouponsMeta = new HashSet(0);
                           TableInfo _infoDetailCouponsMeta = new TableInfo("detail_coupons_meta", _columnsDetailCouponsMeta, _foreignKeysDetailCouponsMeta, _indicesDetailCouponsMeta);
                           TableInfo _existingDetailCouponsMeta = TableInfo.read(db, "detail_coupons_meta");
                           if (!_infoDetailCouponsMeta.equals(_existingDetailCouponsMeta)) {
                              return new RoomOpenHelper.ValidationResult(false, "detail_coupons_meta(com.altetor.qoqa.database.entities.DetailCouponCodeMetaEntity).\n Expected:\n" + _infoDetailCouponsMeta + "\n Found:\n" + _existingDetailCouponsMeta);
                           } else {
                              // 10 columns keyed by code. Here used is a nullable INTEGER, unlike
                              // the NOT NULL used in coupon_codes.
                              HashMap _columnsDetailCouponsCode = new HashMap(10);
                              _columnsDetailCouponsCode.put("code", new TableInfo.Column("code", "TEXT", true, 1, (String)null, 1));
                              _columnsDetailCouponsCode.put("offerId", new TableInfo.Column("offerId", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("pdfUrl", new TableInfo.Column("pdfUrl", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("qrCodeSVG", new TableInfo.Column("qrCodeSVG", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("validUntilText", new TableInfo.Column("validUntilText", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("validUntil", new TableInfo.Column("validUntil", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("status", new TableInfo.Column("status", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("statusText", new TableInfo.Column("statusText", "TEXT", false, 0, (String)null, 1));
                              _columnsDetailCouponsCode.put("used", new TableInfo.Column("used", "INTEGER", false, 0, (String)null, 1));
                              HashSet _foreignKeysDetailCouponsCode = new HashSet(0);
                              HashSet _indicesDetailCouponsCode = new HashSet(0);
                              TableInfo _infoDetailCouponsCode = new TableInfo("detail_coupons_code", _columnsDetailCouponsCode, _foreignKeysDetailCouponsCode, _indicesDetailCouponsCode);
                              TableInfo _existingDetailCouponsCode = TableInfo.read(db, "detail_coupons_code");
                              if (!_infoDetailCouponsCode.equals(_existingDetailCouponsCode)) {
                                 return new RoomOpenHelper.ValidationResult(false, "detail_coupons_code(com.altetor.qoqa.database.entities.DetailCouponCodeItemEntity).\n Expected:\n" + _infoDetailCouponsCode + "\n Found:\n" + _existingDetailCouponsCode);
                              } else {
                                 // Two columns; the INTEGER id is the key and title is nullable.
                                 HashMap _columnsOtherLinksSection = new HashMap(2);
                                 _columnsOtherLinksSection.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                                 _columnsOtherLinksSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                                 HashSet _foreignKeysOtherLinksSection = new HashSet(0);
                                 HashSet _indicesOtherLinksSection = new HashSet(0);
                                 TableInfo _infoOtherLinksSection = new TableInfo("other_links_section", _columnsOtherLinksSection, _foreignKeysOtherLinksSection, _indicesOtherLinksSection);
                                 TableInfo _existingOtherLinksSection = TableInfo.read(db, "other_links_section");
                                 if (!_infoOtherLinksSection.equals(_existingOtherLinksSection)) {
                                    return new RoomOpenHelper.ValidationResult(false, "other_links_section(com.altetor.qoqa.database.entities.OtherLinkSectionEntity).\n Expected:\n" + _infoOtherLinksSection + "\n Found:\n" + _existingOtherLinksSection);
                                 } else {
                                    HashMap _columnsOtherLink = new HashMap(6);
                                    _columnsOtherLink.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                                    _columnsOtherLink.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, (String)null, 1));
                                    _columnsOtherLink.put("iconSvg", new TableInfo.Column("iconSvg", "TEXT", false, 0, (String)null, 1));
                                    _columnsOtherLink.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, (String)null, 1));
                                    // NOT NULL but with key position 0: required on every row, yet
                                    // not part of the key.
                                    _columnsOtherLink.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, (String)null, 1));
                                    _columnsOtherLink.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                                    HashSet _foreignKeysOtherLink = new HashSet(0);
                                    HashSet _indicesOtherLink = new HashSet(0);
                                    TableInfo _infoOtherLink = new TableInfo("other_link", _columnsOtherLink, _foreignKeysOtherLink, _indicesOtherLink);
                                    TableInfo _existingOtherLink = TableInfo.read(db, "other_link");
                                    if (!_infoOtherLink.equals(_existingOtherLink)) {
                                       return new RoomOpenHelper.ValidationResult(false, "other_link(com.altetor.qoqa.database.entities.OtherLinkEntity).\n Expected:\n" + _infoOtherLink + "\n Found:\n" + _existingOtherLink);
                                    } else {
                                       // Two columns; postId is the TEXT key and bookmarked is a
                                       // nullable INTEGER.
                                       HashMap _columnsPostStatus = new HashMap(2);
                                       _columnsPostStatus.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0, (String)null, 1));
                                       _columnsPostStatus.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, (String)null, 1));
                                       HashSet _foreignKeysPostStatus = new HashSet(0);
                                       HashSet _indicesPostStatus = new HashSet(0);
                                       TableInfo _infoPostStatus = new TableInfo("post_status", _columnsPostStatus, _foreignKeysPostStatus, _indicesPostStatus);
                                       TableInfo _existingPostStatus = TableInfo.read(db, "post_status");
                                       if (!_infoPostStatus.equals(_existingPostStatus)) {
                                          return new RoomOpenHelper.ValidationResult(false, "post_status(com.altetor.qoqa.database.entities.PostStatusEntity).\n Expected:\n" + _infoPostStatus + "\n Found:\n" + _existingPostStatus);
                                       } else {
                                          // 17 columns keyed by pushTopicId. Every other column is
                                          // nullable, as in the CREATE statement.
                                          HashMap _columnsPushTopicSubscription = new HashMap(17);
                                          _columnsPushTopicSubscription.put("pushTopicId", new TableInfo.Column("pushTopicId", "TEXT", true, 1, (String)null, 1));
                                          _columnsPushTopicSubscription.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("onboardingTitle", new TableInfo.Column("onboardingTitle", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("onboardingEmoji", new TableInfo.Column("onboardingEmoji", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("pictogramUrl", new TableInfo.Column("pictogramUrl", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("websiteId", new TableInfo.Column("websiteId", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("websiteIdentifier", new TableInfo.Column("websiteIdentifier", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("websiteName", new TableInfo.Column("websiteName", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("newsletterEnabled", new TableInfo.Column("newsletterEnabled", "INTEGER", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("newsletterSubscribed", new TableInfo.Column("newsletterSubscribed", "INTEGER", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("pushEnabled", new TableInfo.Column("pushEnabled", "INTEGER", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("pushSubscribed", new TableInfo.Column("pushSubscribed", "INTEGER", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String)null, 1));
                                          _columnsPushTopicSubscription.put("pushTopicIdentifier", new TableInfo.Column("pushTopicIdentifier", "TEXT", false, 0, (String)null, 1));
                                          HashSet _foreignKeysPushTopicSubscription = new HashSet(0);
                                          HashSet _indicesPushTopicSubscription = new HashSet(0);
                                          TableInfo _infoPushTopicSubscription = new TableInfo("push_topic_subscription", _columnsPushTopicSubscription, _foreignKeysPushTopicSubscription, _indicesPushTopicSubscription);
                                          TableInfo _existingPushTopicSubscription = TableInfo.read(db, "push_topic_subscription");
                                          if (!_infoPushTopicSubscription.equals(_existingPushTopicSubscription)) {
                                             return new RoomOpenHelper.ValidationResult(false, "push_topic_subscription(com.altetor.qoqa.database.entities.PushTopicSubscriptionEntity).\n Expected:\n" + _infoPushTopicSubscription + "\n Found:\n" + _existingPushTopicSubscription);
                                          } else {
                                             // 7 columns keyed by the TEXT id. universeId and
                                             // pushTopicId are ordinary nullable columns.
                                             HashMap _columnsThematics = new HashMap(7);
                                             _columnsThematics.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                                             _columnsThematics.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                                             _columnsThematics.put("description", new TableInfo.Column("description", "TEXT", false, 0, (String)null, 1));
                                             _columnsThematics.put("pushTopicId", new TableInfo.Column("pushTopicId", "TEXT", false, 0, (String)null, 1));
                                             _columnsThematics.put("dateText", new TableInfo.Column("dateText", "TEXT", false, 0, (String)null, 1));
                                             _columnsThematics.put("universeId", new TableInfo.Column("universeId", "TEXT", false, 0, (String)null, 1));
                                             _columnsThematics.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, (String)null, 1));
                                             HashSet _foreignKeysThematics = new HashSet(0);
                                             HashSet _indicesThematics = new HashSet(0);
                                             TableInfo _infoThematics = new TableInfo("thematics", _columnsThematics, _foreignKeysThematics, _indicesThematics);
                                             TableInfo _existingThematics = TableInfo.read(db, "thematics");
                                             if (!_infoThematics.equals(_existingThematics)) {
                                                return new RoomOpenHelper.ValidationResult(false, "thematics(com.altetor.qoqa.database.entities.ThematicEntity).\n Expected:\n" + _infoThematics + "\n Found:\n" + _existingThematics);
                                             } else {
                                                // 6 columns keyed by the TEXT id; displayFirst is
                                                // stored as TEXT.
                                                HashMap _columnsUniverses = new HashMap(6);
                                                _columnsUniverses.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                                                _columnsUniverses.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                                                _columnsUniverses.put("emoji", new TableInfo.Column("emoji", "TEXT", false, 0, (String)null, 1));
                                                _columnsUniverses.put("anchor", new TableInfo.Column("anchor", "TEXT", false, 0, (String)null, 1));
                                                _columnsUniverses.put("websiteTrackingId", new TableInfo.Column("websiteTrackingId", "TEXT", false, 0, (String)null, 1));
                                                _columnsUniverses.put("displayFirst", new TableInfo.Column("displayFirst", "TEXT", false, 0, (String)null, 1));
                                                HashSet _foreignKeysUniverses = new HashSet(0);
                                                HashSet _indicesUniverses = new HashSet(0);
                                                TableInfo _infoUniverses = new TableInfo("universes", _columnsUniverses, _foreignKeysUniverses, _indicesUniverses);
                                                TableInfo _existingUniverses = TableInfo.read(db, "universes");
                                                if (!_infoUniverses.equals(_existingUniverses)) {
                                                   return new RoomOpenHelper.ValidationResult(false, "universes(com.altetor.qoqa.database.entities.UniverseEntity).\n Expected:\n" + _infoUniverses + "\n Found:\n" + _existingUniverses);
                                                } else {
                                                   // Three columns with name as the key, matching the
                                                   // CREATE statement's PRIMARY KEY(name).
                                                   HashMap _columnsThematicExperts = new HashMap(3);
                                                   _columnsThematicExperts.put("name", new TableInfo.Column("name", "TEXT", true, 1, (String)null, 1));
                                                   _columnsThematicExperts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
                                                   _columnsThematicExperts.put("thematicId", new TableInfo.Column("thematicId", "TEXT", false, 0, (String)null, 1));
                                                   HashSet _foreignKeysThematicExperts = new HashSet(0);
                                                   HashSet _indicesThematicExperts = new HashSet(0);
                                                   TableInfo _infoThematicExperts = new TableInfo("thematic_experts", _columnsThematicExperts, _foreignKeysThematicExperts, _indicesThematicExperts);
                                                   TableInfo _existingThematicExperts = TableInfo.read(db, "thematic_experts");
                                                   if (!_infoThematicExperts.equals(_existingThematicExperts)) {
                                                      return new RoomOpenHelper.ValidationResult(false, "thematic_experts(com.altetor.qoqa.database.entities.ThematicExpertEntity).\n Expected:\n" + _infoThematicExperts + "\n Found:\n" + _existingThematicExperts);
                                                   } else {
                                                      // Three columns. identifier is the key, and position
                                                      // is NOT NULL without being part of the key.
                                                      HashMap _columnsPushTopicKind = new HashMap(3);
                                                      _columnsPushTopicKind.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
                                                      _columnsPushTopicKind.put("position", new TableInfo.Column("position", "INTEGER", true, 0, (String)null, 1));
                                                      _columnsPushTopicKind.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, (String)null, 1));
                                                      HashSet _foreignKeysPushTopicKind = new HashSet(0);
                                                      HashSet _indicesPushTopicKind = new HashSet(0);
                                                      TableInfo _infoPushTopicKind = new TableInfo("push_topic_kind", _columnsPushTopicKind, _foreignKeysPushTopicKind, _indicesPushTopicKind);
                                                      TableInfo _existingPushTopicKind = TableInfo.read(db, "push_topic_kind");
                                                      if (!_infoPushTopicKind.equals(_existingPushTopicKind)) {
                                                         return new RoomOpenHelper.ValidationResult(false, "push_topic_kind(com.altetor.qoqa.database.entities.PushTopicKindEntity).\n Expected:\n" + _infoPushTopicKind + "\n Found:\n" + _existingPushTopicKind);
                                                      } else {
                                                         // Two columns keyed by surveyId, with a nullable
                                                         // answerDate.
                                                         HashMap _columnsSurveyAnswers = new HashMap(2);
                                                         _columnsSurveyAnswers.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 1, (String)null, 1));
                                                         _columnsSurveyAnswers.put("answerDate", new TableInfo.Column("answerDate", "TEXT", false, 0, (String)null, 1));
                                                         HashSet _foreignKeysSurveyAnswers = new HashSet(0);
                                                         HashSet _indicesSurveyAnswers = new HashSet(0);
                                                         TableInfo _infoSurveyAnswers = new TableInfo("survey_answers", _columnsSurveyAnswers, _foreignKeysSurveyAnswers, _indicesSurveyAnswers);
                                                         TableInfo _existingSurveyAnswers = TableInfo.read(db, "survey_answers");
                                                         if (!_infoSurveyAnswers.equals(_existingSurveyAnswers)) {
                                                            return new RoomOpenHelper.ValidationResult(false, "survey_answers(com.altetor.qoqa.database.entities.SurveyAnswerEntity).\n Expected:\n" + _infoSurveyAnswers + "\n Found:\n" + _existingSurveyAnswers);
                                                         } else {
                                                            // 14 columns. reference is the key and id is an
                                                            // ordinary nullable column.
                                                            HashMap _columnsPurchases = new HashMap(14);
                                                            _columnsPurchases.put("id", new TableInfo.Column("id", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, (String)null, 1));
                                                            _columnsPurchases.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("websiteName", new TableInfo.Column("websiteName", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("websiteIdentifier", new TableInfo.Column("websiteIdentifier", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("state", new TableInfo.Column("state", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("stateText", new TableInfo.Column("stateText", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("ordersCount", new TableInfo.Column("ordersCount", "INTEGER", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("purchasedAt", new TableInfo.Column("purchasedAt", "TEXT", false, 0, (String)null, 1));
                                                            _columnsPurchases.put("active", new TableInfo.Column("active", "INTEGER", false, 0, (String)null, 1));
                                                            HashSet _foreignKeysPurchases = new HashSet(0);
                                                            HashSet _indicesPurchases = new HashSet(0);
                                                            TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
                                                            TableInfo _existingPurchases = TableInfo.read(db, "purchases");
                                                            if (!_infoPurchases.equals(_existingPurchases)) {
                                                               return new RoomOpenHelper.ValidationResult(false, "purchases(com.altetor.qoqa.database.entities.PurchaseEntity).\n Expected:\n" + _infoPurchases + "\n Found:\n" + _existingPurchases);
                                                            } else {
                                                               // Three columns keyed by purchaseRef, with nullable
                                                               // INTEGER prevKey and nextKey.
                                                               HashMap _columnsPurchasesEntityRemoteKeys = new HashMap(3);
                                                               _columnsPurchasesEntityRemoteKeys.put("purchaseRef", new TableInfo.Column("purchaseRef", "TEXT", true, 1, (String)null, 1));
                                                               _columnsPurchasesEntityRemoteKeys.put("prevKey", new TableInfo.Column("prevKey", "INTEGER", false, 0, (String)null, 1));
                                                               _columnsPurchasesEntityRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, (String)null, 1));
                                                               HashSet _foreignKeysPurchasesEntityRemoteKeys = new HashSet(0);
                                                               HashSet _indicesPurchasesEntityRemoteKeys = new HashSet(0);
                                                               TableInfo _infoPurchasesEntityRemoteKeys = new TableInfo("purchases_entity_remote_keys", _columnsPurchasesEntityRemoteKeys, _foreignKeysPurchasesEntityRemoteKeys, _indicesPurchasesEntityRemoteKeys);
                                                               TableInfo _existingPurchasesEntityRemoteKeys = TableInfo.read(db, "purchases_entity_remote_keys");
                                                               if (!_infoPurchasesEntityRemoteKeys.equals(_existingPurchasesEntityRemoteKeys)) {
                                                                  return new RoomOpenHelper.ValidationResult(false, "purchases_entity_remote_keys(com.altetor.qoqa.database.entities.PurchaseEntityRemoteKeys).\n Expected:\n" + _infoPurchasesEntityRemoteKeys + "\n Found:\n" + _existingPurchasesEntityRemoteKeys);
                                                               } else {
                                                                  // Reached only when all 18 tables match; a null
                                                                  // message marks success.
                                                                  return new RoomOpenHelper.ValidationResult(true, (String)null);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }, "85e2a25f5b9ee22d5c4558024b15af99", "744b51d6fc7edce8fa1000b4d4eea716");
      // The context and name come from the builder's configuration. A null name gives an in-memory
      // database in SupportSQLiteOpenHelper.
      Context context = config.context;
      // The two false flags keep the file out of the no-backup directory and disallow data loss
      // when recovering from a corrupt file.
      SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
      // The factory supplied through the configuration builds the actual helper, and the
      // RoomOpenHelper callback above handles its create, upgrade and open events.
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   /**
    * Builds a fresh list of six migration objects on each call. The spec map passed in is not
    * consulted.
    */
   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // Migrations apply one version step at a time up to 38. The 35 to 36 step is not in this
      // tree, so a database at version 35 or older has no path here and is rebuilt (the builder
      // falls back to destructive migration); 36 and 37 pass through 36 to 37 and 37 to 38. A
      // new schema version needs its step appended here and the version in createOpenHelper raised
      // to match.
      return Arrays.asList(new Migration31To32(), new Migration32To33(), new Migration33To34(), new Migration34To35(), new Migration36To37(), new Migration37To38());
   }

   /**
    * No auto-migration needs a spec, so nothing has to be supplied for one through the builder.
    */
   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   /**
    * Each of the 16 keys is a type returned by one of the getters below. Each maps to an empty
    * list, so none of them needs a type converter supplied through the builder.
    */
   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(LocationService.class, Collections.emptyList());
      _typeConvertersMap.put(ProductService.class, Collections.emptyList());
      _typeConvertersMap.put(SettingsService.class, Collections.emptyList());
      _typeConvertersMap.put(ItemService.class, Collections.emptyList());
      _typeConvertersMap.put(VariantRepository.class, Collections.emptyList());
      _typeConvertersMap.put(CartService.class, Collections.emptyList());
      _typeConvertersMap.put(AddressService.class, Collections.emptyList());
      _typeConvertersMap.put(MarketingService.class, Collections.emptyList());
      _typeConvertersMap.put(WishlistService.class, Collections.emptyList());
      _typeConvertersMap.put(FavoriteService.class, Collections.emptyList());
      _typeConvertersMap.put(OrderService.class, Collections.emptyList());
      _typeConvertersMap.put(RecentlyViewedService.class, Collections.emptyList());
      _typeConvertersMap.put(BasketService.class, Collections.emptyList());
      _typeConvertersMap.put(DetailService.class, Collections.emptyList());
      _typeConvertersMap.put(SessionService.class, Collections.emptyList());
      _typeConvertersMap.put(NotificationService.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   /**
    * Lazily builds the CartService as a PostStatusDaoImpl and caches it in surveyAnswerDao using
    * double-checked locking. Every other getter below follows the same pattern on its own field.
    */
   @Override
   public final CartService getOfferMosaicDao() {
      // Fast path: once the field is set, it is read without taking the lock.
      if (this.surveyAnswerDao != null) {
         return this.surveyAnswerDao;
      } else {
         // The lock is this instance, shared by all sixteen getters. First calls to different
         // getters can therefore wait briefly on each other.
         synchronized(this) {
            // Checked again under the lock because two threads can both see null above. For
            // example, threads A and B both miss; A builds and stores, then B finds the field set
            // and returns A's object instead of replacing it.
            if (this.surveyAnswerDao == null) {
               this.surveyAnswerDao = new PostStatusDaoImpl(this);
            }

            // Returning inside the lock hands this caller the same object that every later caller
            // receives.
            return this.surveyAnswerDao;
         }
      }
   }

   /**
    * Returns the ItemService, built once as DetailCouponCodeDaoImpl and cached in otherLinkDao.
    */
   @Override
   public final ItemService getAddressDao() {
      // Same double-checked pattern as getOfferMosaicDao; the object built here also receives this
      // database.
      if (this.otherLinkDao != null) {
         return this.otherLinkDao;
      } else {
         synchronized(this) {
            if (this.otherLinkDao == null) {
               this.otherLinkDao = new DetailCouponCodeDaoImpl(this);
            }

            return this.otherLinkDao;
         }
      }
   }

   /**
    * Builds the MarketingService as a MarketingCardDao on first use and caches it in
    * postStatusDao.
    */
   @Override
   public final MarketingService getBrandDao() {
      if (this.postStatusDao != null) {
         return this.postStatusDao;
      } else {
         synchronized(this) {
            if (this.postStatusDao == null) {
               this.postStatusDao = new MarketingCardDao(this);
            }

            return this.postStatusDao;
         }
      }
   }

   /**
    * Builds the SettingsService as a CouponCodeDaoImpl on first use and caches it in
    * couponCodeDao.
    */
   @Override
   public final SettingsService getBasketDao() {
      if (this.couponCodeDao != null) {
         return this.couponCodeDao;
      } else {
         synchronized(this) {
            if (this.couponCodeDao == null) {
               this.couponCodeDao = new CouponCodeDaoImpl(this);
            }

            return this.couponCodeDao;
         }
      }
   }

   /**
    * Builds the RecentlyViewedService as an OfferRepository on first use and caches it in
    * offerMosaicDao.
    */
   @Override
   public final RecentlyViewedService getCategoryDao() {
      if (this.offerMosaicDao != null) {
         return this.offerMosaicDao;
      } else {
         synchronized(this) {
            if (this.offerMosaicDao == null) {
               this.offerMosaicDao = new OfferRepository(this);
            }

            return this.offerMosaicDao;
         }
      }
   }

   /**
    * Builds the VariantRepository as an OtherLinkDaoImpl on first use and caches it in
    * otherLinksSectionDao.
    */
   @Override
   public final VariantRepository getMediaDao() {
      if (this.otherLinksSectionDao != null) {
         return this.otherLinksSectionDao;
      } else {
         synchronized(this) {
            if (this.otherLinksSectionDao == null) {
               this.otherLinksSectionDao = new OtherLinkDaoImpl(this);
            }

            return this.otherLinksSectionDao;
         }
      }
   }

   /**
    * Returns the NotificationService, built once as PurchaseRemoteKeyDao and cached in
    * purchaseRemoteKeysDao.
    */
   @Override
   public final NotificationService getUserDao() {
      // Same double-checked pattern as getOfferMosaicDao: no lock once the field is set.
      if (this.purchaseRemoteKeysDao != null) {
         return this.purchaseRemoteKeysDao;
      } else {
         synchronized(this) {
            if (this.purchaseRemoteKeysDao == null) {
               this.purchaseRemoteKeysDao = new PurchaseRemoteKeyDao(this);
            }

            return this.purchaseRemoteKeysDao;
         }
      }
   }

   /**
    * Returns the SessionService, built once as PurchaseDaoImpl and cached in universeDao.
    */
   @Override
   public final SessionService getSushiDao() {
      // Same double-checked pattern as getOfferMosaicDao: no lock once the field is set.
      if (this.universeDao != null) {
         return this.universeDao;
      } else {
         synchronized(this) {
            if (this.universeDao == null) {
               this.universeDao = new PurchaseDaoImpl(this);
            }

            return this.universeDao;
         }
      }
   }

   /**
    * Builds the BasketService as a PushTopicRepository on first use and caches it in userStatsDao.
    */
   @Override
   public final BasketService getCartDao() {
      if (this.userStatsDao != null) {
         return this.userStatsDao;
      } else {
         synchronized(this) {
            if (this.userStatsDao == null) {
               this.userStatsDao = new PushTopicRepository(this);
            }

            return this.userStatsDao;
         }
      }
   }

   /**
    * Builds the DetailService as a SurveyAnswerDaoImpl on first use and caches it in thematicDao.
    */
   @Override
   public final DetailService getCouponDao() {
      if (this.thematicDao != null) {
         return this.thematicDao;
      } else {
         synchronized(this) {
            if (this.thematicDao == null) {
               this.thematicDao = new SurveyAnswerDaoImpl(this);
            }

            return this.thematicDao;
         }
      }
   }

   /**
    * Builds the OrderService as a ThematicExpertDaoImpl on first use and caches it in purchaseDao.
    */
   @Override
   public final OrderService getFavoriteDao() {
      if (this.purchaseDao != null) {
         return this.purchaseDao;
      } else {
         synchronized(this) {
            if (this.purchaseDao == null) {
               this.purchaseDao = new ThematicExpertDaoImpl(this);
            }

            return this.purchaseDao;
         }
      }
   }

   /**
    * Builds the AddressService as a PushTopicSubscriptionDaoImpl on first use and caches it in
    * pushTopicSubscriptionDao.
    */
   @Override
   public final AddressService getHistoryDao() {
      if (this.pushTopicSubscriptionDao != null) {
         return this.pushTopicSubscriptionDao;
      } else {
         synchronized(this) {
            if (this.pushTopicSubscriptionDao == null) {
               this.pushTopicSubscriptionDao = new PushTopicSubscriptionDaoImpl(this);
            }

            return this.pushTopicSubscriptionDao;
         }
      }
   }

   /**
    * Builds the ProductService as a WebsiteDaoImpl on first use and caches it in marketingCardDao.
    */
   @Override
   public final ProductService getPaymentDao() {
      if (this.marketingCardDao != null) {
         return this.marketingCardDao;
      } else {
         synchronized(this) {
            if (this.marketingCardDao == null) {
               this.marketingCardDao = new WebsiteDaoImpl(this);
            }

            return this.marketingCardDao;
         }
      }
   }

   /**
    * Builds the LocationService as a UserStatsDaoImpl on first use and caches it in websiteDao.
    */
   @Override
   public final LocationService getOrderDao() {
      if (this.websiteDao != null) {
         return this.websiteDao;
      } else {
         synchronized(this) {
            if (this.websiteDao == null) {
               this.websiteDao = new UserStatsDaoImpl(this);
            }

            return this.websiteDao;
         }
      }
   }

   /**
    * Builds the FavoriteService as a ThematicDaoImpl on first use and caches it in surveyDao.
    */
   @Override
   public final FavoriteService getNotificationDao() {
      if (this.surveyDao != null) {
         return this.surveyDao;
      } else {
         synchronized(this) {
            if (this.surveyDao == null) {
               this.surveyDao = new ThematicDaoImpl(this);
            }

            return this.surveyDao;
         }
      }
   }

   /**
    * Builds the WishlistService as a UniverseDao on first use and caches it in thematicExpertDao.
    */
   @Override
   public final WishlistService getOfferDao() {
      if (this.thematicExpertDao != null) {
         return this.thematicExpertDao;
      } else {
         synchronized(this) {
            if (this.thematicExpertDao == null) {
               this.thematicExpertDao = new UniverseDao(this);
            }

            return this.thematicExpertDao;
         }
      }
   }

   /**
    * Deletes every row of all 18 tables but keeps the tables themselves and room_master_table,
    * then tries to give the freed space back to the file system.
    */
   @Override
   public final void clearAllTables() {
      // Room throws here on the main thread unless the builder allowed main-thread queries, since
      // the deletes and VACUUM below block.
      this.assertNotMainThread();
      // Opening the writable database can create or migrate the file first, before any row is
      // deleted.
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // The base class's transaction is used, which also brings the invalidation tracker into
         // step so that observers hear of the deletes when it ends. All 18 deletes commit together
         // or not at all.
         this.beginTransaction();
         // DELETE without WHERE removes every row. The table definitions stay, so the stored
         // schema identity is unchanged.
         database.execSQL("DELETE FROM `offers_mosaic`");
         database.execSQL("DELETE FROM `marketing_cards`");
         database.execSQL("DELETE FROM `user_stats`");
         database.execSQL("DELETE FROM `websites`");
         database.execSQL("DELETE FROM `coupon_codes`");
         database.execSQL("DELETE FROM `detail_coupons_meta`");
         database.execSQL("DELETE FROM `detail_coupons_code`");
         database.execSQL("DELETE FROM `other_links_section`");
         database.execSQL("DELETE FROM `other_link`");
         database.execSQL("DELETE FROM `post_status`");
         database.execSQL("DELETE FROM `push_topic_subscription`");
         database.execSQL("DELETE FROM `thematics`");
         database.execSQL("DELETE FROM `universes`");
         database.execSQL("DELETE FROM `thematic_experts`");
         database.execSQL("DELETE FROM `push_topic_kind`");
         database.execSQL("DELETE FROM `survey_answers`");
         database.execSQL("DELETE FROM `purchases`");
         database.execSQL("DELETE FROM `purchases_entity_remote_keys`");
         // Marked successful only after the last delete. If any delete throws, this is skipped and
         // endTransaction rolls back every delete.
         this.setTransactionSuccessful();
      } finally {
         // Runs even after a failure, so the transaction is never left open.
         this.endTransaction();
         // A FULL checkpoint copies the write-ahead log back into the main file. The returned
         // cursor is closed at once, since only the side effect matters.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer one,
         // the file is left uncompacted.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }
}
