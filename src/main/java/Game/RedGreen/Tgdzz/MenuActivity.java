/*
 * Shows a full-screen main menu whose four buttons share one click listener and are told apart by
 * their string tags: two open level selection, one flips the stored sound flag, and one opens
 * another game screen. The activity also listens to its own preferences file, so flipping the flag
 * fires onSharedPreferenceChanged, which relabels the sound button. onCreate calls that method
 * once by hand so the label matches the stored value before any change happens. The listener is
 * removed in onDestroy, and the back key asks for confirmation before finishing.
 */
package Game.RedGreen.Tgdzz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class MenuActivity extends Activity implements OnSharedPreferenceChangeListener{
	/**
	 * Reused by every navigation click, so it only ever holds the most recent intent.
	 */
	Intent ServieceIntent;
	SharedPreferences sharedPreferences;
	/**
	 * Kept as a field because onSharedPreferenceChanged relabels it, so it must be assigned before
	 * that method is first called from onCreate.
	 */
	Button t3;
	final public static String SHARED_PREFS_NAME="GameRedGreen";
	public static boolean isOpenAD=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws when the
		// window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.main);
		D4AD.initAD(this);
		Button t1 = (Button) this.findViewById(R.id.button1);
		// Tags are strings that myOnClickListener parses back to an int, so a non-numeric tag
		// would throw NumberFormatException on click.
		t1.setTag("1");
		t1.setOnClickListener(new myOnClickListener());		
		Button t2 = (Button) this.findViewById(R.id.button2);
		t2.setTag("2");
		t2.setOnClickListener(new myOnClickListener());
		t3 = (Button) this.findViewById(R.id.button3);
		t3.setTag("3");
		t3.setOnClickListener(new myOnClickListener());
		Button t4 = (Button) this.findViewById(R.id.button4);		
		t4.setTag("4");
		t4.setOnClickListener(new myOnClickListener());
		
		// SelectLevelActivity opens the same file, so the sound flag and the per-level values
		// share one store.
		sharedPreferences = getSharedPreferences(MenuActivity.SHARED_PREFS_NAME ,MODE_PRIVATE);
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		// The key is null because the method ignores it and always rereads the flag, which brings
		// the button label in line with the stored state at startup.
		onSharedPreferenceChanged( sharedPreferences,null);

		LinearLayout container =  (LinearLayout) this.findViewById(R.id.wapsad);

		D4AD.BannerView(this, container);
	}
	@Override
	protected void onDestroy() {
		// Unregistering here means the preferences stop calling back into this activity once it is
		// gone.
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		D4AD.finalize(this);
		super.onDestroy();
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		System.out.println("设置声音");
		// A missing key defaults to true, so a fresh install is treated as having sound on and
		// shows the matching label.
		boolean b = sharedPreferences.getBoolean("isOpenSound", true);
		if(b) 
			t3.setText("关闭声音");
		else 
			t3.setText("打开声音");
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means holding the back key opens one dialog, not one per key
        // repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(this);
            alertbBuilder.setTitle("提示")
                    .setMessage("真的要离开跟智力红绿球吗？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                	 finish();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    dialog.cancel();
                                }
                            }).create();
            alertbBuilder.show();
        }
        return false;
    }
	class myOnClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// The switch cases must match the tags "1" to "4" set in onCreate.
			switch(Integer.valueOf((String) v.getTag())){
			case 1:
					ServieceIntent = new Intent(MenuActivity.this,SelectLevelActivity.class);
					startActivity(ServieceIntent);
				break;			
			case 2:
					ServieceIntent = new Intent(MenuActivity.this,SelectLevelActivity.class);
					startActivity(ServieceIntent);
				break;
			case 3://声音				
					// commit writes the flipped value, which fires onSharedPreferenceChanged, and
					// that is what updates the label on t3.
					boolean isOpenSound = sharedPreferences.getBoolean("isOpenSound", true);
					if(isOpenSound )
						sharedPreferences.edit().putBoolean("isOpenSound", false).commit();	
					else
						sharedPreferences.edit().putBoolean("isOpenSound", true).commit();	
				break;
			case 4:
				 ServieceIntent = new Intent(MenuActivity.this,GameRedGreenMGActivity.class);
				 startActivity(ServieceIntent);
				break;
			}
		}
	}	
}
