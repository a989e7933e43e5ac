/*
 * Stores the app's settings, high-score rankings and irregular verbs in one SQLite database, and
 * offers the reads and writes on them as methods. A caller builds the adapter with a Context and
 * then calls openDatabaseWritable or openDatabaseReadable. Either call creates the nested helper
 * and keeps its database in a static field, and every later query and insert goes through that
 * field. The helper builds the three tables from the CREATE TABLE strings on first open, and it
 * drops and rebuilds them when DATABASE_VERSION changes. Most read methods return a cursor already
 * moved to its first row when it has one, and the caller closes it; getRankAchieved closes its own
 * cursor and returns a number. populateTables fills an open writable database with starting
 * rankings and the verb list.
 */
package com.miberio.irregularverbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each public column constant holds the same name that the matching CREATE TABLE string spells out
 * by hand. A cursor column can therefore be found with getColumnIndexOrThrow using these
 * constants, but renaming a column means changing both the constant and the SQL string.
 */
public class DatabaseAdapter {
    
	/**
	 * The database file name handed to SQLiteOpenHelper. It is resolved against the Context that
	 * is passed to each new DatabaseHelper.
	 */
	public static final String DATABASE_NAME = "data.db";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file. A higher value
	 * makes it call onUpgrade, which here wipes every table, so a change to this value discards
	 * the user's settings and rankings on the next open.
	 */
	public static final int DATABASE_VERSION = 2;
	/**
	 * Key of the single settings row. updateSettings writes to it and getSettings reads it, so
	 * both methods act on the same row.
	 */
	public static final int iIdSettings = 1;

	/**
	 * COLUMN NAMES
	 */
	public static final String SETTINGS_ID = "_id";
	/**
	 * Settings columns hold integer codes; the schema makes each one NOT NULL with a default of 0.
	 */
	public static final String SETTINGS_DATE_FORMAT = "date_format";
	public static final String SETTINGS_TIME_FORMAT = "time_format";
	public static final String SETTINGS_GAME_MODE = "game_mode";
	public static final String SETTINGS_QUESTION_TYPE = "question_type";
	public static final String SETTINGS_SHOW_CORRECT_ANSWER = "show_correct_answer";

	/**
	 * The rankings table uses the same "_id" name as the other two tables. That is why getVerbs
	 * qualifies its id with the table name.
	 */
	public static final String RANKINGS_ID = "_id";
	public static final String RANKINGS_NAME = "name";
	public static final String RANKINGS_QUESTION_TYPE = "question_type";
	public static final String RANKINGS_SCORE = "score";
	/**
	 * Holds whole seconds since the Unix epoch, as written by addToRankings. Used as the
	 * tie-breaker in ranking order, where an earlier date sorts first.
	 */
	public static final String RANKINGS_DATE = "unix_date";
	/**
	 * "rank" is not a stored column. getRankAchieved uses it only as the alias for its COUNT
	 * expression so that it can read the result by name.
	 */
	public static final String RANKINGS_AS_RANK_ACHIEVED = "rank";

	/**
	 * Verb columns hold the English forms as display text. A form with variants is one
	 * comma-separated string, such as "Burnt, burned".
	 */
	public static final String VERBS_ID = "_id";
	public static final String VERBS_INFINITIVE = "infinitive";
	public static final String VERBS_PRESENT = "present";
	public static final String VERBS_SIMPLE_PAST = "simple_past";
	public static final String VERBS_PAST_PARTICIPLE = "past_participle";
	public static final String VERBS_THIRD_PERSON = "third_person";
	public static final String VERBS_GERUND = "gerund";
	/**
	 * There are ten translation slots, and the seed data fills only the first three. Queries never
	 * name one of them directly: they read whichever column GlobalApp.DB_VERB_TRANSLATION names.
	 */
	public static final String TRANSLATION_LANGUAGE_1 = "translation_language_1";
	public static final String TRANSLATION_LANGUAGE_2 = "translation_language_2";
	public static final String TRANSLATION_LANGUAGE_3 = "translation_language_3";
	public static final String TRANSLATION_LANGUAGE_4 = "translation_language_4";
	public static final String TRANSLATION_LANGUAGE_5 = "translation_language_5";
	public static final String TRANSLATION_LANGUAGE_6 = "translation_language_6";
	public static final String TRANSLATION_LANGUAGE_7 = "translation_language_7";
	public static final String TRANSLATION_LANGUAGE_8 = "translation_language_8";
	public static final String TRANSLATION_LANGUAGE_9 = "translation_language_9";
	public static final String TRANSLATION_LANGUAGE_10 = "translation_language_10";

	/**
	 * KEYWORDS / NAME FUNCTIONS
	 */
	public static final String RANDOM = "RANDOM()";
	public static final String DISTINCT = "DISTINCT";
	/**
	 * getVerbs appends this after each LIKE placeholder, so that each match follows SQLite's
	 * NOCASE collation.
	 */
	public static final String COLLATE_NOCASE = "COLLATE NOCASE";
	
	/**
	 * DATABASE TABLES
	 */
	public static final String TABLE_SETTINGS = "SETTINGS";
	/**
	 * These table names must match the names hard-coded in the CREATE TABLE strings below.
	 * onUpgrade drops tables by these constants while onCreate uses the strings.
	 */
	public static final String TABLE_RANKINGS = "RANKINGS";
	public static final String TABLE_VERBS = "VERBS";
	
	/**
	 * CREATE TABLE SETTINGS
	 */
	public static final String sCreateTableSettings =
			"CREATE TABLE SETTINGS (" +
			"_id INTEGER PRIMARY KEY NOT NULL, " +
			"date_format INTEGER NOT NULL DEFAULT 0, " +
			"time_format INTEGER NOT NULL DEFAULT 0, " +
			"game_mode INTEGER NOT NULL DEFAULT 0, " +
			"question_type INTEGER NOT NULL DEFAULT 0, " +
			"show_correct_answer INTEGER NOT NULL DEFAULT 0" +
			")";			
	
	/**
	 * CREATE TABLE RANKINGS
	 */
	public static final String sCreateTableRankings =
			"CREATE TABLE RANKINGS (" +
			"_id INTEGER PRIMARY KEY NOT NULL, " +
			"question_type INTEGER NOT NULL DEFAULT 0, " +
			"name TEXT NOT NULL DEFAULT '', " +
			"score INTEGER NOT NULL DEFAULT 0, " +
			"unix_date INTEGER NOT NULL DEFAULT 0" +
			")";
	
	/**
	 * CREATE TABLE VERBS
	 */
	public static final String sCreateTableVerbs =
			"CREATE TABLE VERBS (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"infinitive TEXT NOT NULL DEFAULT '', " +
			"present TEXT NOT NULL DEFAULT '', " +
			"simple_past TEXT NOT NULL DEFAULT '', " +
			"past_participle TEXT NOT NULL DEFAULT '', " +
			"third_person TEXT NOT NULL DEFAULT '', " +
			"gerund TEXT NOT NULL DEFAULT '', " +		
			"translation_language_1 TEXT NOT NULL DEFAULT '', " +
			"translation_language_2 TEXT NOT NULL DEFAULT '', " +
			"translation_language_3 TEXT NOT NULL DEFAULT '', " +
			"translation_language_4 TEXT NOT NULL DEFAULT '', " +
			"translation_language_5 TEXT NOT NULL DEFAULT '', " +
			"translation_language_6 TEXT NOT NULL DEFAULT '', " +
			"translation_language_7 TEXT NOT NULL DEFAULT '', " +
			"translation_language_8 TEXT NOT NULL DEFAULT '', " +
			"translation_language_9 TEXT NOT NULL DEFAULT '', " +
			"translation_language_10 TEXT NOT NULL DEFAULT ''" +
			")";
	
