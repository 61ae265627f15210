/*
 * Loads the fonts, textures, sounds and music for the game screen, then builds that screen's fixed
 * overlay of two buttons, a sight sprite, a level label and a shot counter. loadResources must run
 * before onLoadScene, because onLoadScene reads the button and sight regions and the fonts, and it
 * also needs the activity's scene to exist already. Each font and image gets its own
 * BitmapTexture, which must be handed to the engine's texture manager, and each font to the font
 * manager, before it can be drawn. Fields are public so the game activity can read the regions and
 * sounds and update mShots.
 */
package Game.RedGreen.Tgdzz;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class Resources {
	
	//----------------字体---------------
	public Font mFont;
	public Font mBigFont;
	private BitmapTexture mFontTexture;
	//----------------图片---------------
	private BitmapTexture mBitmapTextureAtlasS;
	public TextureRegion mEmplacementTextureRegion;
	
	public TextureRegion mBulletTextureRegion;
	//重新开始按钮
	public TextureRegion mRestartButtonTextureRegion;
	public ChangeableText mShots;
	public Font mShotsFont;
	Sprite mSightSprite;
	public TextureRegion mSightTextureRegion;
	
	//----------------声音---------------
	public Sound mExplosionSound;
	public Sound BulletSound;
	public Sound suceessSound;
	public Music blackSound;
	public Sound mergeSound;
	//引用，游戏活动
	GameRedGreenActivity GRGA;
	Engine mEngine;
	
	/**
	 * Only stores the activity and engine; nothing is loaded until loadResources is called.
	 */
	public Resources(GameRedGreenActivity gameRedGreenActivity, Engine engine)
	{
		this.GRGA=gameRedGreenActivity;
		this.mEngine=engine;
	}
	
	public void loadResources()//装载资源
	{
		// The asset base path is static on the factory, so it applies to every font created after
		// this call.
		FontFactory.setAssetBasePath("font/");
		// The 128x128 texture holds the glyphs of the 16-pixel font, while the 28-pixel fonts
		// below get 256x64 textures.
		this.mFontTexture = new BitmapTexture(128, 128, TextureOptions.DEFAULT);
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		
		BitmapTexture mFT = new BitmapTexture(256, 64, TextureOptions.DEFAULT);
		this.mBigFont = new Font(mFT, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, Color.YELLOW);
		this.mEngine.getTextureManager().loadTexture(mFT);
		this.mEngine.getFontManager().loadFont(this.mBigFont);
		
		// Same size, style and colour as mBigFont, but with its own texture, because each Font
		// owns the texture it draws its glyphs into.
		BitmapTexture mFT1 = new BitmapTexture(256, 64, TextureOptions.DEFAULT);
		this.mShotsFont = new Font(mFT1, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, true, Color.YELLOW);
		this.mEngine.getTextureManager().loadTexture(mFT1);
		this.mEngine.getFontManager().loadFont(this.mShotsFont);
		
		
		//加载图片资源
		BitmapTextureRegionFactory.setAssetBasePath("gfx/");
		// This texture is created here but uploaded later, together with the button texture, in
		// one loadTextures call.
		this.mBitmapTextureAtlasS = new BitmapTexture(128, 64,TextureOptions.DEFAULT);
		// The image is placed at 0,0, so the texture must be at least as large as the image.
		this.mEmplacementTextureRegion = BitmapTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasS, this.GRGA, "emplacement.png", 0, 0);
		
		
		BitmapTexture bullBTA = new BitmapTexture(64, 64, TextureOptions.DEFAULT);
		this.mBulletTextureRegion = BitmapTextureRegionFactory.createFromAsset(bullBTA, this.GRGA, "bullet.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(bullBTA);
		
		BitmapTexture bullBTA1 = new BitmapTexture(128, 64, TextureOptions.DEFAULT);
		this.mRestartButtonTextureRegion = BitmapTextureRegionFactory.createFromAsset(bullBTA1, this.GRGA, "button.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasS,bullBTA1);
		
		BitmapTexture bullBTA2 = new BitmapTexture(64, 64, TextureOptions.DEFAULT);
		this.mSightTextureRegion = BitmapTextureRegionFactory.createFromAsset(bullBTA2, this.GRGA, "sight.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(bullBTA2);
		
		
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        // Any failure aborts the rest of the block, so the sounds after the failing file stay
        // null; for example, if buttle.ogg fails, BulletSound, suceessSound, blackSound and
        // mergeSound are all left unset.
        try {
                 this.mExplosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.GRGA, "pengzhuang.ogg");
                 this.BulletSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.GRGA, "buttle.ogg");
                 this.suceessSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.GRGA, "chenggong.ogg");
                 this.blackSound = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this.GRGA, "beijing.ogg");
                 // Looping makes the background music restart by itself when it reaches its end.
                 this.blackSound.setLooping(true);
                 this.mergeSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this.GRGA, "sucess.ogg");
              }
              catch (final IOException e) {
                 Debug.e(e);
               }
	}
	//场景
	public void onLoadScene()
	{
		Sprite s;
		Text t;
		// The restart button is anchored 50 pixels from the right and 10 from the bottom; for
		// example, with an 800x480 camera and a 100x40 region, it sits at x = 650 and y = 430.
		float x = this.mEngine.getCamera().getWidth() - this.mRestartButtonTextureRegion.getWidth() - 50;
		float y = this.mEngine.getCamera().getHeight() - this.mRestartButtonTextureRegion.getHeight() - 10;
		s = new Sprite(x, y, this.mRestartButtonTextureRegion);
		// The label is attached after the sprite so it is drawn on top, inset 6 pixels from the
		// button's corner.
		t=new Text(s.getX() + 6, s.getY() + 6, this.mFont, "重新开始");
		// Both buttons use the same texture region, so this user data string is the only thing
		// that tells them apart.
		s.setUserData("restart");
		this.GRGA.scene.attachChild(s);
		// Only the sprite is registered for touches; the text on top of it is not a touch area.
		this.GRGA.scene.registerTouchArea(s);
		this.GRGA.scene.attachChild(t);
		
		// The menu button sits left of the restart button with a 10-pixel gap; continuing the
		// example, x = 650 - 100 - 10 = 540.
		x = x - s.getWidthScaled() - 10;
		s = new Sprite(x , y, this.mRestartButtonTextureRegion);
		t = new Text(s.getX() + 10, s.getY() + 6, this.mFont, "目    录");
		s.setUserData("menu");
		this.GRGA.scene.attachChild(s);
		this.GRGA.scene.registerTouchArea(s);
		this.GRGA.scene.attachChild(t);
		
		// Kept in a field, not a local, so the sprite can still be reached after the scene is
		// built.
		this.mSightSprite = new Sprite(200, 200, this.mSightTextureRegion);
       this.GRGA.scene.attachChild(this.mSightSprite);
       
       
       // The total of 20 matches the 20 level buttons built by SelectLevelActivity.
       Text t11 = new Text(20, 5 , this.mBigFont, "关卡："+this.GRGA.levelNo+"/20");
       this.GRGA.scene.attachChild(t11);
       // The capacity is the length of the sample string, eight characters, so the counter can
       // show up to four digits; it sits 40 pixels above the bottom edge.
       this.mShots = new ChangeableText(20, this.mEngine.getCamera().getHeight() - 30 - 10, this.mShotsFont , "发炮: 0", "发炮: XXXX".length()); 
       this.GRGA.scene.attachChild(this.mShots);
	}
}
