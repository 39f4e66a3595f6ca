/*
 * Shares sound Players across the app through one lazily made instance, keyed by a string: the
 * decimal sound id, or the domain name for plugin sounds. loadPlayer creates or reuses a player
 * and adds a reference in refCount. remove drops one reference and destroys the player at zero,
 * and checkConsistency throws when playerMap and refCount differ in size. SoundCacher shares
 * refCount, queues recently loaded keys and can release the oldest. refreshSound and setContext
 * rebuild players from ids saved in SharedPreferencesManager, and loadPlayer saves the last id of
 * each group there.
 */
package com.privelia.rupianomaster.g;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.SharedPreferencesManager;
import com.privelia.rupianomaster.e.Domain;
import com.privelia.rupianomaster.e.PlaybackListener;
import com.privelia.rupianomaster.e.PluginManager;
import com.privelia.rupianomaster.e.SoundCallback;
import com.privelia.rupianomaster.sound.BrightPiano;
import com.privelia.rupianomaster.sound.GrandPiano;
import com.privelia.rupianomaster.sound.KeyboardPluginPLayer;
import com.privelia.rupianomaster.sound.Metro;
import com.privelia.rupianomaster.sound.MusicBox;
import com.privelia.rupianomaster.sound.OrganPiano;
import com.privelia.rupianomaster.sound.Player;
import com.privelia.rupianomaster.sound.RhodesPinao;
import com.privelia.rupianomaster.sound.SynthPinao;

import java.util.HashMap;
import java.util.Map;

public class InstrumentsSoundManager implements SoundCallback {
    private static final String TAG = "InstrumentsSoundManager";
    /**
     * Reference count per key. SoundCacher reads and raises it directly, so it is shared state and
     * not private bookkeeping.
     */
    public HashMap<String, Integer> refCount;
    private Context context;
    private HashMap<String, Player> playerMap;
    private static InstrumentsSoundManager soundManager = null;
    private SoundCacher mSoundCacher;
    private InstrumentsSoundManager(Context context) {
        this.context = context.getApplicationContext();
        playerMap = new HashMap<String, Player>();//键到播放器的映射
        refCount = new HashMap<String, Integer>();
        mSoundCacher = new SoundCacher(this);
    }

    // 将音色编号转换为对应的音色代码
    public static int toSoundCode(int position) {
        // Each listed position has a fixed code; for example, 259 gives 10 and 771 gives 25. Any
        // other position, 257 included, gives 0.
        int soundId = 0;
        switch (position) {
            case 258:
                soundId = 1;
                break;
            case 259:
                soundId = 10;
                break;
            case 260:
                soundId = 4;
                break;
            case 261:
                soundId = 19;
                break;
            case 262:
                soundId = 80;
                break;
            case 769:
                soundId = 24;
                break;
            case 770:
                soundId = 27;
                break;
            case 771:
                soundId = 25;
                break;
            default:
                break;
        }
        return soundId;
    }

    /**
     * Loads with no handler to notify. The bookkeeping below runs only when a domain is given, and
     * is keyed by the domain's name.
     */
    private void acquireSound(int id, Domain domain) {
        loadPlayer(id, domain, null);
        if (domain != null) {
            String domainName;
            if (domain == null) {
                domainName = String.valueOf(id);
            } else {
                domainName = domain.getName();
            }

            // loadPlayer has counted this reference; a count is only started where none is kept.
            if (!refCount.containsKey(domainName)) {
                refCount.put(domainName, 1);
            }
            checkConsistency();
        }
    }

    public static int getPianoIcon(int drawableId) {
        // 258 to 262 pick their own icons; every other id, 257 included, keeps the grand piano
        // icon.
        int pianoIcon = R.drawable.grand_piano_icon;
        switch (drawableId) {
            case 258:
                pianoIcon = R.drawable.bright_piano_icon;
                break;

            case 259:
                pianoIcon = R.drawable.musicbox_icon;
                break;

            case 260:
                pianoIcon = R.drawable.rhodes_icon;
                break;

            case 261:
                pianoIcon = R.drawable.organ_icon;
                break;

            case 262:
                pianoIcon = R.drawable.synth_icon;
                break;

            default:
                break;
        }
        return pianoIcon;
    }

    public static InstrumentsSoundManager getInstance(Context context) {//单例的时候要new一次，否则就是null
        // Only the first caller's context is used, through its application context; later contexts
        // are ignored.
        if (soundManager == null) {
            soundManager = new InstrumentsSoundManager(context);
        }
        return soundManager;
    }

