package com.privelia.rupianomaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.privelia.rupianomaster.g.InstrumentsSoundManager;
import com.privelia.rupianomaster.keyboard.Keyboard;
import com.privelia.rupianomaster.keyboard.MainKeyboard;
import com.privelia.rupianomaster.keyboard.PianoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the tests share: the app's static caches cleared between tests (each test has a new
 * application), and the phone's parts that Robolectric leaves out.
 */
public final class TestSupport {
	private TestSupport() {
	}

	public static void reset() {
		set(SharedPreferencesManager.class, null, "preferences", null);
		set(InstrumentsSoundManager.class, null, "soundManager", null);
		StoppingSoundPool.stopped.clear();
	}

	/**
	 * Gives a keyboard row its surface and waits until the draw thread has laid every key out:
	 * a touch finds its key by the sizes that drawing sets, the moved-to keys' too.
	 */
	public static MainKeyboard surface(Activity activity, int pianoId)
			throws InterruptedException {
		MainKeyboard keyboard = (MainKeyboard) ((PianoView) activity.findViewById(pianoId))
				.getBarUtil();
		BitmapSurfaceView.create((SurfaceView) keyboard.getView());
		for (int i = 0; i < 1000 && !laidOut(keyboard); i++) {
			Thread.sleep(10);
		}
		return keyboard;
	}

	private static boolean laidOut(MainKeyboard keyboard) {
		for (Keyboard key : keyboard.keyboardList) {
			if (key.width == 0) {
				return false;
			}
		}
		return true;
	}

	/** The views of a type in the tree under view, in drawing order. */
	public static <T extends View> List<T> views(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) {
		try {
			Field field = find(target.getClass(), name);
			return (T) field.get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> type, Object target, String name, Object value) {
		try {
			find(type, name).set(target, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field find(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	/**
	 * The phone's surface: the holder hands out a canvas over a bitmap, and the surface is
	 * created and sized as the view is, so the app's own draw thread lays out the keys.
	 */
	@Implements(SurfaceView.class)
	public static class BitmapSurfaceView extends ShadowSurfaceView {
		private final BitmapHolder holder = new BitmapHolder();

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		public static void create(SurfaceView view) {
			BitmapHolder holder = (BitmapHolder) view.getHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(
					holder.getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, 0, view.getMeasuredWidth(),
						view.getMeasuredHeight());
			}
		}
	}

	public static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		public final Bitmap bitmap = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas() {
			return new Canvas(bitmap);
		}
	}

	/**
	 * SoundPool that also notes the streams stopped, and the sounds played in order in a list
	 * that another thread (the metronome's) may add to while a test reads it.
	 */
	@Implements(SoundPool.class)
	public static class StoppingSoundPool extends ShadowSoundPool {
		public static final List<Integer> stopped = Collections.synchronizedList(
				new ArrayList<Integer>());
		public final List<Integer> played = Collections.synchronizedList(
				new ArrayList<Integer>());

		@Implementation
		protected void stop(int streamID) {
			stopped.add(streamID);
		}

		@Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
		protected int _play(int soundID, float leftVolume, float rightVolume, int priority,
				int loop, float rate, int playerIId) {
			played.add(soundID);
			return super._play(soundID, leftVolume, rightVolume, priority, loop, rate,
					playerIId);
		}
	}
}
