package com.privelia.rupianomaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone does: the launcher activity (or -Dactivity=class name) is built and
 * set up, its view tree printed, and its screen written to target/screen.png (real pixels with
 * -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestSupport.BitmapSurfaceView.class })
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		TestSupport.reset();
		Class<? extends Activity> type = Class.forName(
				System.getProperty("activity", Splash.class.getName())).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getAbsolutePath());
	}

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
