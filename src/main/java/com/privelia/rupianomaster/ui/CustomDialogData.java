/*
 * Builds a custom alert dialog inside a supplied Window from the custom_alert_dialog layout.
 * Callers first store content through setMessage, setTitle, setMessageText, setView and setItems,
 * then call one of init or init2 a single time, because each requests a window feature and sets
 * the content view. init lays out the buttons, the title, an optional list and an optional custom
 * view. init2 is the message-centred variant and wires the buttons only when message text is
 * present. A button press copies the Message stored for that button and sends it, then asks
 * CustomDialogHandler to dismiss the dialog, so button callbacks and dismissal both run on that
 * handler's thread.
 */
package com.privelia.rupianomaster.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privelia.rupianomaster.R;

/**
 * Holds the content of a custom alert dialog: a title, a message, up to three buttons, an
 * optional list of items and an optional custom view. init or init2 binds it into the window. Before that, setters only store
 * values; afterwards setTitle, setMessageText and setImageViewDrawable also update the bound
 * views.
 */
public class CustomDialogData {

	private final Context context;
	private DialogInterface dialogInteface;
	private int selectDialog;
	private int imageItem;
	private int item;
	private int multichoice;
	private int singlechoice;
	private int itemIndex = -1;
	private Drawable imageViewDrawable;
	public boolean showIcon;

	private View addView;
	private final Window window;
	private CharSequence alertTitle;
	private CharSequence message;
	private CharSequence button1Text;
	private CharSequence button2Text;
	private CharSequence button3Text;
	/**
	 * Templates built by setMessage; a null template means a press of that button only dismisses
	 * the dialog.
	 */
	private Message message1;
	private Message message2;
	private Message message3;
	private TextView textView;
	private ScrollView scrollView;
	private ImageView imageView;
	private TextView titleView;
	public boolean coloredTitle;
	public boolean centerMessage;
	private Button button1;
	private Button button2;
	private Button button3;
	private ListView listView;
	private ListAdapter listAdpater;
	/**
	 * Created with Handler's no-argument constructor, so it is bound to the Looper of the thread
	 * running this constructor, and button callbacks and the dismiss request are delivered there.
	 */
	private Handler customDialogHandler;
	/**
	 * -1 means no icon resource; init2 applies it only when it is greater than 0.
	 */
	private int imageResId;
	/**
	 * Layout resource inflated by both init and init2.
	 */
	private int alertDialog;

	public CustomDialogData(Context context, DialogInterface dialogInteface,
			Window window) {
		this.context = context;
		this.dialogInteface = dialogInteface;
		this.window = window;
		customDialogHandler = new CustomDialogHandler(dialogInteface);
		imageResId = -1;
		alertDialog = R.layout.custom_alert_dialog;
	}

	public int getSelectDialog() {
		return this.selectDialog;
	}

	/**
	 * Wires all three buttons to the shared click listener even when they are hidden, and shows a
	 * button only when its text is non-empty. It then places the title, the list and the custom
	 * view, so the setters that only store values must run before this for their content to
	 * appear.
	 */
	public void init() {
		// The feature must be requested before setContentView or the window throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(alertDialog);
		button1 = (Button) window.findViewById(R.id.button1);
		button1.setOnClickListener(listener);
		View v1 = window.findViewById(R.id.view1);
		View v2 = window.findViewById(R.id.view2);
		// view1 and view2 separate the buttons. An empty button1 or button2 text hides view2 and
		// an empty button3 text hides view1, so with only button1 and button2 set, view1 goes and
		// view2 stays.
		if (!TextUtils.isEmpty(button1Text)) {
			button1.setText(button1Text);
			button1.setVisibility(View.VISIBLE);
		} else {
			button1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);

		}
		button2 = (Button) window.findViewById(R.id.button2);
		button2.setOnClickListener(listener);
		if (!TextUtils.isEmpty(button2Text)) {
			button2.setText(button2Text);
			button2.setVisibility(View.VISIBLE);
		} else {
			button2.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
		}
		button3 = (Button) window.findViewById(R.id.button3);
		button3.setOnClickListener(listener);
		if (!TextUtils.isEmpty(button3Text)) {
			button3.setText(button3Text);
			button3.setVisibility(View.VISIBLE);
		} else {
			button3.setVisibility(View.GONE);
			v1.setVisibility(View.GONE);
		}

		LinearLayout titleTemplate = (LinearLayout) window
				.findViewById(R.id.topPanel);
		if (!TextUtils.isEmpty(alertTitle)) {
			titleView = (TextView) window.findViewById(R.id.alertTitle);
			titleView.setText(alertTitle);
			// coloredTitle is read only during binding, so it must be set before init or init2; a
			// later setTitle changes just the text.
			if (coloredTitle) {
				titleView.setTextColor(Color.parseColor("#fe4242"));
				window.findViewById(R.id.titleDivider).setBackgroundColor(
						Color.parseColor("#fe4242"));
			}
		}

