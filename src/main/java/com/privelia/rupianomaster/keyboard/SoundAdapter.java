/*
 * An ArrayAdapter over Params that inflates an action_sound_item row for each position. It sets
 * the row's icon and title from that item's image and text resource ids. A row passed in as
 * convertView is reused.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privelia.rupianomaster.R;

import java.util.List;

/**
 * 音效配置信息内容适配器
 */
public class SoundAdapter extends ArrayAdapter<Params> {


    private final LayoutInflater lyft;
    private int layout;


    public SoundAdapter(Context context, List<Params> params) {
        super(context, R.layout.action_sound_item, 0, params);
        lyft = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = R.layout.action_sound_item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row's layout params without
            // adding it to the list, which the adapter view does itself.
            view = lyft.inflate(layout, parent, false);
        } else {
            view = convertView;
        }
        ImageView infoImg = (ImageView) view.findViewById(R.id.item_icon);
        infoImg.setImageResource(getItem(position).imageId);
        TextView infoText = (TextView) view.findViewById(R.id.item_title);
        // setText(int) loads textId as a string resource, and setImageResource loads imageId as a
        // drawable, so both must be valid resource ids.
        infoText.setText(getItem(position).textId);
        return view;
    }


}