    public void setSoundCallback(SoundCallback soundCallback) {

    }

    public void setDomainListener(Domain domain, PlaybackListener playbackListener) {

    }


    private void checkConsistency() {
        // Throws a RuntimeException with no message when the two maps differ in size. Otherwise it
        // logs their sizes and contents, and the cacher queue, at warning level.
        if (playerMap.size() != refCount.size()) {
            throw new RuntimeException();
        }
        Log.w(TAG, "PlayerMap - Size" + playerMap.size());
        Log.w(TAG, "RefCount - Size" + refCount.size());
        Log.w(TAG, "PlayerMap: " + playerMap.toString());
        Log.w(TAG, "RefCount: " + refCount.toString());
        Log.w(TAG, "mSoundCacher: " + mSoundCacher.toString());
    }

    /**
     * Key example: 511 & 0xff is 255, so 511 with a domain named X is stored under X, while 258 is
     * stored under "258". keyboardName stays null unless that plugin case applies, which matters
     * for the preference writes below.
     */
    public Player loadPlayer(int soundId, Domain domain, Handler mainHandler) {
        Player player = null;
        String keyboardName = null;

        boolean isKeyboardObject = false;

        String id = String.valueOf(soundId);
        if ((soundId & 0xff) == 255 && domain != null) {
            //插件音色以音色域名称作为键
            isKeyboardObject = true;
            keyboardName = domain.getName();
        }

        if (isKeyboardObject) {
            id = domain.getName();
            // For a plugin key that is already queued, with at least two keys in the queue, the
            // oldest queued key (possibly this one) loses one reference through remove(String).
            mSoundCacher.remove(id);
        }

        player = playerMap.get(id);
        // An existing player is reused once its load has started, until it is destroyed. Otherwise
        // a new one is created and replaces it in the map.
        if (player == null || !player.loading) {
            // Cases match by value, so the default placed before 511 and 1536 does not catch them.
            // Other ids whose 0xf00 bits equal 256, such as 300 (0x12C), get a GrandPiano. An id
            // outside these cases needs a player already stored under its key, since the toString
            // call below needs a non-null player.
            switch (soundId) {
                case 258:
                    player = new BrightPiano(context, mainHandler);
                    break;
                case 257:
                    player = new GrandPiano(context, mainHandler);
                    break;
                case 259:
                    player = new MusicBox(context, mainHandler);
                    break;
                case 260:
                    player = new RhodesPinao(context, mainHandler);
                    break;
                case 261:
                    player = new OrganPiano(context, mainHandler);
                    break;
                case 262:
                    player = new SynthPinao(context, mainHandler);
                    break;
                default:
                    if ((soundId & 0xf00) == 256) {
                        player = new GrandPiano(context, mainHandler);
                    }
                    break;
                case 511:
                    player = new KeyboardPluginPLayer(context, domain, mainHandler);
                    break;
                case 1536:
                    player = new Metro(context, mainHandler);
                    break;
            }
        }

        // When the key is already counted and fewer than two keys are queued, add raises its count
        // itself, before the count below is raised. checkConsistency here sees the maps before
        // this call's put.
        mSoundCacher.add(id);
        checkConsistency();
        Log.e(TAG, "Get Player: " + player.toString());
        // Called on every request, also for a reused player.
        player.loadPianoSound();

        playerMap.put(id, player);

        // A first reference starts at 1 and, for 511, also saves 511 and keyboardName as the last
        // keyboard plugin sound. Later references add one.
        Integer refCount = this.refCount.get(id);
        if (refCount == null) {
            this.refCount.put(id, 1);
            if (soundId == 511) {
                SharedPreferencesManager.putLastkeyboardSound1(context, soundId);
                SharedPreferencesManager.putLastkeyboardPluginsoundkey(context, keyboardName);
            }
        } else {
            int count = refCount.intValue();
            this.refCount.put(id, ++count);
        }

        // Only a player that is already loaded triggers message 102 here, with soundId in arg1.
        if (player.loaded) {
            if (mainHandler != null) {
                //通知音色已加载
                Message message = Message.obtain();
                message.what = 102;
                message.arg1 = soundId;
                mainHandler.sendMessage(message);
            }
        }

        player.bindHandler(mainHandler);

        // 767 and 1023 also save keyboardName. Otherwise the 0xf00 bits choose the slot: 256
        // keyboard, 512 drum kit, 768 guitar. So 770 (0x302) is saved with putLastguitarsound, and
        // ids outside these groups save nothing.
        if (soundId == 767) {
            SharedPreferencesManager.putLastdrumkitsonud1(context, soundId);
            SharedPreferencesManager.putLastdrumkitpluginsoundkey(context, keyboardName);
        } else if (soundId == 1023) {
            SharedPreferencesManager.putLastguitarsound(context, soundId);
            SharedPreferencesManager.putLastguitarpluginsoundkey(context, keyboardName);
        } else if ((soundId & 0xf00) == 256) {
            SharedPreferencesManager.putLastkeyboardSound1(context, soundId);
        } else if ((soundId & 0xf00) == 512) {
            SharedPreferencesManager.putLastdrumkitsonud1(context, soundId);
        } else if ((soundId & 0xf00) == 768) {
            SharedPreferencesManager.putLastguitarsound(context, soundId);
        }
        return player;
    }

