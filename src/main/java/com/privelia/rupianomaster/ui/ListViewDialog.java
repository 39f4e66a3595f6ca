/*
 * Activity that shows the Params list passed in its Intent through a SoundAdapter. postdata
 * keyboardMode or recordsMenu gives a ListView in layout tt, soundMode gives a GridView in
 * sound_menu, and any other value sets no content view. A tap hands the position and the stored
 * flag to the static listener, then finishes the activity. Because the listener and the flag are
 * static, setOnMyItemClickListener must be called before launching, and the last call applies to
 * every instance.
 */
package com.privelia.rupianomaster.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.keyboard.Params;
import com.privelia.rupianomaster.keyboard.SoundAdapter;

import java.util.List;

public class ListViewDialog extends Activity{

	
	private ListView listView;
	private GridView gridView;
	private SoundAdapter modeAdapter;
	private List<Params> paramList;
	/**
	 * Static, so it outlives the activity and is shared by all instances; it must be non-null when
	 * an item is tapped, or the click throws NullPointerException.
	 */
	private static OnMyItemClickListener onMyItemClickListener;
  private static String flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String postdata=getIntent().getStringExtra("postdata");
		
		// Unchecked cast: the extra must be a serializable List of Params, or the cast or later
		// element reads fail.
		paramList = (List<Params>) getIntent().getSerializableExtra("paramList");
		
		if ("keyboardMode".equals(postdata) || "recordsMenu".equals(postdata)) {
			setContentView(R.layout.tt);
			listView=(ListView) findViewById(R.id.listview);
			modeAdapter=new SoundAdapter(this, paramList);
			listView.setAdapter(modeAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					onMyItemClickListener.onItemClick(position,flag);
					// Finishing right after reporting means one tap both delivers the choice and
					// closes the picker.
					finish();
					
				}
				
			});
		}
		else if ("soundMode".equals(postdata) ) {
			setContentView(R.layout.sound_menu);
		
			gridView=(GridView) findViewById(R.id.gridView);
			
			gridView.setAdapter(new SoundAdapter(ListViewDialog.this, paramList));
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					onMyItemClickListener.onItemClick(position,flag);
					finish();
					
				}
			});
			
		}
	}

	 /**
	  * Stores the callback and the tag that onItemClick later echoes back as its type argument.
	  */
	 public static void setOnMyItemClickListener(OnMyItemClickListener mClickListener,String info){
			onMyItemClickListener = mClickListener;
			flag = info; 
	    }

		public interface OnMyItemClickListener {
			public void onItemClick(int position,String type);
		}
	
}
