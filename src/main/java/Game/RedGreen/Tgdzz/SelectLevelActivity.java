/*
 * Builds a grid of 20 level buttons, five per row, from an inflated layout, reading each level's
 * stored int from the shared preferences file under the level number as key. A level with a
 * positive value shows that value and is clickable. All other levels are drawn dark, except the
 * first of them, which gets the normal background and a click handler so it is the next playable
 * level. Clicking a playable level starts GameRedGreenActivity with the level number as the
 * "level" extra, but only when D4AD.ISCredit(100, ...) returns true, and closes this screen.
 */
package Game.RedGreen.Tgdzz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class SelectLevelActivity extends Activity{
	SharedPreferences sharedPreferences;	
	/**
	 * Starts at -1 and is only written to the preferences by myHandler.
	 */
	int wapsmoney=-1;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);		
	        setContentView(R.layout.selectlevel);
	        LinearLayout container =  (LinearLayout) this.findViewById(R.id.wapsad);
			D4AD.BannerView(this, container);
	        sharedPreferences = getSharedPreferences(MenuActivity.SHARED_PREFS_NAME ,Context.MODE_PRIVATE);
	        
			TableLayout tl = (TableLayout) this.findViewById(R.id.tableLayout1);
			TableRow r=null;
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// first locked level, made playable below
			View d=null;
			for(int i=0;i<20;i++){
				// A new row starts at i = 0, 5, 10 and 15, giving four rows of five.
				if(i%5==0){
					r=new TableRow(this);
					r.setGravity(Gravity.CENTER);
					tl.addView(r);
				}
				View view = inflater.inflate(R.layout.button, null);
				// The 1-based level number is kept as a string tag and later forwarded unchanged
				// as the "level" extra.
				view.setTag(String.valueOf(i+1));
				((TextView)view.findViewById(R.id.textView1)).setText(String.valueOf(i+1));
				// A missing key reads as 0, so levels with no stored value fall into the locked
				// branch.
				if (sharedPreferences.getInt(String.valueOf(i+1), 0)>0){
					((TextView)view.findViewById(R.id.textView2)).setText(String.valueOf(sharedPreferences.getInt(String.valueOf(i+1), 0)));
					view.setOnClickListener(new onclickLevel());
				}else{
					// Only the first locked level is captured; for example, if levels 1 to 3 have
					// positive values, d becomes level 4.
					if (d==null) 	d=view;
					((LinearLayout)view.findViewById(R.id.linearLayout2)).setBackgroundResource(R.drawable.levelbuttonblack);
				}
				r.addView(view);
			}
			// d is null when all 20 levels have positive values, so no level needs unlocking.
			if (d!=null){
				((LinearLayout)d.findViewById(R.id.linearLayout2)).setBackgroundResource(R.drawable.levelbutton);
				d.setOnClickListener(new onclickLevel());
			}
			Button button1 = (Button) this.findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {
				 
	    		@Override
	    		public void onClick(View v) {
	    			SelectLevelActivity.this.finish(); 
	    		}
	    	});
			
			Button button2 = (Button) this.findViewById(R.id.button2);
			button2.setOnClickListener(new View.OnClickListener() {
				 
	    		@Override
	    		public void onClick(View v) {
	    			Intent ServieceIntent = new Intent(SelectLevelActivity.this,GameRedGreenMGActivity.class);
					startActivity(ServieceIntent);
	    		}
	    	});
	
	}
	Handler myHandler = new Handler() {  
        @Override
        public void handleMessage(Message msg) {   
             switch (msg.what) {   
                  case 1:  
                       // Message 1 saves wapsmoney under its own key and shows it in textView1.
                       sharedPreferences.edit().putInt("wapsmoney", wapsmoney).commit();
                       ((TextView)findViewById(R.id.textView1)).setText("你的当前积分：" + String.valueOf(wapsmoney));
                  break;   
             }   
        }   	
   };	
	class onclickLevel implements View.OnClickListener{	
		@Override
		public void onClick(View v) {
			// When ISCredit returns false the click does nothing.
			if (D4AD.ISCredit(100, SelectLevelActivity.this)){
				String s = (String) v.getTag();
				// Finishing before starting the game takes this screen off the back stack, so
				// leaving the game does not return here.
				finish();
				Intent ServieceIntent = new Intent(SelectLevelActivity.this,GameRedGreenActivity.class);
				ServieceIntent.putExtra("level", s);
				startActivity(ServieceIntent);
			}
		}
	};
}
