/*
 * Builds a two-pane file browser: a fixed-width left column of tabs made from the
 * LeftMenuProvider's item names, followed by the view of a separate list provider. Choosing a tab
 * through selectLeftItem clears the list provider, hands it that tab's file list, and moves the
 * highlight from the previous tab to the new one. Tab clicks are not handled here; each click is
 * passed to the registered LeftMenuClickListener as the tab's view id, which equals its index. The
 * constructor must build the tab pane before adding it and must run the first selectLeftItem last,
 * because that call needs both panes in place.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privelia.rupianomaster.R;
import com.privelia.rupianomaster.keyboard.LeftMenuProvider;
import com.privelia.rupianomaster.keyboard.LeftMenuClickListener;

import java.util.ArrayList;
import java.util.List;

public class BuildFileManagerView extends BaseViewProvider implements
        View.OnClickListener {
    /**
     * Root container that holds the tab pane and then the list provider's view; getView returns
     * it.
     */
    private LinearLayout layout;
    private BaseViewProvider buildListView;
    private List<TextView> tabViews;
    private LeftMenuClickListener clickListener;
    private int drum_left_width;
    private int drum_margin;
    private int drum_hor_padding;
    private int drum_ver_padding;
    private int drum_ver_padding_no_image;
    /**
     * Index of the highlighted tab. It starts at 0, so the constructor's first selectLeftItem call
     * treats tab 0 as the previous selection and resets it.
     */
    private int selectedItem = 0;
    private boolean flag = false;
    private ViewGroup viewGroup;
    private LeftMenuProvider leftProvider;
    /**
     * Top and bottom tab padding: drum_ver_padding when the provider supplies icons, otherwise
     * drum_ver_padding_no_image. selectLeftItem reuses it when it re-pads tabs.
     */
    private int itemVerticalPadding; 
    private Paint paint;
    /**
     * Delegates to the private constructor; the byte argument only selects that overload.
     */
    public BuildFileManagerView(Context context, BaseViewProvider recordBuildListView, LeftMenuProvider leftProvider, int selectedItem) {
        this(context, recordBuildListView, leftProvider, selectedItem, (byte) 0);
    }

    private BuildFileManagerView(Context context, BaseViewProvider recordBuildListView,
            LeftMenuProvider leftProvider, int selectedItem, byte flag) {
        super(context);
        this.buildListView = recordBuildListView;
        this.leftProvider = leftProvider;
        this.flag = false;
        paint = new Paint();  
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);  
        paint.setStyle(Paint.Style.FILL);
        layout = new RecordLinearLayout(this, context);
        tabViews = new ArrayList<TextView>();
        // Dimensions are read as whole pixel sizes before setViewGroup runs, because the tab
        // layout uses these padding values.
        Resources res = context.getResources();
        drum_left_width = res.getDimensionPixelSize(R.dimen.drum_left_width);
        drum_margin = res.getDimensionPixelSize(R.dimen.drum_margin);
        drum_hor_padding = res.getDimensionPixelSize(R.dimen.drum_hor_padding);
        drum_ver_padding = res.getDimensionPixelSize(R.dimen.drum_ver_padding);
        drum_ver_padding_no_image = res.getDimensionPixelSize(R.dimen.drum_ver_padding_no_image);
        this.viewGroup = null;
        if(viewGroup==null){
        	setViewGroup();
        }
        // The tab pane gets the fixed width drum_left_width and the full height.
        layout.addView(viewGroup, new LinearLayout.LayoutParams(
                drum_left_width, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams recordBuildListViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // buildListView must be non-null by this point, since its view is added here and
        // selectLeftItem calls into it.
        layout.addView(buildListView.getView(), recordBuildListViewLayoutParams);
        // Loads the file list for the starting tab and highlights it; it runs last because it
        // needs both viewGroup and buildListView.
        selectLeftItem(selectedItem);
    }

    /**
     * Builds the left pane into viewGroup. A null name array throws RuntimeException, while an
     * empty one yields an empty scrolling column.
     */
    private void setViewGroup() {
        String[] names = leftProvider.getItemNames();
        if (names == null) {
            throw new RuntimeException("leftView is null");
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);
        scrollView.setScrollbarFadingEnabled(false);
        scrollView.setBackgroundColor(Color.BLACK);
        scrollView.setFillViewport(true);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        Drawable folderIcon = leftProvider.getFolderIcon();
        // When non-null, selectIcon is indexed by tab position, so it needs at least names.length
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        int[] selectIcon = leftProvider.getItemIcon();
        Resources res = context.getResources();
        if(flag == false){
        	for (int i = 0; i < names.length; i++) {
                TextView textView = new TextView(context);
                // The id equals the tab index: selectLeftItem finds a tab with
                // findViewById(index), and onClick reports this id as the item. Dividers get no
                // id, so these lookups match only tabs.
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setText(names[i]);
                textView.setTextSize(17f);
                textView.setTextColor(res.getColor(R.color.song_listpage_tab_textcolor));
                textView.setOnClickListener(this);
                // Reset for each tab, but selectIcon's nullness never changes inside the loop, so
                // every tab gets the same value and the field keeps it for selectLeftItem.
                itemVerticalPadding = drum_ver_padding_no_image;
                if (selectIcon != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                            res.getDrawable(selectIcon[i]), null, null, null);
                    itemVerticalPadding = drum_ver_padding;
                }
                textView.setCompoundDrawablePadding(10);
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                textView.setBackgroundDrawable(folderIcon);
                // The left padding is twice the horizontal padding; for example, drum_hor_padding
                // 8 gives 16 on the left and 8 on the right.
                textView.setPadding(drum_hor_padding * 2, itemVerticalPadding, drum_hor_padding,
                        itemVerticalPadding);
                tabViews.add(textView);
                linearLayout.addView(textView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A divider follows every tab, including the last one.
                ImageView divider = new ImageView(context);
                divider.setBackgroundResource(R.drawable.drum_list_divider);
                linearLayout.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // fillViewport (set above) stretches the column to at least the scroll view's height.
            scrollView.addView(linearLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup = scrollView;
        }else{
        	LinearLayout linearLayoutForImage = new LinearLayout(context);
        	final int id = 1000;
        	linearLayoutForImage.setId(id);
        	linearLayoutForImage.setGravity(Gravity.CENTER);
        	linearLayoutForImage.setOrientation(LinearLayout.VERTICAL);
        	ImageView iv = new ImageView(context);
    		iv.setScaleType(ScaleType.FIT_XY);
    		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		linearLayoutForImage.addView(iv,layoutParams1);
    		TextView textView = new TextView(context);
    		textView.setTextColor(context.getResources().getColor(
    					R.color.my_song_name));
    		textView.setText(context.getResources().getString(R.string.add_project));
    		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    		linearLayoutForImage.addView(textView,layoutParams2);
     		linearLayoutForImage.setOnClickListener(this);
     		linearLayout.setBackgroundColor(Color.BLACK);
     		linearLayout.addView(linearLayoutForImage, new LinearLayout.LayoutParams(
     		              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    		viewGroup = linearLayout;
        }
    }

    /**
     * Empties the tab list and clears the list provider; the tab views themselves stay in the
     * layout.
     */
    @Override
    public void clear() {
        tabViews.clear();
        buildListView.clear();
    }

    /**
     * Refreshes the list provider for item and then, if a folder icon exists, moves the highlight.
     * The list is always refreshed, even when item is already selected.
     */
    public void selectLeftItem(int item) {
    	if (flag == true){
    		View iv = viewGroup.findViewById(selectedItem);  
    		iv.setPadding(drum_hor_padding * 2, itemVerticalPadding, drum_hor_padding,
    				itemVerticalPadding);
    		iv.setBackgroundResource(R.drawable.add_recod_song_seletor);
    	}
        buildListView.clear();
        // setData receives a two-element array: index 0 holds the provider's file list for item,
        // and index 1 holds item boxed as an Integer.
        Object[] objs = new Object[2];
        objs[0] = leftProvider.getFileList(item);
        objs[1] = item;
        buildListView.setData(objs);
        final Drawable folderIcon = leftProvider.getFolderIcon();
        // With no folder icon the method returns before highlighting, and selectedItem keeps its
        // old value.
        if(folderIcon==null){
        	return;
        }
        Drawable bg = leftProvider.getSelectedBg();
        View tv = viewGroup.findViewById(item);
        // The previous tab is looked up before selectedItem is overwritten. If item equals
        // selectedItem, both lookups return the same view, which is cleared and then highlighted
        // again.
        View lastView = viewGroup.findViewById(selectedItem);
        if (lastView != null) {
            lastView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // Padding is reapplied after each background change because setting a background can
            // replace a view's padding with the drawable's own padding.
            lastView.setPadding(drum_hor_padding * 2, itemVerticalPadding, drum_hor_padding,
                    itemVerticalPadding);
        }
        if (tv != null) {
            tv.setBackgroundDrawable(bg);
            tv.setPadding(drum_hor_padding * 2, itemVerticalPadding, drum_hor_padding,
                    itemVerticalPadding);
        }
        // Updated last, so the next call knows which tab to un-highlight.
        selectedItem = item;
    }

    public void setClickListener(LeftMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getView() {
        return layout;
    }

    /**
     * Passes the clicked view's id, which is the tab index; the click is ignored if no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.click(v.getId());
        }

    }

}
