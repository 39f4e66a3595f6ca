/*
 * Start screen built on an ad-enabled base activity. onCreate assigns fields inherited from that
 * base before calling super.onCreate, and setView inflates the layout and wires three buttons to
 * onClick. Play opens MainWindow for a result, and when it returns a video ad is requested; more
 * opens an ad list; the remove-ads label spends locally stored coins and is hidden once the stored
 * isHideAd flag is 1 or removeSubGold runs. A video reward adds coins to a stored counter and
 * posts a message to mHander, which shows a toast with the amount.
 */
package com.privelia.rupianomaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privelia.rupianomaster.keyboard.MainWindow;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.woload.ad.edndialog.AdListActivity;
import com.woload.ad.edndialog.EndialogNoDrawerActivity;
import com.woload.ad.edndialog.FloatView;
import com.woload.ad.manager.AdManager;
import com.woload.ad.manager.AdsCallBack;
import com.woload.ad.util.LogUtil;
import com.woload.ad.util.RuiyouPre;

public class Splash extends EndialogNoDrawerActivity implements View.OnClickListener, AdsCallBack{
	private TextView removeadsbtn;
    /**
     * Created during construction on the main thread, so messages are handled there where a Toast
     * can be shown; msg.obj is cast to String before what is checked, so every message sent here
     * must carry a String or null.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String coin = (String) msg.obj;
            if (msg.what == 1) {
                Toast.makeText(Splash.this, "Great! You get " + coin + " gold coins.", Toast.LENGTH_LONG)
                        .show();
            }

            super.handleMessage(msg);
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.DEBUG = true;// SDK log switch
		// Inherited fields, assigned before super.onCreate so the base activity already has them
		// during its own creation.
		appid = "YOUR_APP_ID";
		key = "YOUR_APP_KEY";
		packagename = "com.privelia.rupianomaster";
		bannerTopOrBottom = 10;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setView() {
		setContentView(R.layout.splash);
		Button btn1 = (Button) findViewById(R.id.btn_play);
		Button btn3 = (Button) findViewById(R.id.btn_more);

		btn1.setOnClickListener(this);
		btn3.setOnClickListener(this);
		
		// Kept in a field so removeSubGold can hide it after a purchase.
		removeadsbtn = (TextView) findViewById(R.id.removeadsbtn);
		removeadsbtn.setOnClickListener(this);
		
		// Only a stored value of exactly 1 hides the label; the default 0 or any other value
		// leaves it visible.
		if (RuiyouPre.getInstance(this).getInt(
				"isHideAd", 0) == 1){
			if (removeadsbtn != null) {
				removeadsbtn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getParentView() {
		return findViewById(R.id.mainLay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play:
			Intent intent = new Intent(Splash.this, MainWindow.class);
			// Request code 1 is what onActivityResult matches to show a video ad after MainWindow
			// returns.
			startActivityForResult(intent,1);
			break;
		case R.id.btn_more:
			Intent intent3=new Intent(Splash.this,AdListActivity.class);
			startActivity(intent3);
			break;
		case R.id.removeadsbtn:
			removeadsByLocalGold();
			break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Runs for any result code, including a cancelled return from MainWindow.
                showVedioAd();
                break;
            }
            default:
                break;
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refreshGameGold(int leftGold) {
	}

	@Override
	public void removeSubGold(int price) {
		// The price is not used here; only the label is hidden.
		if (removeadsbtn != null) {
			removeadsbtn.setVisibility(View.GONE);
		}
	}

    @Override
    public FloatView getFloatView() {
        return null;
    }

    @Override
    public void rightyooSdkInit() {
        // Passes this activity as the AdsCallBack for video ads.
        AdManager.getInstance().rightyooSdkInitVidoes(this, null,
                "YOUR_VIDEO_APP_ID",
                "YOUR_VIDEO_APP_KEY",
                this);
    }

    @Override
    public void close() {
    }

    @Override
    public void onVideoRewards() {

        // Starts at 5 coins and uses the online config value vedio_reward only when it is
        // non-empty and parses, e.g. "10" gives 10 while "abc" throws inside the try and leaves 5.
        int rewardCoins = 5;
        String coins = OnlineConfigAgent.getInstance().getConfigParams(this, "vedio_reward");
        try {
            if (!TextUtils.isEmpty(coins)) {
                rewardCoins = Integer.parseInt(coins);
            }
        } catch (Exception e) {

        }
        RuiyouPre preMgr = RuiyouPre.getInstance(Splash.this);
        // Adds to the running total, e.g. 10 already saved plus a 5-coin reward stores 15.
        preMgr.saveInt("no_gamegold_mode_remove_gold",
                preMgr.getInt("no_gamegold_mode_remove_gold", 0) + rewardCoins);

        LogUtil.i("onVideoRewards: " + rewardCoins);
        // Posted through mHander instead of shown here so the toast is created on the main thread
        // even if this callback arrives on another thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = "" + rewardCoins;
        mHander.sendMessage(msg);

    }

    @Override
    public void open() {
    }

    @Override
    public void exitFull() {
        // Closing the full-screen ad also ends this activity.
        finish();
    }

    @Override
    public void dismissFull() {

    }
}
