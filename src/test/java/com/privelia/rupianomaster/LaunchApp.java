/*
 * Robolectric launch test. It resolves an Activity class by name, runs it through setup, prints
 * the view tree, and has TestSupport fill each visible PianoView's surface. It then draws the
 * decor view and lays each SurfaceView's bitmap over it at its window position before saving a
 * PNG.
 */
package com.privelia.rupianomaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.privelia.rupianomaster.keyboard.PianoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as the phone does: the launcher activity (or -Dactivity=class name) is built and
 * set up, its view tree printed, and its screen, with what the keyboards draw on their surfaces,
 * written to target/screen.png (real pixels with -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestSupport.BitmapSurfaceView.class })
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		TestSupport.reset();
		// An unknown name makes Class.forName throw, and a non-Activity class makes asSubclass
		// throw; either way the test fails.
		Class<? extends Activity> type = Class.forName(
				System.getProperty("activity", Splash.class.getName())).asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, so onCreate and
		// onResume have run.
		Activity activity = Robolectric.buildActivity(type).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The phone's surfaces: the keyboards draw their keys into them on their own threads.
		for (PianoView piano : TestSupport.views(root, PianoView.class)) {
			// Hidden rows are skipped, such as piano2 when the mode is 1.
			if (piano.getVisibility() == View.VISIBLE) {
				TestSupport.surface(activity, piano.getId());
			}
		}
		List<SurfaceView> surfaces = TestSupport.views(root, SurfaceView.class);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// View.draw does not include SurfaceView content, which lives on a separate surface, so
		// each surface's bitmap is overlaid below.
		root.draw(canvas);
		for (SurfaceView surface : surfaces) {
			int[] at = new int[2];
			surface.getLocationInWindow(at);
			// The cast relies on the BitmapSurfaceView shadow in @Config. A surface at (0, 300)
			// sized 1080x600 lands in Rect(0, 300, 1080, 900).
			canvas.drawBitmap(((TestSupport.BitmapHolder) surface.getHolder()).bitmap,
					new Rect(0, 0, surface.getWidth(), surface.getHeight()), new Rect(at[0], at[1],
							at[0] + surface.getWidth(), at[1] + surface.getHeight()), null);
		}
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}

	// Recursive: each depth adds two spaces, and ids print as their resource entry names.
	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #"
				+ view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof android.widget.TextView
				? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text
				+ (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