		// The list is inserted into customPanel's parent at customPanel's own index, which puts it
		// just before the custom panel. Height 0 with weight 1 lets it take the space left over in
		// that LinearLayout.
		if (listView != null) {
			ViewGroup panels = (ViewGroup) window.findViewById(R.id.customPanel).getParent();
			panels.addView(listView, panels.indexOfChild(window.findViewById(R.id.customPanel)),
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}

		// The custom view fills the custom frame. When a list is present too, customPanel's weight
		// drops to 0 so the list keeps the spare height; the cast assumes customPanel's parent is
		// a LinearLayout.
		if (addView != null) {
			FrameLayout customPanel = (FrameLayout) window
					.findViewById(R.id.customPanel);
			FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
			custom.addView(addView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (listView != null) {
				LinearLayout.LayoutParams customParams = (LinearLayout.LayoutParams) customPanel
						.getLayoutParams();
				customParams.weight = 0;
			}
		}
	}

	/**
	 * Unlike init, this never adds the list view, and every button and title binding sits inside
	 * the message check. With a null message the buttons get no listener and stay as the layout
	 * declares them.
	 */
	public void init2() {
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(alertDialog);
		scrollView = (ScrollView) window.findViewById(R.id.scrollView);
		scrollView.setFocusable(false);//不让滚动条置顶
		textView = (TextView) window.findViewById(R.id.message);
		
      
		int buttonMode=0;
		boolean icon = false;
		if(message != null){
			if (centerMessage)
				textView.setGravity(Gravity.CENTER);
			textView.setText(message);
	
			button1 = (Button) window.findViewById(R.id.button1);
			button1.setOnClickListener(listener);
			View v1 = window.findViewById(R.id.view1);
			View v2 = window.findViewById(R.id.view2);
			// The separator rule differs from init: here an empty button1 text hides view2, while
			// an empty button2 or button3 text hides view1.
			if (!TextUtils.isEmpty(button1Text)) {
				button1.setText(button1Text);
				button1.setVisibility(View.VISIBLE);
			} else {
				button1.setVisibility(View.GONE);
				v2.setVisibility(View.GONE);
	
			}
			button2 = (Button) window.findViewById(R.id.button2);
			button2.setOnClickListener(listener);
			if (!TextUtils.isEmpty(button2Text)) {
				button2.setText(button2Text);
				button2.setVisibility(View.VISIBLE);
			} else {
				button2.setVisibility(View.GONE);
				v1.setVisibility(View.GONE);
			}
			button3 = (Button) window.findViewById(R.id.button3);
			button3.setOnClickListener(listener);
			if (!TextUtils.isEmpty(button3Text)) {
				button3.setText(button3Text);
				button3.setVisibility(View.VISIBLE);
			} else {
				button3.setVisibility(View.GONE);
				v1.setVisibility(View.GONE);
			}
			if (buttonMode == 1) {
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.GONE);
			}
	
			boolean hasButtons = true;
			View buttonPannel = window.findViewById(R.id.buttonPanel);
			if (!hasButtons)
				buttonPannel.setVisibility(View.GONE);
			LinearLayout titleTemplate = (LinearLayout) window
					.findViewById(R.id.topPanel);
	
			if (!TextUtils.isEmpty(alertTitle)) {
				titleView = (TextView) window.findViewById(R.id.alertTitle);
				titleView.setText(alertTitle);
				if (coloredTitle) {
					titleView.setTextColor(Color.parseColor("#fe4242"));
					window.findViewById(R.id.titleDivider).setBackgroundColor(
							Color.parseColor("#fe4242"));
				}
			}
	
			// With hasTitle false, this method hides the title template, the icon view and
			// topPanel whatever alertTitle holds.
			boolean hasTitle = false;
			imageView = (ImageView) window.findViewById(R.id.icon);
			if (!hasTitle) {
				window.findViewById(R.id.title_template).setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				titleTemplate.setVisibility(View.GONE);
			}
			// A positive resource id wins over a stored drawable; either one marks icon as set for
			// the divider check below.
			if (imageResId > 0) {
				imageView.setImageResource(imageResId);
				icon = true;
			} else if (imageViewDrawable != null) {
				imageView.setImageDrawable(imageViewDrawable);
				icon = true;
			}
		}
		// icon can only be true when message was non-null, so the divider becomes visible only for
		// a dialog that has message text and an icon.
		if (icon&& (message != null || addView!= null || listView != null)) {
			View divider = window.findViewById(R.id.titleDivider);
			divider.setVisibility(View.VISIBLE);
		}
		if (addView != null) {
			FrameLayout customPanel = (FrameLayout) window
					.findViewById(R.id.customPanel);
			FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
			custom.addView(addView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (listView != null) {
				LinearLayout.LayoutParams customParams = (LinearLayout.LayoutParams) customPanel
						.getLayoutParams();
				customParams.weight = 0;
			}
		}
	}
	/**
	 * Stores the id for init2. Once the views are bound, a positive id also replaces the image,
	 * and any non-zero id makes the icon view visible.
	 */
	public void setIconResource(int resId) {
		imageResId = resId;
		if (imageView != null && resId > 0) {
			imageView.setImageResource(imageResId);
		}
		if(imageView != null && resId!=0){
			imageView.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * A non-null listener replaces msg with a handler message whose what is whichButton and whose
	 * obj is the listener; otherwise the caller's msg is stored as given. BUTTON1, BUTTON2 and
	 * BUTTON3 are the deprecated aliases of BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL
	 * (-1, -2, -3), and any other value throws. Call this before binding, because button text
	 * decides visibility only then.
	 */
	public void setMessage(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener, Message msg) {
		if (listener != null) {
			msg = customDialogHandler.obtainMessage(whichButton, listener);
		}
		switch (whichButton) {

		case DialogInterface.BUTTON1:
			this.button1Text = text;
			this.message1 = msg;
			break;

		case DialogInterface.BUTTON2:
			this.button2Text = text;
			this.message2 = msg;
			break;

		case DialogInterface.BUTTON3:
			this.button3Text = text;
			this.message3 = msg;
			break;

		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * Stored for init2, which uses it only when no positive icon resource id is set; a bound icon
	 * view is updated at once for a non-null drawable.
	 */
	public void setImageViewDrawable(Drawable drawable) {
		this.imageViewDrawable = drawable;
		if (imageView != null && this.imageViewDrawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}

	/**
	 * After binding only the text follows later calls; colour and visibility were fixed when init
	 * or init2 ran.
	 */
	public void setTitle(CharSequence text) {
		alertTitle = text;
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	/**
	 * Stored text is what init2 checks to decide whether to bind the buttons; after binding this
	 * only swaps the shown text.
	 */
	public void setMessageText(CharSequence text) {
		this.message = text;
		if (textView != null) {
			textView.setText(text);
		}
	}

	/**
	 * Stored only; init or init2 adds it to the custom frame, so it has to be set before either
	 * runs.
	 */
	public void setView(View view) {
		this.addView = view;
	}

	/**
	 * A list of items above the custom view. A tap reports the item's position to the listener;
	 * a single-choice list marks checkedItem and stays open, any other closes.
	 */
	public void setItems(CharSequence[] items, int checkedItem, final boolean singleChoice,
			final DialogInterface.OnClickListener itemsListener) {
		listView = new ListView(context);
		listAdpater = new ArrayAdapter<CharSequence>(context, singleChoice
				? android.R.layout.simple_list_item_single_choice
				: android.R.layout.simple_list_item_1, items);
		listView.setAdapter(listAdpater);
		// A checkedItem of -1 or lower leaves nothing checked; checkedItem is ignored for plain
		// lists.
		if (singleChoice) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			if (checkedItem > -1) {
				listView.setItemChecked(checkedItem, true);
			}
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemsListener != null) {
					itemsListener.onClick(dialogInteface, position);
				}
				if (!singleChoice) {
					dialogInteface.dismiss();
				}
			}
		});
	}

	/**
	 * One listener is shared by the three buttons; DialogDataListener tells them apart by
	 * comparing the clicked view with the bound button fields.
	 */
	View.OnClickListener listener = new DialogDataListener();

	private class DialogDataListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Message msg = null;
			// Message.obtain(Message) sends a copy, because a Message is recycled after its
			// handler runs; the stored template itself is never sent and stays reusable for every
			// press.
			if (v == getButton1() && getMessage1() != null) {
				msg = Message.obtain(getMessage1());
			} else if (v == getButton2() && getMessage2() != null) {
				msg = Message.obtain(getMessage2());
			} else if (v == getButton3() && getMessage3() != null) {
				msg = Message.obtain(getMessage3());
			}
			// A null msg still falls through to the dismiss request, so any button press closes
			// the dialog.
			if (msg != null) {
				msg.sendToTarget();
			}

			// Post a message so we dismiss after the above handlers are
			// executed
			customDialogHandler.obtainMessage(1, dialogInteface).sendToTarget();
		}
	}

	/**
	 * Null until init or init2 binds the buttons, and init2 binds them only when message text is
	 * present.
	 */
	public Button getButton1() {
		return button1;
	}

	public Button getButton2() {
		return button2;
	}

	public Button getButton3() {
		return button3;
	}

	public Message getMessage1() {
		return message1;
	}

	public Message getMessage2() {
		return message2;
	}

	public Message getMessage3() {
		return message3;
	}

}
