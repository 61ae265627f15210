/*
 * Shows every image in the asset folder named by the "level" extra as ImageViews stacked in
 * linearLayout1, plus a button that closes the screen. Images are decoded with inDensity 240 and
 * inTargetDensity set to the screen's density, so the decoder scales them to the device; on a 160
 * dpi screen a 240x240 image becomes 160x160.
 */
package Game.RedGreen.Tgdzz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class ShowPicActivity extends Activity{
	String levelNO="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String[] backpath = null;
		super.onCreate(savedInstanceState);
		Intent ServieceIntent = getIntent();
		// This overwrites the field's default of "1", and it is null if the intent carries no
		// "level" extra.
		levelNO = ServieceIntent.getStringExtra("level");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);		
        setContentView(R.layout.showpic);
        LinearLayout container =  (LinearLayout) this.findViewById(R.id.wapsad);
		D4AD.BannerView(this, container);
		BitmapFactory.Options option = new BitmapFactory.Options();	
		DisplayMetrics dm =getResources().getDisplayMetrics();
		option.inTargetDensity = dm.densityDpi;
	    option.inDensity = 240;
		try {
			 // list returns names relative to the folder, so each file's path is rebuilt below as
			 // folder plus "/" plus name.
			 backpath = getResources().getAssets().list(levelNO);
		} catch (IOException e) {
			e.printStackTrace();
		}
		LinearLayout RL1 = (LinearLayout) findViewById(R.id.linearLayout1);
		for(int i=0;i<backpath.length;i++){
			System.out.println(levelNO+"/"+backpath[i]);
			ImageView IV = new ImageView(this);
			// The try is per file, so one unreadable image does not stop the rest, though its
			// ImageView is still added with no bitmap.
			try {
				InputStream is = getAssets().open(levelNO+"/"+backpath[i]);
				IV.setImageBitmap(BitmapFactory.decodeStream(is,null, option));
				is.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			RL1.addView(IV);
		}	
		Button B1 = (Button) findViewById(R.id.button1);
		B1.setOnClickListener(new View.OnClickListener() {
			 
    		@Override
    		public void onClick(View v) {    			
    			ShowPicActivity.this.finish();
    		}
    	});
	}
}
