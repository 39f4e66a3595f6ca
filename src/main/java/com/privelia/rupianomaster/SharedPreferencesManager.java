/*
 * Static accessors over the app's default SharedPreferences, which ensurePreferences caches in one
 * static field the first time any method reads or writes storage, so callers need no setup step.
 * Each getter pairs a fixed key with its own default, and each setter writes through an editor and
 * commit, which writes synchronously and whose boolean result is not checked. Several keys have
 * more than one accessor (DRAWLABEL, OPEN_METRONOME, LASTKEYBOARDSOUNDS1, keyboard_lock and
 * others); these share key and type, so a write through one name is seen by all. Some values are
 * kept as strings and parsed back to int (the autoplay keys and METRONOME_MODE), and which
 * autoplay key is used depends on the sheet_music flag. Change listeners register on the same
 * cached instance and so observe every write made here.
 */
package com.privelia.rupianomaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {
    /**
     * Shared by every method; null until the first storage call, then holds the default
     * preferences of the application context and is never reassigned.
     */
    private static SharedPreferences preferences;

    /**
     * Stores the value as a decimal string rather than an int, because getAutoPlay reads it back
     * with getString and Integer.parseInt; the key follows the current sheet_music flag, so sheet
     * mode and normal mode each keep their own setting.
     */
    public static void setAutoPlay(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        if (SharedPreferencesManager.isSheetMusic(context)) {
            editor.putString("AUTOPLAY_SHEET1", String.valueOf(value));
        } else {
            editor.putString("AUTOPLAY_S1", String.valueOf(value));
        }
        // commit blocks the calling thread until the write finishes; its success result is dropped
        // here, as in every setter of this class.
        editor.commit();
    }

    /**
     * False until saveDropRect stores a value.
     */
    public static boolean isDropRect(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("DROP_RECT", false);
    }

    /**
     * Label drawing defaults to on; isDrawlabel reads the same key and default, and saveDrawlabel
     * and setDrawlabel both write it.
     */
    public static boolean getDrawlabel(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("DRAWLABEL", true);
    }

    /**
     * Lazily fills the static cache; getApplicationContext is used so the static field does not
     * keep the passed Activity or Service alive after it is gone.
     */
    private static void ensurePreferences(Context context) {
        if(SharedPreferencesManager.preferences == null) {
            SharedPreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
    }

    /**
     * Returns 258 below API level 16 (Jelly Bean) and 257 from 16 on, without touching storage;
     * getLastKeyBoard computes the same value.
     */
    public static int getDefaultKeyBoard() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? 258 : 257;
    }

    /**
     * Defaults to 5 when nothing was saved; saveRecordDownloadIndex writes this key.
     */
    public static int getRecordDownloadIndex(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("record_download_index", 5);
    }

    /**
     * Returns 200 when unset; getSustainTime2 and getPreferencesInfo with "SUSTAINTIME2" read the
     * same key and default.
     */
    public static int getSustainTime(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("SUSTAINTIME2", 200);
    }

    /**
     * Read only by isManagedRemoveAd and shouldShowAds, where true, the default, lets ads show
     * unless managed_remove_ad is set; no method here writes SUSTAINSTATUS by name.
     */
    private static boolean getSustainStatus(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("SUSTAINSTATUS", true);
    }

    /**
     * Vertical sheet scrolling stays off unless other code stores true; nothing in this class
     * writes sheet_ver_scroll.
     */
    public static boolean isSheetVerScroll(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("sheet_ver_scroll", false);
    }

    /**
     * Serves as the fallback for LASTKEYBOARDSOUNDS1 in getLastkeyboardsounds1 and
     * loadLastKeyboardSound1, so a keyboard sound never saved resolves to 257 or 258 depending on
     * API level.
     */
    public static int getLastKeyBoard() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? 258 : 257;
    }

    /**
     * Defaults to 88; loadMetronomeBmp is identical and getPreferencesInfo routes "METRONOME_BMP"
     * here. No typed setter exists in this class, but a value written with setIntValue under this
     * key is read back here.
     */
    public static int getMetronomeBmp(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("METRONOME_BMP", 88);
    }

    public static int loadMetronomeBmp(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("METRONOME_BMP", 88);
    }

    /**
     * Count-down before recording is off by default; isRecordCountDown reads the same key and
     * default.
     */
    public static boolean getRecordCountDown(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("RECORD_COUNT_DOWN", false);
    }

    public static boolean isRecordCountDown(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("RECORD_COUNT_DOWN", false);
    }

    /**
     * Returns null when no drum-kit plugin sound key was ever saved, so callers must handle null.
     */
    public static String getLastDrumkitPluginSoundKey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getString("lastdrumkitpluginsoundkey", null);
    }

    /**
     * Same write as putLastdrumkitpluginsoundkey; passing null removes the key from the editor,
     * after which the getter again returns null.
     */
    public static void saveLastDrumkitPluginSoundKey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastdrumkitpluginsoundkey", key);
        editor.commit();
    }

    public static void putLastdrumkitpluginsoundkey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastdrumkitpluginsoundkey", key);
        editor.commit();
    }

    /**
     * Same key as setVibratorState; isVibratorState and getVibratorState read it with default
     * false.
     */
    public static void saveVibratorState(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("VIBRATOR_STATE", value);
        editor.commit();
    }

    /**
     * Read back by getLastSongLeftKey, which returns 0 when nothing was saved.
     */
    public static void setLastSongLeftKey(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("last_SONG_left_key", value);
        editor.commit();
    }

    /**
     * Defaults to 3 when unset; only setIntValue with "KeyBoard_Mode" could write it from this
     * class.
     */
    public static int getKeyBoardMode(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("KeyBoard_Mode", 3);
    }

    /**
     * Must receive the same listener instance that was registered, otherwise nothing is removed;
     * unregister does the same thing.
     */
    public static void removeChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferencesManager.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Defaults to 8, while loadKeysNumber reads the same key with a default of 10, so before the
     * first save the two return different counts; setKeysNumber and saveKeysNumber write it.
     */
    public static int getKeysNumber(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("KEYSNUMBER", 8);
    }

    /**
     * The framework keeps registered listeners only through weak references, so the caller has to
     * hold the listener in a field or it can be collected and stop receiving changes.
     */
    public static void registerOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferencesManager.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Only the exact key PRESSURERATIO reads storage; any other key returns 0.19, the same value
     * loadPressureRatio falls back to, and a null key throws NullPointerException from equals.
     */
    public static float getPressureRatioByKey(Context context, String key) {
        if(key.equals("PRESSURERATIO")) {
            return SharedPreferencesManager.loadPressureRatio(context);
        }
        return 0.19F;
    }

    /**
     * Same result as getPressureRatioByKey, written as one conditional.
     */
    public static float getPressureratio(Context context, String key) {
        return key.equals("PRESSURERATIO") ? SharedPreferencesManager.loadPressureRatio(context) : 0.19F;
    }

    /**
     * Same key as getKeysNumber but falls back to 10, e.g. a fresh install gives 10 here and 8
     * there.
     */
    public static int loadKeysNumber(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("KEYSNUMBER", 10);
    }

    public static boolean isDrawlabel(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("DRAWLABEL", true);
    }

    /**
     * Example: with sheet_music true and nothing saved this returns 1 from the default "1"; after
     * setAutoPlay(context, 2) in that mode it returns 2, yet turning sheet_music off returns 0
     * until AUTOPLAY_S1 is written. A non-numeric string stored under either key by other code
     * makes parseInt throw NumberFormatException.
     */
    public static int getAutoPlay(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.isSheetMusic(context)?Integer.parseInt(SharedPreferencesManager.preferences.getString("AUTOPLAY_SHEET1", "1")):Integer.parseInt(SharedPreferencesManager.preferences.getString("AUTOPLAY_S1", "0"));
    }

    /**
     * Gives the same result as shouldShowAds: a fresh install yields true, since managed_remove_ad
     * defaults to false and SUSTAINSTATUS to true; once managed_remove_ad is stored as true the
     * answer is false.
     */
    public static boolean isManagedRemoveAd(Context context) {
        return (SharedPreferencesManager.getBooleanByKey(context, "managed_remove_ad") ? false : SharedPreferencesManager.getSustainStatus(context)) ? true : false;
    }

    public static void saveDropRect(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("DROP_RECT", value);
        editor.commit();
    }

    /**
     * Interchangeable with setDrawlabel; both write DRAWLABEL.
     */
    public static void saveDrawlabel(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("DRAWLABEL", value);
        editor.commit();
    }

    public static void setDrawlabel(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("DRAWLABEL", value);
        editor.commit();
    }

    /**
     * Defaults to false; getKeyboardLock reads the same key, and setKeyboardLock and
     * putKeyboardLock write it.
     */
    public static boolean isKeyboardLock(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("keyboard_lock", false);
    }

    /**
     * putLastdrumkitsonud1 writes the same int key; no typed getter reads it here, so getIntByKey
     * would return 0 while it is unset.
     */
    public static void saveLastDrumkitSound1(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTDRUMKITSOUND1", value);
        editor.commit();
    }

    /**
     * Paired with getLastSongPath, which returns null until a path is saved.
     */
    public static void saveLastSongPath(Context context, String path) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("last_SONG_path", path);
        editor.commit();
    }

    public static boolean isVibratorState(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("VIBRATOR_STATE", false);
    }

    /**
     * IS_RECORDING is persisted, so it keeps its value across process restarts until
     * putIsRecodrding or saveIsRecording stores false; getIsRecording reads the same key.
     */
    public static boolean isRecordingActive(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("IS_RECORDING", false);
    }

    /**
     * Same key and default as getOpenMetronome; saveOpenMetronome and setOpenMetronome write it.
     */
    public static boolean getOpenMeteronome(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("OPEN_METRONOME", false);
    }

    /**
     * Same write as saveLastKeyboardPluginSoundKey; getLastkeyboardpluginsoundkey and
     * loadLastKeyboardPluginSoundKey read it back with null as default.
     */
    public static void putLastkeyboardPluginsoundkey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastkeyboardpluginsoundkey", key);
        editor.commit();
    }

    /**
     * Stored as a float; a value of another type under PRESSURERATIO, for instance an int from
     * setIntValue, makes getFloat throw ClassCastException. getPressureRatio reads identically.
     */
    public static float loadPressureRatio(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getFloat("PRESSURERATIO", 0.19F);
    }

    public static void putIsRecodrding(Context context, boolean key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("IS_RECORDING", key);
        editor.commit();
    }

    /**
     * Read back by getDiffNotesHandsKey, which falls back to 2.
     */
    public static void putDiffNotesHandsKey(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("diff_notes_hands_key", value);
        editor.commit();
    }

    public static String getLastkeyboardpluginsoundkey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getString("lastkeyboardpluginsoundkey", null);
    }

    public static String loadLastKeyboardPluginSoundKey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getString("lastkeyboardpluginsoundkey", null);
    }

    public static String getLastSongPath(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getString("last_SONG_path", null);
    }

    /**
     * Same write as saveLastGuitarPluginSoundKey; getLastGuitarPluginSoundKey returns null while
     * unset.
     */
    public static void putLastguitarpluginsoundkey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastguitarpluginsoundkey", key);
        editor.commit();
    }

    public static String getLastGuitarPluginSoundKey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getString("lastguitarpluginsoundkey", null);
    }

    /**
     * Pressure handling is on by default; isPressureStatus is identical and nothing in this class
     * writes the key.
     */
    public static boolean getPressureStatus(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("PRESSURESTATUS", true);
    }

    public static boolean isPressureStatus(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("PRESSURESTATUS", true);
    }

    /**
     * Stored as a long; getRecordDownloadTime returns 0 while unset.
     */
    public static void setRecordDownloadTime(Context context, long value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putLong("record_download_time", value);
        editor.commit();
    }

    /**
     * Unset values fall back to getLastKeyBoard rather than 0, so the result is always 257 or 258
     * before the first save.
     */
    public static int getLastkeyboardsounds1(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("LASTKEYBOARDSOUNDS1", SharedPreferencesManager.getLastKeyBoard());
    }

    public static int loadLastKeyboardSound1(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("LASTKEYBOARDSOUNDS1", SharedPreferencesManager.getLastKeyBoard());
    }

    public static int getSustainTime2(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("SUSTAINTIME2", 200);
    }

    /**
     * Generic boolean read with default false, used for managed_remove_ad by the ad checks and
     * delegated to by getBooleanValue; a key holding a non-boolean value throws
     * ClassCastException.
     */
    public static boolean getBooleanByKey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean(key, false);
    }

    public static void saveRecordDownloadIndex(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("record_download_index", value);
        editor.commit();
    }

    /**
     * Interchangeable with putLastkeyboardSound1; both write LASTKEYBOARDSOUNDS1.
     */
    public static void saveLastKeyboardSound1(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTKEYBOARDSOUNDS1", value);
        editor.commit();
    }

    public static void putLastkeyboardSound1(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTKEYBOARDSOUNDS1", value);
        editor.commit();
    }

    /**
     * Routes a key name to its typed getter so that getter's default applies: unset METRONOME_BMP
     * gives 88, SUSTAINTIME2 gives 200 and KEYSNUMBER gives 8, otherwise the stored value. A null
     * key throws NullPointerException at the first equals.
     */
    public static int getPreferencesInfo(Context context, String key) {
        // Returned unchanged for any other key, without reading storage.
        int value = 0;
        if(key.equals("METRONOME_BMP")) {
            value = SharedPreferencesManager.getMetronomeBmp(context);
        }
        else {
            if(key.equals("SUSTAINTIME2")) {
                value = SharedPreferencesManager.getSustainTime2(context);
            }
            else {
                if(key.equals("KEYSNUMBER")) {
                    value = SharedPreferencesManager.getKeysNumber(context);
                }
            }
        }

        return value;
    }

    public static int getDiffNotesHandsKey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("diff_notes_hands_key", 2);
    }

    /**
     * Writes any int key, including keys with typed getters such as KEYSNUMBER or METRONOME_BMP;
     * an int written under a key that another accessor reads as boolean, float or string makes
     * that read throw ClassCastException.
     */
    public static void setIntValue(Context context, String key, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void unregister(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferencesManager.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static float getPressureRatio(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getFloat("PRESSURERATIO", 0.19F);
    }

    /**
     * Ignores any current state and stores the fixed value 256; saveLastInstrumentMode1 does
     * exactly the same.
     */
    public static void putLastinstrumentmode1(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTINSTRUMENTMODE1", 256);
        editor.commit();
    }

    public static void saveLastInstrumentMode1(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTINSTRUMENTMODE1", 256);
        editor.commit();
    }

    public static boolean getOpenMetronome(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("OPEN_METRONOME", false);
    }

    public static void saveLastGuitarPluginSoundKey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastguitarpluginsoundkey", key);
        editor.commit();
    }

    /**
     * Flipping this flag changes which key setAutoPlay and getAutoPlay use, so the autoplay value
     * seen by callers changes with it.
     */
    public static void setSheetMusic(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("sheet_music", value);
        editor.commit();
    }

    public static boolean getIsRecording(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("IS_RECORDING", false);
    }

    public static boolean getVibratorState(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("VIBRATOR_STATE", false);
    }

    /**
     * Defaults to true; isMidiDeviceResponse is identical and putMidiDeviceIsResponse writes the
     * key.
     */
    public static boolean getMidiDeviceIsResponse(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("midi_device_is_response", true);
    }

    public static boolean isMidiDeviceResponse(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("midi_device_is_response", true);
    }

    public static void putMidiDeviceIsResponse(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("midi_device_is_response", value);
        editor.commit();
    }

    /**
     * Short-circuits: when managed_remove_ad is true, SUSTAINSTATUS is never read.
     */
    public static boolean shouldShowAds(Context context) {
        return !SharedPreferencesManager.getBooleanByKey(context, "managed_remove_ad") && SharedPreferencesManager.getSustainStatus(context);
    }

    /**
     * Kept as a string with default "6"; putMetronomeMode writes String.valueOf, and a non-numeric
     * string from other code makes parseInt throw.
     */
    public static int getMetronomeMode(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return Integer.parseInt(SharedPreferencesManager.preferences.getString("METRONOME_MODE", "6"));
    }

    public static void putMetronomeMode(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("METRONOME_MODE", String.valueOf(value));
        editor.commit();
    }

    /**
     * Same key as saveVibratorState.
     */
    public static void setVibratorState(Context context, boolean key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("VIBRATOR_STATE", key);
        editor.commit();
    }

    /**
     * Interchangeable with setOpenMetronome.
     */
    public static void saveOpenMetronome(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("OPEN_METRONOME", value);
        editor.commit();
    }

    public static void setOpenMetronome(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("OPEN_METRONOME", value);
        editor.commit();
    }

    public static boolean getKeyboardLock(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("keyboard_lock", false);
    }

    /**
     * putLastguitarsound writes the same LASTGUITARSOUND int key.
     */
    public static void saveLastGuitarSound(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTGUITARSOUND", value);
        editor.commit();
    }

    public static void putLastguitarsound(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTGUITARSOUND", value);
        editor.commit();
    }

    public static void setKeyboardLock(Context context, boolean key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("keyboard_lock", key);
        editor.commit();
    }

    public static void putKeyboardLock(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("keyboard_lock", value);
        editor.commit();
    }

    /**
     * saveKeysNumber writes the same key; the value is read back by getKeysNumber and
     * loadKeysNumber.
     */
    public static void setKeysNumber(Context context, int value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("KEYSNUMBER", value);
        editor.commit();
    }

    public static void saveLastKeyboardPluginSoundKey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putString("lastkeyboardpluginsoundkey", key);
        editor.commit();
    }

    /**
     * Returns 0 for unset keys; a key holding a non-int value throws ClassCastException.
     */
    public static int getIntByKey(Context context, String key) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt(key, 0);
    }

    public static void saveIsRecording(Context context, boolean value) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putBoolean("IS_RECORDING", value);
        editor.commit();
    }

    /**
     * False by default, so autoplay uses AUTOPLAY_S1 with default 0 until setSheetMusic stores
     * true.
     */
    public static boolean isSheetMusic(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getBoolean("sheet_music", false);
    }

    public static void putLastdrumkitsonud1(Context context, int sound_id) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("LASTDRUMKITSOUND1", sound_id);
        editor.commit();
    }

    public static boolean getBooleanValue(Context context, String key) {
        return SharedPreferencesManager.getBooleanByKey(context, key);
    }

    /**
     * Returns 0 while setRecordDownloadTime has never been called.
     */
    public static long getRecordDownloadTime(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getLong("record_download_time", 0);
    }

    public static void saveKeysNumber(Context context, int keys) {
        SharedPreferencesManager.ensurePreferences(context);
        SharedPreferences.Editor editor = SharedPreferencesManager.preferences.edit();
        editor.putInt("KEYSNUMBER", keys);
        editor.commit();
    }

    /**
     * Returns 0 until setLastSongLeftKey stores a value.
     */
    public static int getLastSongLeftKey(Context context) {
        SharedPreferencesManager.ensurePreferences(context);
        return SharedPreferencesManager.preferences.getInt("last_SONG_left_key", 0);
    }

}
