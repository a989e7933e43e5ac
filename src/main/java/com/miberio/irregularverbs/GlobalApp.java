/*
 * Holds app-wide constants and mutable static settings that several activities read and write:
 * game mode, question type and show-answer choice, analytics event labels, intent extra keys,
 * sound file path pieces and store package names. The settings fields are static and not final, so
 * MainActivity overwrites them from the database at start-up and from the game menu before a game.
 * getFieldsForCurrentLocale picks a database translation column and a search suffix from the
 * device language; both fields keep their initial values until it is called.
 */
package com.miberio.irregularverbs;

import java.util.Locale;

public class GlobalApp {
    /**
     * Compile-time constant; while it is false, MainActivity and RankingsActivity show their ad
     * banners on every creation.
     */
    public static final boolean PURCHASED = false;
    public static final boolean DEBUG_MODE = false;

    public static String APP_NAME = "Irregular Verbs: ";

    public static String PACKAGE_NAME_FREE_VERSION = "com.example.irregularverbs";
    public static String PACKAGE_NAME_PRO_VERSION = "com.example.irregularverbspro";
    public static String LINK_APP_FREE = "http://link.example/app";

    public static int REDUCE_IMAGES_X_TIMES = 2;
    /**
     * Maximum number of rankings per question type; RankingsActivity puts this number into its
     * list title.
     */
    public static int LIMIT_RANKINGS = 10;

    //Game modes
    public static final int GAME_MODE_CHALLENGE = 0;
    public static final int GAME_MODE_TRAINING  = 1;

    //Question types
    public static final int QUESTION_TYPE_ALL                  = 0;
    public static final int QUESTION_TYPE_VERB_PRESENT         = 1;
    public static final int QUESTION_TYPE_VERB_SIMPLE_PAST     = 2;
    public static final int QUESTION_TYPE_VERB_PAST_PARTICIPLE = 3;
    public static final int QUESTION_TYPE_VERB_LISTENING       = 4;

    //Show correct answer types
    public static final int SHOW_CORRECT_ANSWER_NO = 0;
    public static final int SHOW_CORRECT_ANSWER_YES = 1;

    //Default settings
    public static int GAME_MODE = GAME_MODE_CHALLENGE;
    public static int QUESTION_TYPE = QUESTION_TYPE_ALL;
    public static int SHOW_CORRECT_ANSWER = SHOW_CORRECT_ANSWER_YES;

    //Google Analytics
    public static String ANALYTICS_EVENT_REMOVE_ADS = "Remove ads";
    public static String ANALYTICS_EVENT_RATE_US = "Rate us";
    public static String ANALYTICS_EVENT_CONTACT_US = "Contact us";
    public static String ANALYTICS_EVENT_WEBSITE = "Website";
    public static String ANALYTICS_EVENT_SEARCH_MORE_INFORMATION = "Search more information";
    public static String ANALYTICS_EVENT_REPORT_AN_ERROR = "Report an error";
    public static String ANALYTICS_EVENT_SHARE_THIS_APP = "Share this app";
    public static String ANALYTICS_EVENT_MORE_APPS = "More apps";
    public static String ANALYTICS_EVENT_PLAY_VERB = "Play verb";

    public static String EXTRA_VERB_ID = "VERB_ID";
    public static String EXTRA_TITLE = "TITLE";

    public static String FOLDER_SOUNDS = "sounds/";
    public static String SOUNDS_EXTENSION = ".mp3";

    public static final int SOUND_TYPE_PRESENT = 1;
    public static final int SOUND_TYPE_SIMPLE_PAST = 2;
    public static final int SOUND_TYPE_PAST_PARTICIPLE = 3;
    public static final int SOUND_TYPE_THIRD_PERSON = 4;
    public static final int SOUND_TYPE_GERUND = 5;

    //Database table fields
    public static String DB_VERB_TRANSLATION = "";

    public static String SEPARATOR_CHAR = ",";

    public static String GOOGLE_SEARCH_EXTRA_LOCALIZED = "";

    //Set fields for current locale
    public static void getFieldsForCurrentLocale(){
        // Lowercasing keeps the string switch below independent of the case the locale reports.
        String sLanguage =  Locale.getDefault().getLanguage().toLowerCase();

        switch (sLanguage){
            case "es": DB_VERB_TRANSLATION = "translation_language_1"; GOOGLE_SEARCH_EXTRA_LOCALIZED = " conjugaci\u00f3n"; break;
            case "fr": DB_VERB_TRANSLATION = "translation_language_2"; GOOGLE_SEARCH_EXTRA_LOCALIZED = " conjugaison";    break;
            case "de": DB_VERB_TRANSLATION = "translation_language_3"; GOOGLE_SEARCH_EXTRA_LOCALIZED = " Konjugation";     break;
            default:   DB_VERB_TRANSLATION = "infinitive";             GOOGLE_SEARCH_EXTRA_LOCALIZED = " conjugation";      break;
        }

    }
}
