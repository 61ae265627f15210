/*
 * Shows a 20-level selection grid in rows of five, each cell tagged with its level number as a
 * string. Tapping a cell starts ShowPicActivity with that number as the "level" extra, but only
 * when D4AD.ISCredit(100, this) returns true. onResume calls D4AD.PushAd and starts a credit
 * request, and myHandler message 1 writes the credit into textView1, which onCreate hides.
 */
package Game.RedGreen.Tgdzz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class GameRedGreenMGActivity extends Activity {

	D4AD mD4AD;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.selectlevelmg);
		
		LinearLayout container = (LinearLayout) findViewById(R.id.wapsad1);
		mD4AD = new D4AD(this);
		D4AD.BannerView(this, container);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		final TableLayout tl = (TableLayout) findViewById(R.id.tableLayout1);
		TableRow r = null;

		// A new centred row starts at i = 0, 5, 10 and 15, giving four rows of five.
		for (int i = 0; i < 20; i++) {
			if (i % 5 == 0) {
				r = new TableRow(this);
				r.setGravity(Gravity.CENTER);
				tl.addView(r);
			}
			View view = inflater.inflate(R.layout.button, null);
			// i + 1 is added before it is concatenated with the string, so i = 0 gives the tag
			// "1".
			view.setTag(i+1+"");
			((TextView) view.findViewById(R.id.textView1)).setText(String
					.valueOf(i + 1));
			view.setOnClickListener(new onclickLevel());
			r.addView(view);
		}
		((Button) findViewById(R.id.button1)).setOnClickListener(new onclickLevel());
		((Button) findViewById(R.id.button3)).setVisibility(Button.GONE);
		((TextView) findViewById(R.id.textView1)).setVisibility(TextView.GONE);
	}

	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A credit above -1 is shown as the current points; otherwise a network failure
				// message is shown.
				if (D4AD.credit > -1) {
					((TextView) findViewById(R.id.textView1)).setText("你的当前积分："
							+ String.valueOf(D4AD.credit));
				} else {
					((TextView) findViewById(R.id.textView1))
							.setText("获取积分失败请检测你的网络");
				}
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		D4AD.PushAd(this);
		mD4AD.getCreditBegin(this);
		super.onResume();
	}

	/**
	 * Serves both button1 and the level cells, telling them apart by view id; any view that is not
	 * button1 or button3 is treated as a level cell and read through its string tag.
	 */
	class onclickLevel implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getId()==R.id.button1) {
				GameRedGreenMGActivity.this.finish();
			} else if (v.getId()==R.id.button3) {
				D4AD.showAppOffers(GameRedGreenMGActivity.this);
			} else if (D4AD.ISCredit(100, GameRedGreenMGActivity.this)) {
				String level=(String)v.getTag();
				Intent ServieceIntent = new Intent(GameRedGreenMGActivity.this,ShowPicActivity.class);
				ServieceIntent.putExtra("level", level);
				startActivity(ServieceIntent);
			}
		}
	}
}
