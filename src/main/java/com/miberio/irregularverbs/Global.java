/*
 * Static helpers shared across the app. They cover toasts, snackbars and the soft keyboard; date
 * and time format state; Analytics hits and AdMob requests; images and audio from assets; intents
 * for the store, links, email and sharing; plus hashing, random numbers and text casing. Every
 * field and method is static, so it holds no per-instance state. setDateFormat and setTimeFormat
 * write the CURRENT_DATE_* and CURRENT_TIME_* fields that other code reads, and showSoftKeyboard
 * reads the mutable DELAY. Asset images go through loadImageFromAssets, then
 * decodeSampledBitmapFromInputStream, then calculateInSampleSize.
 */
package com.miberio.irregularverbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class Global {

    /**
     * Request code for a contact-pick result, so the result callback can tell this request apart.
     */
    public static final int PICK_CONTACT_REQUEST = 1;
    /**
     * Delay in milliseconds that showSoftKeyboard waits before asking for the keyboard. It is a
     * non-final static, so changing it affects every later call.
     */
    public static int DELAY = 100; //100 ms


    public static String URL_MORE_APPS = "https://more-apps.example/";
    /**
     * The package name is appended to this prefix by loadAppInPlayStore.
     */
    public static String URL_GOOGLE_PLAY_STORE_MOBILE = "market://details?id=";
    /**
     * Web form of the store page prefix, which also takes a package name.
     */
    public static String URL_GOOGLE_PLAY_STORE_WEB = "http://play.google.com/store/apps/details?id=";
    public static String GOOGLE_SEARCH = "https://www.google.com/search?q=";

    /**
     * Patterns handed to DateFormat.format; setDateFormat picks one by its id.
     */
    public static String sDateFormatDDMMYYYY = "dd/MM/yyyy";
    public static String sDateFormatMMDDYYYY = "MM/dd/yyyy";
    public static String sDateFormatYYYYMMDD = "yyyy/MM/dd";
    public static String sDateFormatDDMMYY = "dd/MM/yy";
    public static String sDateFormatMMDDYY = "MM/dd/yy";
    public static String sDateFormatYYMMDD = "yy/MM/dd";
    public static String sDateFormatDDMM = "dd/MM";
    public static String sDateFormatMMDD = "MM/dd";

    /**
     * Time patterns use HH, so hours run 0 to 23 with no AM/PM marker.
     */
    public static String sTimeFormatHHMM = "HH:mm";
    public static String sTimeFormatHHMMSS = "HH:mm:ss";

    /**
     * Empty or zero until setDateFormat runs. After that they hold the chosen id, its pattern and
     * a localized label.
     */
    public static int CURRENT_DATE_FORMAT_ID = 0;
    public static String CURRENT_DATE_FORMAT = "";
    public static String CURRENT_DATE_FORMAT_DISPLAY = "";

    /**
     * Empty or zero until setTimeFormat runs. After that they hold the id, the pattern and a
     * localized label.
     */
    public static int CURRENT_TIME_FORMAT_ID = 0;
    public static String CURRENT_TIME_FORMAT = "";
    public static String CURRENT_TIME_FORMAT_DISPLAY = "";

    // Shows a Toast
    public static void showToast(Context context, String sMessage, int iDuration) {
        // Creates the Toast
        Toast toast = Toast.makeText(context, sMessage, iDuration);
        // Shows the Toast
        toast.show();
    }

    // Shows a Snackbar
    public static void showSnackbar(View view, String sMessage, String sAction, int iDuration, boolean bTextWhite) {
        // Creates the Snackbar
        Snackbar snackbar = Snackbar.make(view, sMessage, iDuration);
        // Changes text color to white if is necessary
        if (bTextWhite) {
            // The message view is found by the support design library's snackbar_text id, so its
            // text can be made white.
            TextView tvSnackbar = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
            tvSnackbar.setTextColor(Color.WHITE);
        }
        // Creates an action to the Snackbar
        snackbar.setAction(sAction, new View.OnClickListener() {
            // The listener body is empty, so the action adds a labeled button whose tap runs no
            // app code.
            @Override
            public void onClick(View v) {

            }
        });
        // Shows the Snackbar
        snackbar.show();
    }

    /**
     * Posts the work to a Handler on the calling thread, so it must be called on a thread that has
     * a Looper.
     */
    public static void showSoftKeyboard(final Context appContext, final View viewToFocus) {
        final Handler handler = new Handler();
        // After DELAY ms the view takes focus and the keyboard is requested for it. Focus comes
        // first because the input method works with the focused view.
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        viewToFocus.requestFocus();
                        inputMethodManager.showSoftInput(viewToFocus, 0);
                    }
                }, Global.DELAY);
    }

    /**
     * Does nothing when no view in the activity has focus, because a window token is needed to
     * hide the keyboard.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Asks the PackageManager whether this app's own package holds the named permission.
     */
    public static boolean checkPermission(Context context, String sPermision) {
        PackageManager pm = context.getPackageManager();
        return (pm.checkPermission(sPermision, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * lTime is in seconds and is multiplied by 1000 for Calendar's milliseconds. For example,
     * 86400 becomes 86400000 ms, one day after the epoch, formatted in the device's default time
     * zone.
     */
    public static String convertUnixTimestampToDate(long lTime, String sFormat) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lTime * 1000);
        return DateFormat.format(sFormat, cal).toString();
    }

    /**
     * The id is stored as given even when no case matches it.
     */
    public static void setDateFormat(Context context, int iCurrentDateFormat) {
        CURRENT_DATE_FORMAT_ID = iCurrentDateFormat;
        // Ids 1 to 7 pick a pattern. Any other value, such as 0, -1 or 8, falls to the default
        // dd/MM/yyyy.
        switch (iCurrentDateFormat) {
            case 1:
                CURRENT_DATE_FORMAT = sDateFormatMMDDYYYY;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_mm_dd_yyyy);
                break;
            case 2:
                CURRENT_DATE_FORMAT = sDateFormatYYYYMMDD;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_yyyy_mm_dd);
                break;
            case 3:
                CURRENT_DATE_FORMAT = sDateFormatDDMMYY;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_dd_mm_yy);
                break;
            case 4:
                CURRENT_DATE_FORMAT = sDateFormatMMDDYY;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_mm_dd_yy);
                break;
            case 5:
                CURRENT_DATE_FORMAT = sDateFormatYYMMDD;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_yy_mm_dd);
                break;
            case 6:
                CURRENT_DATE_FORMAT = sDateFormatDDMM;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_dd_mm);
                break;
            case 7:
                CURRENT_DATE_FORMAT = sDateFormatMMDD;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_mm_dd);
                break;
            default:
                CURRENT_DATE_FORMAT = sDateFormatDDMMYYYY;
                CURRENT_DATE_FORMAT_DISPLAY = context.getString(R.string.global_date_format_dd_mm_yyyy);
                break;
        }
    }

    /**
     * Id 1 gives HH:mm:ss. Every other id, including 0, gives HH:mm.
     */
    public static void setTimeFormat(Context context, int iTimeFormat) {
        CURRENT_TIME_FORMAT_ID = iTimeFormat;
        switch (iTimeFormat) {
            case 1:
                CURRENT_TIME_FORMAT = sTimeFormatHHMMSS;
                CURRENT_TIME_FORMAT_DISPLAY = context.getString(R.string.global_time_format_hh_mm_ss);
                break;
            default:
                CURRENT_TIME_FORMAT = sTimeFormatHHMM;
                CURRENT_TIME_FORMAT_DISPLAY = context.getString(R.string.global_time_format_hh_mm);
                break;
        }
    }

    // Loads a Ad (AdMob)
    public static void loadAd(Context context, AdView adView) {
        // Builds the Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads de Ad
        adView.loadAd(adRequest);
    }

    // Converts text to MD5
    public final static String convertToMd5(String sText) {
        // Returned unchanged if MD5 is unavailable and NoSuchAlgorithmException is thrown.
        String sResult = "NULL_ID_DEVICE";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text gives the same hash
            // only under the same charset.
            digest.update(sText.getBytes());
            // MD5 produces 16 bytes, which become a 32-character lowercase hex string.
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255; for example, byte -1
                // becomes 255 and then "ff".
                String sHexString = Integer.toHexString(0xFF & messageDigest[i]);
                // Below is very important to add zero to the left
                while (sHexString.length() < 2) {
                    // Pads single-digit values: byte 0x0A gives "a", which becomes "0a", so every
                    // byte takes two characters.
                    sHexString = "0" + sHexString;
                }
                hexString.append(sHexString);
            }
            sResult = hexString.toString();
        } catch (NoSuchAlgorithmException ex) {
        }
        return sResult;
    }

    // Check if package is installed
    public static boolean isPackageInstalled(Context context, String sPackagename) {
        // Any exception from the lookup, not just a missing package, counts as not installed.
        boolean bIsPackageInstalled;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(sPackagename, PackageManager.GET_ACTIVITIES);
            bIsPackageInstalled = true;
        } catch (Exception nnfe) {
            bIsPackageInstalled = false;
        }
        return bIsPackageInstalled;
    }

    // Registers screen that is using the app in Analytics
    public static void analyticsSendScreen(Tracker tracker, String sScreen) {
        // Prefixes APP_NAME to the screen name and then sends a screen-view hit with that name.
        tracker.setScreenName(GlobalApp.APP_NAME + sScreen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // Registers event that is using the app in Analytics
    public static void analyticsSendEvent(Tracker tracker, String sEvent) {
        // The event goes under the fixed category "Action", with APP_NAME prefixed to the action
        // text.
        sEvent = GlobalApp.APP_NAME + sEvent;
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction(sEvent)
                .build());
    }

    // Loads image from Java Assets folder
    public static void loadImageFromAssets(Context c, ImageView ivImage, String sPath) {
        InputStream is = null;
        // Load image
        try {
            is = c.getAssets().open(sPath);
        } catch (Exception ex) {
            // If the asset cannot be opened, the method returns and leaves the ImageView
            // unchanged.
            return;
        }
        // First decode image with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // made.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // Decrease image size
        int width = options.outWidth / GlobalApp.REDUCE_IMAGES_X_TIMES;
        int height = options.outHeight / GlobalApp.REDUCE_IMAGES_X_TIMES;
        // The bounds pass read the stream, so it is rewound before it is decoded again
        try {
            // Resetting a stream needs support from that stream. Any exception is ignored and
            // decoding goes on with the stream as it is.
            is.reset();
        } catch (Exception ex) {
        }

        // This decodes the bounds a second time and then decodes the pixels at the sample size for
        // the reduced target.
        Bitmap image = Global.decodeSampledBitmapFromInputStream(is, width, height);
        ivImage.setImageBitmap(image);
        try {
            is.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns 1 when the image already fits the requested size. Otherwise it keeps doubling while
     * half the image, divided by the factor, stays above both requested sides.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Image raw height and width
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Calculates largest inSampleSize value that is a power of 2 and keeps height and width
        // larger than the requested height and width.
        if (height > reqHeight || width > reqWidth) {
            // Example: 2000x1000 with a request of 250x125 gives halves of 1000x500. Factor 1
            // passes and becomes 2, factor 2 passes (500 > 250 and 250 > 125) and becomes 4, and
            // at factor 4, 125 > 125 fails, so 4 is returned and decoding gives 500x250.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the same stream twice, first for bounds and then for pixels. The stream must be at its
     * start and able to go back there by reset.
     */
    public static Bitmap decodeSampledBitmapFromInputStream(InputStream is, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions that calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.reset();
        } catch (Exception ex) {
        }
        // calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds is cleared here so this pass returns a real bitmap, scaled down by
        // inSampleSize.
        return BitmapFactory.decodeStream(is, null, options);
    }

    public static void loadAppInPlayStore(Context context, String sPackageName) {
        // Uses the store app's URI scheme, so it needs an installed app that handles that scheme.
        Uri uri = Uri.parse(URL_GOOGLE_PLAY_STORE_MOBILE + sPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void loadURL(Context context, String sURL) {
        Uri uri = Uri.parse(sURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Each extra must be non-null, because equals is called on it. Passing an empty string leaves
     * its line out of the message.
     */
    public static void sendEmail(Context context, String sExtraInfo1, String sExtraInfo2, String sExtraInfo3) {
        // Creates the email
        String sMessage = "";
        sMessage += "###########################\n";
        sMessage += "Package Name: " + context.getPackageName() + "\n";
        sMessage += "Version Code: 4\n";
        sMessage += "Version Name: 1.0.2\n";
        if (!sExtraInfo1.equals(""))
            sMessage += "Extra Info 1: " + sExtraInfo1 + "\n";
        if (!sExtraInfo2.equals(""))
            sMessage += "Extra Info 2: " + sExtraInfo2 + "\n";
        if (!sExtraInfo3.equals(""))
            sMessage += "Extra Info 3: " + sExtraInfo3 + "\n";
        sMessage += "###########################\n\n";
        // Sends the email
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // EXTRA_EMAIL takes an array of addresses; here it holds the one from the developer_email
        // resource.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.developer_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, sMessage);
        // The chooser lets the user pick the mail app and is titled with the nav_email string.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.nav_email)));
    }

    /**
     * Sends plain text through ACTION_SEND, in a chooser titled with sTitle.
     */
    public static void share(Context context, String sTitle, String sMessage) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sMessage);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, sTitle));
    }

    public static boolean existFileInAssets(Context context, String sPath) {
        AssetManager assetManager = context.getResources().getAssets();
        boolean bExist;
        InputStream inputStream = null;
        try {
            // The asset exists if opening it works. The stream is closed at once, and any
            // exception counts as missing.
            inputStream = assetManager.open(sPath);
            inputStream.close();
            bExist = true;
        } catch (Exception ex) {
            bExist = false;
        }
        return bExist;
    }

    public static int getRandomNumber(int iMin, int iMax) {
        Random random = new Random();
        // Both ends are inclusive: (1, 6) calls nextInt(6), which gives 0 to 5, and adding 1 gives
        // 1 to 6. If iMax is less than iMin the bound is 0 or less, and nextInt throws
        // IllegalArgumentException.
        return random.nextInt((iMax - iMin) + 1) + iMin;
    }

    /**
     * Only on API 21 exactly does an AppCompatButton get the tint through its support setter. All
     * other cases use ViewCompat.
     */
    public static void setButtonBackgroundTint(Button btnButton, ColorStateList colorStateList) {
        // On LOLLIPOP, AppCompatButton gets its tint through the support call
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP && btnButton instanceof AppCompatButton) {
            ((AppCompatButton) btnButton).setSupportBackgroundTintList(colorStateList);
        } else {
            ViewCompat.setBackgroundTintList(btnButton, colorStateList);
        }
    }

    /**
     * Reads the tint through the same branch setButtonBackgroundTint writes it with, so the two
     * calls match.
     */
    public static ColorStateList getButtonBackgroundTint(Button btnButton) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP && btnButton instanceof AppCompatButton)
            return ((AppCompatButton) btnButton).getSupportBackgroundTintList();
        else
            return ViewCompat.getBackgroundTintList(btnButton);
    }

    public static boolean isLocale(String sLocale) {
        String sLocaleCurrentLanguage = Locale.getDefault().getLanguage().toLowerCase();
        // Compares only the language code, ignoring case, so "EN" matches a default locale of "en"
        // whatever its country.
        return sLocaleCurrentLanguage.equals(sLocale.toLowerCase());
    }

    /**
     * Each call makes a new MediaPlayer, which releases itself when playback finishes.
     */
    public static void playMp3SoundFromAssets(Context context, String sFile) {
        MediaPlayer mediaPlayer = null;
        try {
            // openFd works on an asset stored uncompressed; the offset and length select the file
            // inside the package.
            AssetFileDescriptor descriptor = context.getAssets().openFd(sFile);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ex) {
            // On any failure the player, if one was made, is released and a toast shows the
            // no-audio message.
            if (mediaPlayer != null) mediaPlayer.release();
            Global.showToast(context, context.getString(R.string.activity_verb_details_tv_no_audio_file), Toast.LENGTH_SHORT);
        }
    }

    public static String convertToSentenceCase(String sSentence) {
        String sSentenceConverted = sSentence.trim();
        // Trims, then uppercases the first character and lowercases the rest: "  gO aWAY " becomes
        // "Go away". An empty or all-space string makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        return sSentenceConverted.substring(0, 1).toUpperCase() + sSentenceConverted.substring(1, sSentenceConverted.length()).toLowerCase();
    }


    public static int getStreamMusicVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns the music stream's current volume index, not a percentage; its scale runs up to
        // the stream's maximum index.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

}