	/**
	 * DATABASE OBJECTS
	 */	
	private final Context myContext;
	/**
	 * A new helper replaces this one on every open call. closeDatabase closes only the most recent
	 * helper.
	 */
	private DatabaseHelper myDatabaseHelper;
	/**
	 * Static, so every DatabaseAdapter instance in the process shares one handle, and the last
	 * open call on any instance decides which handle that is. It stays null until an open method
	 * has run, so each query or insert method needs an open call first.
	 */
	private static SQLiteDatabase MySQLiteDatabase;
	
	// Class Constructor
	public DatabaseAdapter(Context context) {
		// The Context is kept only so that each open call can build a new DatabaseHelper from it.
		myContext = context;
	}
	
	/**
	 * getWritableDatabase creates the file and runs onCreate or onUpgrade when needed, then
	 * returns a handle that can write. Returning this allows chaining, as in new
	 * DatabaseAdapter(context).openDatabaseWritable().getSettings().
	 */
	public DatabaseAdapter openDatabaseWritable() throws SQLException {
		myDatabaseHelper = new DatabaseHelper(myContext);
		MySQLiteDatabase = myDatabaseHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * getReadableDatabase normally returns the same writable handle, but falls back to a read-only
	 * one when the database can't be opened for writing. In that case the update and insert
	 * methods here fail, because they share this handle.
	 */
	public DatabaseAdapter openDatabaseReadable() throws SQLException {
		myDatabaseHelper = new DatabaseHelper(myContext);
		MySQLiteDatabase = myDatabaseHelper.getReadableDatabase();
		return this;
	}
	
	/**
	 * Does nothing when no open method has run yet. Otherwise it closes the database of the latest
	 * helper.
	 */
	public void closeDatabase() {
		if (myDatabaseHelper != null)
			myDatabaseHelper.close();
	}
		
	/**
	 * SQLiteOpenHelper runs onCreate when the file has no schema yet, and onUpgrade when the
	 * stored version is lower than DATABASE_VERSION. It wraps each of these calls in a
	 * transaction, so a failing statement leaves the file unchanged.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			// A null CursorFactory makes queries return the platform's default cursor type.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The three tables don't reference one another, so the order of creation doesn't
			// matter. They start empty, and nothing in onCreate fills them.
			db.execSQL(sCreateTableSettings);
			db.execSQL(sCreateTableRankings);
			db.execSQL(sCreateTableVerbs);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every table is dropped, whatever oldVersion and newVersion are, so no row survives
			// an upgrade. IF EXISTS keeps the statement from failing when a table is missing.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RANKINGS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_VERBS);
			// Rebuilds the current schema through the same path that a fresh install uses. The new
			// tables are empty until populateTables runs.
			onCreate(db);
		}
		
	}
	
	/**
	 * Saves all five settings at once as an upsert on the row with id iIdSettings. The update runs
	 * first, and only when it touches no row is a new one inserted.
	 */
	public long updateSettings(int iDateFormat, int iTimeFormat, int iGameMode,
							   int iQuestionType, int iShowCorrectAnswer) {
		long lResult = 0;
		ContentValues AValues = new ContentValues();
		AValues.put(SETTINGS_DATE_FORMAT, iDateFormat);
		AValues.put(SETTINGS_TIME_FORMAT, iTimeFormat);
		AValues.put(SETTINGS_GAME_MODE, iGameMode);
		AValues.put(SETTINGS_QUESTION_TYPE, iQuestionType);
		AValues.put(SETTINGS_SHOW_CORRECT_ANSWER, iShowCorrectAnswer);
		// The where clause joins the constant id straight into the SQL, so no whereArgs are
		// needed. update returns the number of rows changed, which is 1 when the row exists and 0
		// before the first save.
		lResult = MySQLiteDatabase.update(TABLE_SETTINGS, AValues,
				SETTINGS_ID + " = " + iIdSettings, null);
		// No settings row updated yet: create it
		if (lResult == 0)
			lResult = MySQLiteDatabase.insert(TABLE_SETTINGS, null, AValues);
		// Returns 1 from the update, or the row id from the insert, or -1 when the insert fails.
		// On an empty table the first insert takes rowid 1, because _id is an INTEGER PRIMARY KEY,
		// so that row matches iIdSettings on later calls. For example, the first call gives 0 from
		// update and then 1 from insert, and each later call gives 1 from update.
		return lResult;
	}
	
	/**
	 * Returns a cursor with the settings row and its _id. Before updateSettings has ever run, the
	 * cursor is empty, so callers must check getCount before reading columns.
	 */
	public Cursor getSettings() {
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		String sTable = TABLE_SETTINGS;
		String[] asColumns = new String[] {
			SETTINGS_ID,
			SETTINGS_DATE_FORMAT,
			SETTINGS_TIME_FORMAT,
			SETTINGS_GAME_MODE,
			SETTINGS_QUESTION_TYPE,
			SETTINGS_SHOW_CORRECT_ANSWER
		};
		// The id is bound through a placeholder here, whereas updateSettings joins it into the SQL
		// text; both match the same row.
		String sSelection = SETTINGS_ID + " = ?";
		String[] asSelectionArgs = new String[] {String.valueOf(iIdSettings)};
		String sGroupBy = null;
		String sHaving = null;
		String sOrderBy = null;
		String sLimit = null;		
		ACursor = MySQLiteDatabase.query(sTable, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);
		// When a row exists the cursor is already on it, so the caller can read columns at once.
		// The caller owns the cursor and must close it.
		if (ACursor.getCount() > 0) ACursor.moveToFirst();
		return ACursor;
	}	
	
	/**
	 * Adds one score row for a question type, stamped with the current time. Returns the new _id,
	 * or -1 when the insert fails.
	 */
	public long addToRankings(int iQuestionType, String sName, double dScore) {
		// Dividing milliseconds by 1000 truncates to whole seconds; for example, 1000 ms and 1999
		// ms both become 1.
		long lUnixDate = System.currentTimeMillis() / 1000;
		ContentValues AValues = new ContentValues();
		AValues.put(RANKINGS_QUESTION_TYPE, iQuestionType);
		AValues.put(RANKINGS_NAME, sName);
		// The double goes into an INTEGER column. By SQLite's affinity rules a value with no
		// fraction, such as 2500.0, is stored as the integer 2500, and a value with a fraction
		// stays a real.
		AValues.put(RANKINGS_SCORE, dScore);
		AValues.put(RANKINGS_DATE, lUnixDate);
		// No _id is supplied, so SQLite assigns the next rowid. SQLiteDatabase.insert reports a
		// failure by returning -1 rather than throwing.
		return MySQLiteDatabase.insert(TABLE_RANKINGS, null, AValues);		
	}
	
	/**
	 * Inserts one verb with its five English forms and ten translation strings, and returns the
	 * new _id or -1. A null argument becomes SQL NULL, which breaks the NOT NULL constraint, so
	 * that insert returns -1; callers pass "" for an unused slot.
	 */
	public long addToVerbs(String sInfinitive,
						   String sPresent,
						   String sSimplePast,
						   String sPastParticiple,
						   String sThirdPerson,
						   String sGerund,
						   String sInfinitiveTranslationLanguage1,
						   String sInfinitiveTranslationLanguage2,
						   String sInfinitiveTranslationLanguage3,
						   String sInfinitiveTranslationLanguage4,
						   String sInfinitiveTranslationLanguage5,
						   String sInfinitiveTranslationLanguage6,
						   String sInfinitiveTranslationLanguage7,
						   String sInfinitiveTranslationLanguage8,
						   String sInfinitiveTranslationLanguage9,
						   String sInfinitiveTranslationLanguage10) {
		ContentValues AValues = new ContentValues();
		AValues.put(VERBS_INFINITIVE, sInfinitive);
		AValues.put(VERBS_PRESENT, sPresent);
		AValues.put(VERBS_SIMPLE_PAST, sSimplePast);
		AValues.put(VERBS_PAST_PARTICIPLE, sPastParticiple);
		AValues.put(VERBS_THIRD_PERSON, sThirdPerson);
		AValues.put(VERBS_GERUND, sGerund);
		AValues.put(TRANSLATION_LANGUAGE_1, sInfinitiveTranslationLanguage1);
		AValues.put(TRANSLATION_LANGUAGE_2, sInfinitiveTranslationLanguage2);
		AValues.put(TRANSLATION_LANGUAGE_3, sInfinitiveTranslationLanguage3);
		AValues.put(TRANSLATION_LANGUAGE_4, sInfinitiveTranslationLanguage4);
		AValues.put(TRANSLATION_LANGUAGE_5, sInfinitiveTranslationLanguage5);
		AValues.put(TRANSLATION_LANGUAGE_6, sInfinitiveTranslationLanguage6);
		AValues.put(TRANSLATION_LANGUAGE_7, sInfinitiveTranslationLanguage7);
		AValues.put(TRANSLATION_LANGUAGE_8, sInfinitiveTranslationLanguage8);
		AValues.put(TRANSLATION_LANGUAGE_9, sInfinitiveTranslationLanguage9);
		AValues.put(TRANSLATION_LANGUAGE_10, sInfinitiveTranslationLanguage10);
		// Because the id column is AUTOINCREMENT, ids start at 1 and are never reused. getVerbs
		// depends on this when it treats id 0 as meaning no verb.
		return MySQLiteDatabase.insert(TABLE_VERBS, null, AValues);		
	}

	/**
	 * Returns the top entries for one question type, with only the name, score and date columns.
	 */
	public Cursor getRankings(int iQuestionType) {
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		String sTable = TABLE_RANKINGS;
		String[] asColumns = new String[] {
			RANKINGS_NAME,
			RANKINGS_SCORE,
			RANKINGS_DATE
		};
		String sSelection = RANKINGS_QUESTION_TYPE + " = ?";
		String[] asSelectionArgs = new String[] {String.valueOf(iQuestionType)};
		String sGroupBy = null;
		String sHaving = null;
		// The highest score comes first, and equal scores keep the older entry ahead. For example,
		// two entries of 2000 dated 100 and 200 list the one dated 100 first.
		String sOrderBy = RANKINGS_SCORE + " DESC, " + RANKINGS_DATE + " ASC";
		// The number of rows is capped at GlobalApp.LIMIT_RANKINGS.
		String sLimit = String.valueOf(GlobalApp.LIMIT_RANKINGS);		
		ACursor = MySQLiteDatabase.query(sTable, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);
		// The cursor may be empty when no entry exists for this question type, so the caller
		// checks getCount and closes the cursor.
		if (ACursor.getCount() > 0) ACursor.moveToFirst();
		return ACursor;
	}
	
	/**
	 * Works out the 1-based place that dScore would take in a question type's ranking, by counting
	 * the stored scores that are strictly greater.
	 */
	public int getRankAchieved(int iQuestionType, double dScore) {
		int iRankAchieved = 0;		
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		String sTable = TABLE_RANKINGS;
		// An aggregate with no GROUP BY always yields exactly one row, so a question type with no
		// higher scores still returns one row with a count of 0.
		String[] asColumns = new String[] {"COUNT(" + RANKINGS_SCORE + ") AS " + RANKINGS_AS_RANK_ACHIEVED};
		String sSelection = RANKINGS_QUESTION_TYPE + " = ? AND " + RANKINGS_SCORE + " > ?";
		// The score is bound as text, such as "2000.0". Because the score column has numeric
		// affinity, SQLite turns that argument into a number before comparing, so the test is
		// numeric and not a string comparison.
		String[] asSelectionArgs = new String[] {String.valueOf(iQuestionType), String.valueOf(dScore)};
		String sGroupBy = null;
		String sHaving = null;
		// ORDER BY and LIMIT act on the single count row, so they have no effect on the result.
		String sOrderBy = RANKINGS_SCORE + " DESC, " + RANKINGS_DATE + " ASC";
		String sLimit = String.valueOf(GlobalApp.LIMIT_RANKINGS);		
		ACursor = MySQLiteDatabase.query(sTable, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);
		if (ACursor.getCount() > 0) {
			ACursor.moveToFirst();
			// The count is read by its alias and not by its position.
			iRankAchieved = ACursor.getInt(ACursor.getColumnIndexOrThrow(RANKINGS_AS_RANK_ACHIEVED));
		}
		// The cursor is closed here because only the int leaves this method.
		ACursor.close();
		// Rank is one more than the number of better scores
		iRankAchieved++;
		// Example with stored scores of 2500, 2000 and 1500. A score of 2000 counts one higher
		// score and returns 2, the same place as the stored 2000, since ties are not counted. A
		// score of 3000 counts none and returns 1, and a score of 1000 counts three and returns 4.
		return iRankAchieved;
	}
	
	/**
	 * Picks one of three queries. A non-zero iIdVerb wins and fetches that verb alone. Otherwise a
	 * non-empty sFilter runs a substring search, and an empty sFilter lists every verb. Results
	 * are always sorted by infinitive. sFilter is dereferenced whenever iIdVerb is 0, so it must
	 * not be null then.
	 */
	public Cursor getVerbs(int iIdVerb, String sFilter, boolean bExtendedList) {
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		String sTable = TABLE_VERBS;
		String[] asColumns = new String[] {
			VERBS_ID,
			VERBS_INFINITIVE,
			VERBS_PRESENT,
			VERBS_SIMPLE_PAST,
			VERBS_PAST_PARTICIPLE,
			VERBS_THIRD_PERSON,
			VERBS_GERUND,
			GlobalApp.DB_VERB_TRANSLATION
		};
		String sSelection = null;
		String[] asSelectionArgs = null;
		String sGroupBy = null;
		String sHaving = null;
		String sOrderBy = VERBS_INFINITIVE + " ASC";
		String sLimit = null;
		if (iIdVerb != 0) {
			// The id is qualified with the table name as VERBS._id.
			sSelection = TABLE_VERBS + "." + VERBS_ID + " = ?";
			asSelectionArgs = new String[] {String.valueOf(iIdVerb)};
		} else if (!sFilter.equalsIgnoreCase("")) {
			// The extended search looks in all six English forms and the translation column; the
			// basic search looks only in the infinitive and the translation.
			if (bExtendedList) {
				sSelection =
					VERBS_INFINITIVE + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					VERBS_PRESENT + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					VERBS_SIMPLE_PAST + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					VERBS_PAST_PARTICIPLE + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					VERBS_THIRD_PERSON + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					VERBS_GERUND + " LIKE ? " +	DatabaseAdapter.COLLATE_NOCASE + " OR " +
					GlobalApp.DB_VERB_TRANSLATION + " LIKE ? " + DatabaseAdapter.COLLATE_NOCASE;
				// There must be one argument for each "?" in the selection, seven here, or the
				// query fails. Wrapping the filter in % makes it a contains-match, so a % or _
				// inside sFilter also acts as a wildcard. For example, "burned" finds "To burn"
				// through its simple_past "Burnt, burned".
				asSelectionArgs = new String[] {
					"%" + sFilter + "%",
					"%" + sFilter + "%",
					"%" + sFilter + "%",
					"%" + sFilter + "%",
					"%" + sFilter + "%",
					"%" + sFilter + "%",
					"%" + sFilter + "%"
				};						
			} else {
				// For example, the filter "ring" matches the infinitives "To bring", "To ring",
				// "To spring" and "To wring", plus any row whose translation contains "ring".
				sSelection = VERBS_INFINITIVE + " LIKE ? " + DatabaseAdapter.COLLATE_NOCASE + " OR " +
							 GlobalApp.DB_VERB_TRANSLATION + " LIKE ? " + DatabaseAdapter.COLLATE_NOCASE;
				asSelectionArgs = new String[] {"%" + sFilter + "%", "%" + sFilter + "%"};
			}							
		}
		// When the selection is null, the query returns the whole table.
		ACursor = MySQLiteDatabase.query(sTable, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);
		// Like the other read methods, the cursor comes back on its first row when there is one,
		// and the caller must close it.
		if (ACursor.getCount() > 0) ACursor.moveToFirst();
		return ACursor;
	}
	
	/**
	 * Picks up to iLimit random verbs other than the one whose present form is sPresentVerb, the
	 * form GameActivity remembers of the verb it asked last; no two verbs share a present form.
	 * An empty value excludes nothing. If fewer other verbs exist than iLimit, fewer rows come back.
	 */
	public Cursor getCorrectQuestion(String sPresentVerb, int iLimit) {
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		String sTable = TABLE_VERBS;
		String[] asColumns = new String[] {
			VERBS_ID,
			VERBS_INFINITIVE,
			VERBS_PRESENT,
			VERBS_SIMPLE_PAST,
			VERBS_PAST_PARTICIPLE,
			VERBS_THIRD_PERSON,
			VERBS_GERUND,
			GlobalApp.DB_VERB_TRANSLATION
		};
		// The match is exact and case-sensitive, and it covers the whole stored present form, such
		// as "Be, am, are". A null sPresentVerb can't be bound, because Android rejects null bind
		// arguments with an IllegalArgumentException.
		String sSelection = VERBS_PRESENT + " != ?";
		String[] asSelectionArgs = new String[] {sPresentVerb};
		String sGroupBy = null;
		String sHaving = null;
		// ORDER BY RANDOM() shuffles the rows on each call, so the LIMIT takes a new random sample
		// every time.
		String sOrderBy = RANDOM;
		String sLimit = String.valueOf(iLimit);
		ACursor = MySQLiteDatabase.query(sTable, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);
		if (ACursor.getCount() > 0) ACursor.moveToFirst();
		return ACursor;
	}
	
	/**
	 * Returns up to iFakeCount distinct values in random order, or fewer when the table does not
	 * hold enough different values. Values equal to sExclude are left out so the right answer is
	 * not offered as a fake. The match is exact and case-sensitive under SQLite's default BINARY
	 * collation, and it covers the whole stored string, so "Burnt" does not exclude "Burnt,
	 * burned". A question type other than 1 to 4 leaves columns and selection null, and the
	 * query then returns whole random rows with nothing excluded.
	 */
	public Cursor getRandomFakeRecords(int iQuestionType, int iRandomSound, String sExclude, int iFakeCount) {
		Cursor ACursor = null;
		GlobalApp.getFieldsForCurrentLocale();
		// DISTINCT applies to the selected columns only. Because each branch selects a single
		// column, the same form stored on two verbs is offered once.
		boolean bDistinct = true;
		String sTables = TABLE_VERBS;
		String[] asColumns = null;
		String sSelection = null;
		String[] asSelectionArgs = null;
		String sGroupBy = null;
		String sHaving = null;
		String sOrderBy = RANDOM;
		// The limit counts distinct values, not rows.
		String sLimit = String.valueOf(iFakeCount);		
		// Each of the three tense branches selects one column and excludes by that same column.
		switch (iQuestionType) {
		case GlobalApp.QUESTION_TYPE_VERB_PRESENT:
			// Present
			asColumns = new String[] {VERBS_PRESENT};
			sSelection = VERBS_PRESENT + " != ?";
			asSelectionArgs = new String[] {sExclude};
			break;
		case GlobalApp.QUESTION_TYPE_VERB_SIMPLE_PAST:
			// Simple Past
			asColumns = new String[] {VERBS_SIMPLE_PAST};
			sSelection = VERBS_SIMPLE_PAST + " != ?";
			asSelectionArgs = new String[] {sExclude};			
			break;
		case GlobalApp.QUESTION_TYPE_VERB_PAST_PARTICIPLE:
			// Past participle
			asColumns = new String[] {VERBS_PAST_PARTICIPLE};
			sSelection = VERBS_PAST_PARTICIPLE + " != ?";
			asSelectionArgs = new String[] {sExclude};				
			break;
		// In the listening branch the column shown depends on iRandomSound, but the exclusion
		// tests the present column. This drops the asked verb's whole row, so its form in the
		// chosen column can't come back. The same string stored on another verb's row can still
		// appear.
		case GlobalApp.QUESTION_TYPE_VERB_LISTENING:
			// Column chosen by sound type
			String sColumnName = "";
			switch (iRandomSound) {
			case GlobalApp.SOUND_TYPE_PRESENT:
				sColumnName = VERBS_PRESENT;
				break;
			case GlobalApp.SOUND_TYPE_SIMPLE_PAST:
				sColumnName = VERBS_SIMPLE_PAST;
				break;
			case GlobalApp.SOUND_TYPE_PAST_PARTICIPLE:
				sColumnName = VERBS_PAST_PARTICIPLE;
				break;
			case GlobalApp.SOUND_TYPE_THIRD_PERSON:
				sColumnName = VERBS_THIRD_PERSON;
				break;				
			case GlobalApp.SOUND_TYPE_GERUND:
				sColumnName = VERBS_GERUND;
				break;				
			default:
				break;
			}
			// The single selected column comes from the sound type chosen above.
			asColumns = new String[] {sColumnName};
			sSelection = VERBS_PRESENT + " != ?";
			asSelectionArgs = new String[] {sExclude};
			break;
		}
		// This overload takes the distinct flag as its first argument and adds SELECT DISTINCT to
		// the query. sExclude must not be null in the branches that bind it.
		ACursor = MySQLiteDatabase.query(bDistinct, sTables, asColumns, sSelection, asSelectionArgs, sGroupBy, sHaving, sOrderBy, sLimit);		
		// The cursor comes back positioned on its first value when there is one, and the caller
		// closes it.
		if (ACursor.getCount() > 0) ACursor.moveToFirst();
		return ACursor;		
	}
	
	/**
	 * Seeds an empty, writable database. First come three ranking rows for each question type from
	 * 0 to 4, then the whole verb list. Each call inserts every row again without checking for
	 * existing ones, so a second call doubles the rankings and the verbs.
	 */
	public void populateTables() {
		
		// Rankings initial records, by question type
		addToRankings(0, "The Master", 2500);
		// Each question type starts with scores of 2500, 2000 and 1500. A player therefore needs
		// more than 2500 for first place: with a score of 2400, getRankAchieved counts one higher
		// score and returns 2.
		addToRankings(0, "Wendy", 2000);
		addToRankings(0, "Ivo", 1500);
		addToRankings(1, "The Master", 2500);
		addToRankings(1, "Ivo", 2000);
		addToRankings(1, "Lena", 1500);
		addToRankings(2, "The Master", 2500);
		addToRankings(2, "Tomas", 2000);
		addToRankings(2, "Rafa", 1500);
		addToRankings(3, "The Master", 2500);
		addToRankings(3, "Lena", 2000);
		addToRankings(3, "Tomas", 1500);
		addToRankings(4, "The Master", 2500);
		addToRankings(4, "Rafa", 2000);
		addToRankings(4, "Lena", 1500);
		
		// Irregular Verbs Insert
		addToVerbs("To arise", "Arise", "Arose", "Arisen", "Arises", "Arising", "Surgir, levantarse", "Survenir", "Hervorgehen, sich ergeben", "", "", "", "", "", "", "");
		// On a fresh table these rows take ids 1, 2, 3 and onward in the order of the calls here.
		// The order is not fully alphabetical ("To forget" comes before "To forecast"), which is
		// harmless because getVerbs sorts by infinitive. Each row fills only the first three
		// translation slots and leaves the other seven as empty strings.
		addToVerbs("To awake", "Awake", "Awoke", "Awoken", "Awakes", "Awaking", "Despertarse", "S'éveiller", "Erwachen", "", "", "", "", "", "", "");
		// A form with alternatives is stored as one string. Exact-match queries compare the whole
		// text "Be, am, are", while the LIKE search in getVerbs also finds it by "are".
		addToVerbs("To be", "Be, am, are", "Was, were", "Been", "Is", "Being", "Ser, estar", "Être", "Sein", "", "", "", "", "", "", "");
		addToVerbs("To bear", "Bear", "Bore", "Borne, born", "Bears", "Bearing", "Soportar, dar a luz", "Porter", "Ausbringen, ausüben", "", "", "", "", "", "", "");
		addToVerbs("To beat", "Beat", "Beat", "Beaten", "Beats", "Beating", "Golpear, vencer", "Battre", "Schlagen, besiegen", "", "", "", "", "", "", "");
		addToVerbs("To become", "Become", "Became", "Become", "Becomes", "Becoming", "Llegar a ser, convertirse", "Devenir", "Werden", "", "", "", "", "", "", "");
		addToVerbs("To begin", "Begin", "Began", "Begun", "Begins", "Beginning", "Empezar", "Commencer", "Beginnen, anfangen", "", "", "", "", "", "", "");
		addToVerbs("To bend", "Bend", "Bent", "Bent", "Bends", "Bending", "Doblar, inclinarse", "Courber", "Abbiegen", "", "", "", "", "", "", "");
		addToVerbs("To bet", "Bet", "Bet", "Bet", "Bets", "Betting", "Apostar", "Parier", "Wetten", "", "", "", "", "", "", "");
		addToVerbs("To bid", "Bid", "Bid", "Bid", "Bids", "Bidding", "Pujar", "Offrir, ordonner", "Bieten", "", "", "", "", "", "", "");
		addToVerbs("To bind", "Bind", "Bound", "Bound", "Binds", "Binding", "Atar, encuadernar", "Lier", "Binden, abbinden", "", "", "", "", "", "", "");
		addToVerbs("To bite", "Bite", "Bit", "Bitten", "Bites", "Biting", "Morder", "Mordre", "Beißen", "", "", "", "", "", "", "");
		addToVerbs("To bleed", "Bleed", "Bled", "Bled", "Bleeds", "Bleeding", "Sangrar", "Saigner", "Bluten", "", "", "", "", "", "", "");
		addToVerbs("To blow", "Blow", "Blew", "Blown", "Blows", "Blowing", "Soplar", "Souffler", "Blasen, wehen", "", "", "", "", "", "", "");
		addToVerbs("To break", "Break", "Broke", "Broken", "Breaks", "Breaking", "Romper", "Casser", "(zer)brechen, kaputt machen", "", "", "", "", "", "", "");
		addToVerbs("To breed", "Breed", "Bred", "Bred", "Breeds", "Breeding", "Reproducirse, criar", "Élever", "Brüten, züchten", "", "", "", "", "", "", "");
		addToVerbs("To bring", "Bring", "Brought", "Brought", "Brings", "Bringing", "Traer", "Apporter", "Bringen", "", "", "", "", "", "", "");
		addToVerbs("To broadcast", "Broadcast", "Broadcast", "Broadcast", "Broadcasts", "Broadcasting", "Emitir", "Diffuser", "Senden, ausstrahlen, übertragen", "", "", "", "", "", "", "");
		addToVerbs("To build", "Build", "Built", "Built", "Builds", "Building", "Construir", "Construire", "Bauen", "", "", "", "", "", "", "");
		// Both tense columns hold "Burnt, burned" as a single value, so a fake-answer query shows
		// it as one option and not as two.
		addToVerbs("To burn", "Burn", "Burnt, burned", "Burnt, burned", "Burns", "Burning", "Quemar", "Brûler", "(ver)brennen", "", "", "", "", "", "", "");
		addToVerbs("To burst", "Burst", "Burst", "Burst", "Bursts", "Bursting", "Estallar", "Éclater", "Platzen, aufplatzen", "", "", "", "", "", "", "");
		addToVerbs("To buy", "Buy", "Bought", "Bought", "Buys", "Buying", "Comprar", "Acheter", "Kaufen", "", "", "", "", "", "", "");
		addToVerbs("To cast", "Cast", "Cast", "Cast", "Casts", "Casting", "Arrojar, lanzar, echar", "Jeter", "Jmdm. eine rolle geben, arbeiten", "", "", "", "", "", "", "");
		addToVerbs("To catch", "Catch", "Caught", "Caught", "Catches", "Catching", "Coger, atrapar", "Attraper", "Fangen", "", "", "", "", "", "", "");
		addToVerbs("To choose", "Choose", "Chose", "Chosen", "Chooses", "Choosing", "Elegir", "Choisir", "Wählen", "", "", "", "", "", "", "");
		addToVerbs("To cling", "Cling", "Clung", "Clung", "Clings", "Clinging", "Aferrarse, agarrarse", "S'accrocher", "An etw. festhalten, hängen", "", "", "", "", "", "", "");
		addToVerbs("To come", "Come", "Came", "Come", "Comes", "Coming", "Venir", "Venir", "Kommen", "", "", "", "", "", "", "");
		addToVerbs("To cost", "Cost", "Cost", "Cost", "Costs", "Costing", "Costar", "Coûter", "Kosten", "", "", "", "", "", "", "");
		addToVerbs("To creep", "Creep", "Crept", "Crept", "Creeps", "Creeping", "Arrastrase, reptar", "Ramper", "Kriechen, schleichen", "", "", "", "", "", "", "");
		addToVerbs("To cut", "Cut", "Cut", "Cut", "Cuts", "Cutting", "Cortar", "Couper", "Schneiden", "", "", "", "", "", "", "");
		addToVerbs("To deal", "Deal", "Dealt", "Dealt", "Deals", "Dealing", "Tratar", "Distribuer, traiter de", "Etw. austeilen", "", "", "", "", "", "", "");
		addToVerbs("To dig", "Dig", "Dug", "Dug", "Digs", "Digging", "Cavar, excavar", "Creuser", "Graben", "", "", "", "", "", "", "");
		addToVerbs("To do", "Do", "Did", "Done", "Does", "Doing", "Hacer", "Faire", "Tun", "", "", "", "", "", "", "");
		addToVerbs("To draw", "Draw", "Drew", "Drawn", "Draws", "Drawing", "Dibujar", "Dessiner, tirer", "Zeichnen", "", "", "", "", "", "", "");
		addToVerbs("To dream", "Dream", "Dreamt, dreamed", "Dreamt, dreamed", "Dreams", "Dreaming", "Soñar", "Rêver", "Träumen", "", "", "", "", "", "", "");
		addToVerbs("To drink", "Drink", "Drank", "Drunk", "Drinks", "Drinking", "Beber", "Boire", "Trinken", "", "", "", "", "", "", "");
		addToVerbs("To drive", "Drive", "Drove", "Driven", "Drives", "Driving", "Conducir", "Conduire", "Fahren", "", "", "", "", "", "", "");
		addToVerbs("To dwell", "Dwell", "Dwelt, dwelled", "Dwelt, dwelled", "Dwells", "Dwelling", "Morar, habitar", "Résider", "Wohnen, hausen", "", "", "", "", "", "", "");
		addToVerbs("To eat", "Eat", "Ate", "Eaten", "Eats", "Eating", "Comer", "Manger", "Essen", "", "", "", "", "", "", "");
		addToVerbs("To fall", "Fall", "Fell", "Fallen", "Falls", "Falling", "Caer", "Tomber", "Fallen", "", "", "", "", "", "", "");
		addToVerbs("To feed", "Feed", "Fed", "Fed", "Feeds", "Feeding", "Alimentar", "Nourrir", "Füttern", "", "", "", "", "", "", "");
		addToVerbs("To feel", "Feel", "Felt", "Felt", "Feels", "Feeling", "Sentir", "Sentir", "Fühlen", "", "", "", "", "", "", "");
		addToVerbs("To fight", "Fight", "Fought", "Fought", "Fights", "Fighting", "Luchar", "Combattre", "(be)kämpfen", "", "", "", "", "", "", "");
		addToVerbs("To find", "Find", "Found", "Found", "Finds", "Finding", "Encontrar", "Trouver", "Finden", "", "", "", "", "", "", "");
		addToVerbs("To fit", "Fit", "Fit", "Fit", "Fits", "Fitting", "Encajar, ajustar", "S'adapter", "Passen", "", "", "", "", "", "", "");
		addToVerbs("To flee", "Flee", "Fled", "Fled", "Flees", "Fleeing", "Huir", "Fuir", "Flüchten", "", "", "", "", "", "", "");
		addToVerbs("To fly", "Fly", "Flew", "Flown", "Flies", "Flying", "Volar", "Voler", "Fliegen", "", "", "", "", "", "", "");
		addToVerbs("To forbid", "Forbid", "Forbade", "Forbidden", "Forbids", "Forbidding", "Prohibir", "Interdire", "Verbieten", "", "", "", "", "", "", "");
		addToVerbs("To forget", "Forget", "Forgot", "Forgotten", "Forgets", "Forgetting", "Olvidar", "Oublier", "Vergessen", "", "", "", "", "", "", "");
		addToVerbs("To forecast", "Forecast", "Forecast", "Forecast", "Forecasts", "Forecasting", "Prever, predecir", "Prévoir", "Hochrechnen, prognostizieren", "", "", "", "", "", "", "");
		addToVerbs("To forgive", "Forgive", "Forgave", "Forgiven", "Forgives", "Forgiving", "Perdonar", "Pardonner", "Vergeben", "", "", "", "", "", "", "");
		addToVerbs("To freeze", "Freeze", "Froze", "Frozen", "Freezes", "Freezing", "Congelar, congelarse", "Geler", "Frieren", "", "", "", "", "", "", "");
		addToVerbs("To get", "Get", "Got", "Got, gotten", "Gets", "Getting", "Conseguir, obtener", "Obtenir", "Bekommen", "", "", "", "", "", "", "");
		addToVerbs("To give", "Give", "Gave", "Given", "Gives", "Giving", "Dar", "Donner", "Geben, schenken", "", "", "", "", "", "", "");
		addToVerbs("To go", "Go", "Went", "Gone", "Goes", "Going", "Ir", "Aller", "Gehen, fahren", "", "", "", "", "", "", "");
		addToVerbs("To grind", "Grind", "Ground", "Ground", "Grinds", "Grinding", "Moler", "Moudre", "Abschleifen, glätten", "", "", "", "", "", "", "");
		addToVerbs("To grow", "Grow", "Grew", "Grown", "Grows", "Growing", "Crecer, cultivar", "Augmenter, grandir", "Wachsen, anbauen", "", "", "", "", "", "", "");
		addToVerbs("To hang", "Hang", "Hung", "Hung", "Hangs", "Hanging", "Colgar", "Pendre", "(auf) hängen", "", "", "", "", "", "", "");
		addToVerbs("To have", "Have", "Had", "Had", "Has", "Having", "Haber, tener", "Avoir", "Haben", "", "", "", "", "", "", "");
		addToVerbs("To hear", "Hear", "Heard", "Heard", "Hears", "Hearing", "Oir", "Entendre", "Hören", "", "", "", "", "", "", "");
		addToVerbs("To hide", "Hide", "Hid", "Hidden", "Hides", "Hiding", "Esconder", "Cacher", "(sich)verstecken", "", "", "", "", "", "", "");
		addToVerbs("To hit", "Hit", "Hit", "Hit", "Hits", "Hitting", "Golpear", "Frapper", "Schlagen, treffen", "", "", "", "", "", "", "");
		addToVerbs("To hold", "Hold", "Held", "Held", "Holds", "Holding", "Agarrar, sostener", "Tenir", "Halten", "", "", "", "", "", "", "");
		addToVerbs("To hurt", "Hurt", "Hurt", "Hurt", "Hurts", "Hurting", "Herir", "Blesser", "Verletzen, weh tun", "", "", "", "", "", "", "");
		addToVerbs("To keep", "Keep", "Kept", "Kept", "Keeps", "Keeping", "Guardar", "Garder", "(be)halten, einhalten", "", "", "", "", "", "", "");
		addToVerbs("To kneel", "Kneel", "Knelt", "Knelt", "Kneels", "Kneeling", "Arrodillarse", "S'agenouiller", "Knien, hinknien", "", "", "", "", "", "", "");
		addToVerbs("To knit", "Knit", "Knit", "Knit", "Knits", "Knitting", "Hacer punto, tejer", "Tricoter", "Stricken", "", "", "", "", "", "", "");
		addToVerbs("To know", "Know", "Knew", "Known", "Knows", "Knowing", "Saber, conocer", "Connaître, savoir", "Kennen, wissen, erkennen", "", "", "", "", "", "", "");
		addToVerbs("To lay", "Lay", "Laid", "Laid", "Lays", "Laying", "Poner", "Étendre, poser", "Legen, setzen, stellen", "", "", "", "", "", "", "");
		addToVerbs("To lead", "Lead", "Led", "Led", "Leads", "Leading", "Dirigir", "Mener", "Führen, leiten", "", "", "", "", "", "", "");
		addToVerbs("To leap", "Leap", "Leapt", "Leapt", "Leaps", "Leaping", "Brincar, saltar", "Sauter", "Springen, hervorspringen", "", "", "", "", "", "", "");
		addToVerbs("To learn", "Learn", "Learnt, learned", "Learnt, learned", "Learns", "Learning", "Aprender", "Apprendre", "Lernen", "", "", "", "", "", "", "");
		addToVerbs("To leave", "Leave", "Left", "Left", "Leaves", "Leaving", "Dejar, irse de", "Quitter", "Weggehen, verlassen", "", "", "", "", "", "", "");
		addToVerbs("To lend", "Lend", "Lent", "Lent", "Lends", "Lending", "Prestar", "Prêter", "(ver- ,aus)leihen", "", "", "", "", "", "", "");
		addToVerbs("To let", "Let", "Let", "Let", "Lets", "Letting", "Permitir, dejar", "Laisser, louer", "(zu)lassen", "", "", "", "", "", "", "");
		addToVerbs("To lie", "Lie", "Lay", "Lain", "Lies", "Lying", "Echarse, tumbarse", "Être allongé, être couché", "Liegen", "", "", "", "", "", "", "");
		addToVerbs("To light", "Light", "Lit", "Lit", "Lights", "Lighting", "Encender", "Allumer", "Anmachen, anzünden", "", "", "", "", "", "", "");
		addToVerbs("To lose", "Lose", "Lost", "Lost", "Loses", "Losing", "Perder", "Perdre", "Verlieren", "", "", "", "", "", "", "");
		addToVerbs("To make", "Make", "Made", "Made", "Makes", "Making", "Hacer, fabricar", "Faire", "Machen", "", "", "", "", "", "", "");
		addToVerbs("To mean", "Mean", "Meant", "Meant", "Means", "Meaning", "Significar, querer decir", "Signifier, vouloir dire", "Meinen, bedeuten", "", "", "", "", "", "", "");
		addToVerbs("To meet", "Meet", "Met", "Met", "Meets", "Meeting", "Encontrar, reunirse, conocer a", "Rencontrer", "(sich) treffen, kennenlernen", "", "", "", "", "", "", "");
		addToVerbs("To mistake", "Mistake", "Mistook", "Mistaken", "Mistakes", "Mistaking", "Equivocarse, interpretar mal", "Se tromper", "Verwechseln", "", "", "", "", "", "", "");
		addToVerbs("To overcome", "Overcome", "Overcame", "Overcome", "Overcomes", "Overcoming", "Superar, vencer", "Surmonter", "Überwinden", "", "", "", "", "", "", "");
		addToVerbs("To overtake", "Overtake", "Overtook", "Overtaken", "Overtakes", "Overtaking", "Adelantar", "Dépasser", "Überholen", "", "", "", "", "", "", "");
		addToVerbs("To pay", "Pay", "Paid", "Paid", "Pays", "Paying", "Pagar", "Payer", "(be)zahlen", "", "", "", "", "", "", "");
		addToVerbs("To put", "Put", "Put", "Put", "Puts", "Putting", "Colocar, poner", "Mettre, poser", "Stellen, setzen, legen", "", "", "", "", "", "", "");
		addToVerbs("To read", "Read", "Read", "Read", "Reads", "Reading", "Leer", "Lire", "(vor)lesen", "", "", "", "", "", "", "");
		addToVerbs("To ride", "Ride", "Rode", "Ridden", "Rides", "Riding", "Montar", "Aller à cheval, aller à vélo", "Reiten, (rad)fahren", "", "", "", "", "", "", "");
		addToVerbs("To ring", "Ring", "Rang", "Rung", "Rings", "Ringing", "Sonar", "Sonner", "Klingeln", "", "", "", "", "", "", "");
		addToVerbs("To rise", "Rise", "Rose", "Risen", "Rises", "Rising", "Levantarse", "Se lever, s'élever", "Steigen", "", "", "", "", "", "", "");
		addToVerbs("To run", "Run", "Ran", "Run", "Runs", "Running", "Correr", "Courir", "Rennen", "", "", "", "", "", "", "");
		addToVerbs("To say", "Say", "Said", "Said", "Says", "Saying", "Decir", "Dire", "Sagen", "", "", "", "", "", "", "");
		addToVerbs("To see", "See", "Saw", "Seen", "Sees", "Seeing", "Ver", "Voir", "Sehen", "", "", "", "", "", "", "");
		addToVerbs("To seek", "Seek", "Sought", "Sought", "Seeks", "Seeking", "Buscar", "Chercher", "Suchen, ermitteln", "", "", "", "", "", "", "");
		addToVerbs("To sell", "Sell", "Sold", "Sold", "Sells", "Selling", "Vender", "Vendre", "Verkaufen", "", "", "", "", "", "", "");
		addToVerbs("To send", "Send", "Sent", "Sent", "Sends", "Sending", "Enviar", "Envoyer", "Schicken, senden", "", "", "", "", "", "", "");
		addToVerbs("To set", "Set", "Set", "Set", "Sets", "Setting", "Establecer, ajustar, fijar, poner", "Fixer, placer", "Stellen, setzen, legen", "", "", "", "", "", "", "");
		addToVerbs("To sew", "Sew", "Sewed", "Sewed, sewn", "Sews", "Sewing", "Coser", "Coudre", "Nähen", "", "", "", "", "", "", "");
		addToVerbs("To shake", "Shake", "Shook", "Shaken", "Shakes", "Shaking", "Agitar, sacudir", "Secouer", "Schütteln, zittern", "", "", "", "", "", "", "");
		addToVerbs("To shear", "Shear", "Shore", "Shorn", "Shears", "Shearing", "Esquilar", "Cisailler, tondre", "Abkanten, abscheren", "", "", "", "", "", "", "");
		addToVerbs("To shine", "Shine", "Shone", "Shone", "Shines", "Shining", "Brillar, resplandecer", "Briller", "Scheinen", "", "", "", "", "", "", "");
		addToVerbs("To shoot", "Shoot", "Shot", "Shot", "Shoots", "Shooting", "Disparar", "Tirer", "(er)schießen", "", "", "", "", "", "", "");
		addToVerbs("To show", "Show", "Showed", "Shown", "Shows", "Showing", "Mostrar", "Montrer", "Zeigen", "", "", "", "", "", "", "");
		addToVerbs("To shrink", "Shrink", "Shrank", "Shrunk", "Shrinks", "Shrinking", "Encogerse", "Rétrécir", "Schrumpfen, eingehen", "", "", "", "", "", "", "");
		addToVerbs("To shut", "Shut", "Shut", "Shut", "Shuts", "Shutting", "Cerrar", "Fermer", "Schließen", "", "", "", "", "", "", "");
		addToVerbs("To sing", "Sing", "Sang", "Sung", "Sings", "Singing", "Cantar", "Chanter", "Singen", "", "", "", "", "", "", "");
		addToVerbs("To sink", "Sink", "Sank", "Sunk", "Sinks", "Sinking", "Hundir, sumirse", "Sombrer", "Sinken", "", "", "", "", "", "", "");
		addToVerbs("To sit", "Sit", "Sat", "Sat", "Sits", "Sitting", "Sentarse", "Être assis", "Sitzen", "", "", "", "", "", "", "");
		addToVerbs("To sleep", "Sleep", "Slept", "Slept", "Sleeps", "Sleeping", "Dormir", "Dormir", "Schlafen", "", "", "", "", "", "", "");
		addToVerbs("To slide", "Slide", "Slid", "Slid", "Slides", "Sliding", "Deslizar, resbalar", "Glisser", "Abgleiten, abrutschen", "", "", "", "", "", "", "");
		addToVerbs("To smell", "Smell", "Smelt", "Smelt", "Smells", "Smelling", "Oler", "Sentir", "Riechen", "", "", "", "", "", "", "");
		addToVerbs("To sow", "Sow", "Sowed", "Sowed, sown", "Sows", "Sowing", "Sembrar", "Semer", "Sähen", "", "", "", "", "", "", "");
		addToVerbs("To speak", "Speak", "Spoke", "Spoken", "Speaks", "Speaking", "Hablar", "Parler", "Sprechen", "", "", "", "", "", "", "");
		addToVerbs("To speed", "Speed", "Sped", "Sped", "Speeds", "Speeding", "Acelerar", "Aller vite", "Eilen, schnell fahren", "", "", "", "", "", "", "");
		addToVerbs("To spell", "Spell", "Spelt", "Spelt", "Spells", "Spelling", "Deletrear", "Épeler", "Buchstabieren", "", "", "", "", "", "", "");
		addToVerbs("To spend", "Spend", "Spent", "Spent", "Spends", "Spending", "Pasar, gastar", "Dépenser, passer (son temps)", "Verbringen, ausgeben (geld)", "", "", "", "", "", "", "");
		addToVerbs("To spill", "Spill", "Spilt, spilled", "Spilt, spilled", "Spills", "Spilling", "Derramar", "Renverser", "Auslaufen, ausschütten", "", "", "", "", "", "", "");
		addToVerbs("To spin", "Spin", "Spun", "Spun", "Spins", "Spinning", "Hilar", "Essorer, tourner", "Drehen, kreiseln", "", "", "", "", "", "", "");
		addToVerbs("To spit", "Spit", "Spat", "Spat", "Spits", "Spitting", "Escupir", "Cracher", "Fauchen, speien, spucken", "", "", "", "", "", "", "");
		addToVerbs("To split", "Split", "Split", "Split", "Splits", "Splitting", "Dividir, partir", "Fendre, séparer", "Teilen, spalten", "", "", "", "", "", "", "");
		addToVerbs("To spoil", "Spoil", "Spoilt, spoiled", "Spoilt, spoiled", "Spoils", "Spoiling", "Estropear, echar a perder", "Gâcher", "Verderben, verschandeln", "", "", "", "", "", "", "");
		addToVerbs("To spread", "Spread", "Spread", "Spread", "Spreads", "Spreading", "Propagar, extender, difundir", "Étaler, se répandre", "(sich) ausbreiten", "", "", "", "", "", "", "");
		addToVerbs("To spring", "Spring", "Sprang", "Sprung", "Springs", "Springing", "Brotar, brincar", "Bondir", "Abfedern, federn", "", "", "", "", "", "", "");
		addToVerbs("To stand", "Stand", "Stood", "Stood", "Stands", "Standing", "Estar de pie", "Être debout", "Stehen", "", "", "", "", "", "", "");
		addToVerbs("To steal", "Steal", "Stole", "Stolen", "Steals", "Stealing", "Robar", "Dérober", "Stehlen, klauen", "", "", "", "", "", "", "");
		addToVerbs("To stick", "Stick", "Stuck", "Stuck", "Sticks", "Sticking", "Pegar, adherir", "Coller", "Anheften, befestigen", "", "", "", "", "", "", "");
		addToVerbs("To sting", "Sting", "Stung", "Stung", "Stings", "Stinging", "Picar, punzar", "Piquer", "Stechen", "", "", "", "", "", "", "");
		addToVerbs("To stink", "Stink", "Stank, stunk", "Stunk", "Stinks", "Stinking", "Apestar, oler mal, heder", "Sentir mauvais", "Stinken", "", "", "", "", "", "", "");
		addToVerbs("To stride", "Stride", "Strode", "Stridden", "Strides", "Striding", "Dar zancadas", "Arpenter", "Schreiten", "", "", "", "", "", "", "");
		addToVerbs("To strike", "Strike", "Struck", "Struck", "Strikes", "Striking", "Golpear", "Frapper", "Schlagen, anzünden, streiken", "", "", "", "", "", "", "");
		addToVerbs("To strive", "Strive", "Strove", "Striven", "Strives", "Striving", "Esforzarse, luchar", "S'efforcer", "Sich anstrengen / bemühen", "", "", "", "", "", "", "");
		addToVerbs("To swear", "Swear", "Swore", "Sworn", "Swears", "Swearing", "Jurar", "Jurer", "Schwören", "", "", "", "", "", "", "");
		addToVerbs("To sweat", "Sweat", "Sweat", "Sweat", "Sweats", "Sweating", "Sudar", "Transpirer, suer", "Schwitzen", "", "", "", "", "", "", "");
		addToVerbs("To sweep", "Sweep", "Swept", "Swept", "Sweeps", "Sweeping", "Barrer", "Balayer", "Kehren, fegen", "", "", "", "", "", "", "");
		addToVerbs("To swell", "Swell", "Swelled", "Swollen", "Swells", "Swelling", "Hinchar, aumentar", "Enfler", "(an)schwellen", "", "", "", "", "", "", "");
		addToVerbs("To swim", "Swim", "Swam", "Swum", "Swims", "Swimming", "Nadar", "Nager", "Schwimmen", "", "", "", "", "", "", "");
		addToVerbs("To swing", "Swing", "Swung", "Swung", "Swings", "Swinging", "Oscilar, balancear", "Balancer", "Schaukeln, schwingen, sich drehen", "", "", "", "", "", "", "");
		addToVerbs("To take", "Take", "Took", "Taken", "Takes", "Taking", "Tomar, llevar", "Prendre", "(mit)nehmen", "", "", "", "", "", "", "");
		addToVerbs("To teach", "Teach", "Taught", "Taught", "Teaches", "Teaching", "Enseñar", "Enseigner", "Unterrichten, lehren", "", "", "", "", "", "", "");
		addToVerbs("To tear", "Tear", "Tore", "Torn", "Tears", "Tearing", "Rasgar, arrancar, desgarrar", "Déchirer", "Auseinanderreißen, tränen", "", "", "", "", "", "", "");
		addToVerbs("To tell", "Tell", "Told", "Told", "Tells", "Telling", "Decir, contar", "Dire, raconter", "Sagen, nennen, erzählen", "", "", "", "", "", "", "");
		addToVerbs("To think", "Think", "Thought", "Thought", "Thinks", "Thinking", "Pensar", "Penser", "Meinen, denken", "", "", "", "", "", "", "");
		addToVerbs("To tread", "Tread", "Trod", "Trodden", "Treads", "Treading", "Pisar", "Marcher sur", "Treten", "", "", "", "", "", "", "");
		addToVerbs("To throw", "Throw", "Threw", "Thrown", "Throws", "Throwing", "Tirar, lanzar", "Lancer", "Werfen", "", "", "", "", "", "", "");
		addToVerbs("To thrust", "Thrust", "Thrust", "Thrust", "Thrusts", "Thrusting", "Empuje, estocada", "Pousser", "Stoßen, hauen", "", "", "", "", "", "", "");
		addToVerbs("To undergo", "Undergo", "Underwent", "Undergone", "Undergoes", "Undergoing", "Someterse, experimentar", "Subir", "Erfahren", "", "", "", "", "", "", "");
		addToVerbs("To understand", "Understand", "Understood", "Understood", "Understands", "Understanding", "Entender, comprender", "Comprendre", "Verstehen, begreifen", "", "", "", "", "", "", "");
		addToVerbs("To undertake", "Undertake", "Undertook", "Undertaken", "Undertakes", "Undertaking", "Emprender, comprometerse", "Entreprendre", "Unternehmen", "", "", "", "", "", "", "");
		addToVerbs("To upset", "Upset", "Upset", "Upset", "Upsets", "Upsetting", "Alterar, perturbar", "Bouleverser", "Verärgern, beunruhigen", "", "", "", "", "", "", "");
		addToVerbs("To wake", "Wake", "Woke", "Woken", "Wakes", "Waking", "Despertar", "Réveiller, se réveiller", "Aufwachen", "", "", "", "", "", "", "");
		addToVerbs("To wear", "Wear", "Wore", "Worn", "Wears", "Wearing", "Usar, llevar puesto", "Porter", "(kleidung) tragen", "", "", "", "", "", "", "");
		addToVerbs("To weave", "Weave", "Wove", "Woven", "Weaves", "Weaving", "Tejer, entrelazar", "Tisser", "Sich schlängeln", "", "", "", "", "", "", "");
		addToVerbs("To weep", "Weep", "Wept", "Wept", "Weeps", "Weeping", "Llorar", "Pleurer", "Triefen, weinen", "", "", "", "", "", "", "");
		addToVerbs("To wet", "Wet", "Wet", "Wet", "Wets", "Wetting", "Mojar", "Mouiller", "Nass machen, befeuchten", "", "", "", "", "", "", "");
		addToVerbs("To win", "Win", "Won", "Won", "Wins", "Winning", "Ganar", "Gagner", "Gewinnen", "", "", "", "", "", "", "");
		addToVerbs("To wind", "Wind", "Wound", "Wound", "Winds", "Winding", "Enrollar", "Enrouler", "Ab-, aufspulen", "", "", "", "", "", "", "");
		addToVerbs("To withdraw", "Withdraw", "Withdrew", "Withdrawn", "Withdraws", "Withdrawing", "Retirarse", "Retirer", "Zurückziehen", "", "", "", "", "", "", "");
		addToVerbs("To wring", "Wring", "Wrung", "Wrung", "Wrings", "Wringing", "Exprimir, escurrir, retorcer", "Tordre", "Abbringen, auspressen", "", "", "", "", "", "", "");
		addToVerbs("To write", "Write", "Wrote", "Written", "Writes", "Writing", "Escribir", "Écrire", "Schreiben", "", "", "", "", "", "", "");
		
	}
	
}