    public Player getSoundPlayer(Player previous, int id, Handler handler) {
        // Keeps previous when its instrumentId equals id. Otherwise one reference to previous is
        // released (nothing happens for null), and id is loaded with no domain.
        Player player = previous;
        if (player == null || id != player.instrumentId) {
            Log.e("InstrumentSoundPlayer", "swith to preload sound: " + id);
            remove(player);
            player = loadPlayer(id, null, handler);
        }
        return player;
    }

    public Player getSoundPlayer(Player last, Domain domain, Handler handler) {
        // A null last is returned unchanged without loading. Otherwise domain must be non-null; if
        // its name differs from last's id text, ignoring case, last is swapped for a plugin player
        // (511) for that domain.
        Player player = last;
        boolean reloadSoundPlayer;
        if (player != null) {

            reloadSoundPlayer = !player.getIdText().equalsIgnoreCase(domain.getName());

            if (reloadSoundPlayer) {
                remove(player);
                player = loadPlayer(511, domain, handler);
            }
        }
        return player;
    }


    public void destory() {
        // Clears counts and queue first, destroys every stored player, then empties the map. The
        // singleton remains, so later loads start from empty maps.
        refCount.clear();
        mSoundCacher.clear();
        for (Map.Entry<String, Player> set : playerMap.entrySet()) {
            set.getValue().destory();
        }
        playerMap.clear();
        mSoundCacher.clear();
    }

    public void remove(Player player) {
        if (player != null) {
            // Releases the player only if its id text equals the key it is stored under.
            remove(player.getIdText());
        }
    }

    public void remove(String id) {
        // A key with no player or no count changes nothing, though checkConsistency still runs.
        // Otherwise the count drops by one: 2 becomes 1 and the player stays, while 1 becomes 0
        // and the player is destroyed and both entries are removed.
        Player player = playerMap.get(id);
        if (player != null) {
            Integer refCounts = refCount.get(id);
            if (refCounts == null) {
                return;
            }

            int count = refCounts.intValue() - 1;
            if (count == 0) {
                refCount.remove(id);
                player.destory();
                playerMap.remove(id);
            } else {
                refCount.put(id, count);
            }
        }
        checkConsistency();
    }

    public void setContext(Context context) {
        // Reads the last keyboard id through the given context. 511 is not acquired here; any
        // other id is acquired once with no domain.
        int lastKey = SharedPreferencesManager.getLastkeyboardsounds1(context);

        if (lastKey == 511) {
            setSoundCallback(this);
        } else {
            acquireSound(lastKey, null);
        }
    }

    @Override//覆写接口方法
    public final void onDomainSelected(Domain domain) {

    }

    @Override
    public final void refreshSound() {
        // Each acquireSound call below adds one reference. A non-511 key is acquired first, then
        // the keyboard plugin (511) with the domain found under the saved plugin name, or the last
        // keyboard id is acquired if no such domain is found.
        int lastKey = SharedPreferencesManager.getLastkeyboardsounds1(context);
        if (lastKey != 511) {
            acquireSound(lastKey, null);
        }

        String pluginSoundKeyName = SharedPreferencesManager.getLastkeyboardpluginsoundkey(context);
        // getDomain gives null for a name with no stored domain, which leads to the fallback
        // below.
        Domain domain = PluginManager.getInstance(context).getDomain(pluginSoundKeyName);
        if (domain != null) {
            acquireSound(511, domain);
        } else {
            acquireSound(SharedPreferencesManager.getLastKeyBoard(), null);
        }
    }
}
