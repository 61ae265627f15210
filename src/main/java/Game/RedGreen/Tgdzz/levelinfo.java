/*
 * Parses one level XML asset into element and joint records and builds the scene from them on
 * request. The constructor registers a loader for each tag, and the loaders fill the shared
 * texture caches and the lists as the file is read. The "entity" tag loads textures at once, and
 * "point" tags add outline points to the entity just before them. onLoadScene then creates every
 * element's sprite and body and, after that, every joint, since joints look bodies up in
 * BodyInfoMap. getIShape finds an element's current sprite by its class name.
 */
package Game.RedGreen.Tgdzz;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class levelinfo {
	
	private static final String TAG_ENTITY = "entity";
	
	/**
	 * Both caches are keyed by picClsName and shared by all elements of the level.
	 */
	HashMap<String, TiledTextureRegion> TiledTextureRegionMap;
	HashMap<String, TextureRegion> TextureRegionMap;
	/**
	 * 总体元素信息
	 */
	ArrayList<elementInfo> elementInfoMap;
	/**
	 * 总体关节信息
	 */
	ArrayList<joinInfo> joinInfoMap;
	
	 /**
	  * Filled by onLoadScene with the non-null bodies returned by execute; joinInfo.findbody
	  * searches it.
	  */
	 ArrayList<Body> BodyInfoMap;
	
	/**
	 * The entity parsed most recently, which the "point" loader adds points to.
	 */
	elementInfo eit = null;
	
	/**
	 * 界面宽度
	 */
	public int width;
	
	/**
	 * 界面高度
	 */
	public int height;

	/**
	 * 用于资源加载和场景绘制
	 */
	
	GameRedGreenActivity GRGA;
	Engine mEngine;

	public String assetpath = ""; //关卡文件路径
	
	public levelinfo(GameRedGreenActivity GRGA,Engine mEngine,String assetpath){
		
		this.TiledTextureRegionMap = new HashMap<String, TiledTextureRegion>();

		this.TextureRegionMap = new HashMap<String, TextureRegion>();

		this.elementInfoMap = new ArrayList<elementInfo>();
		
		this.joinInfoMap = new ArrayList<joinInfo>();
		
		this.BodyInfoMap = new ArrayList<Body>();
		
		this.assetpath = assetpath;
		
		this.GRGA = GRGA;
		this.mEngine = mEngine;
		
		/** 设置路径 */
		BitmapTextureRegionFactory.setAssetBasePath("gfx/");
		
		final LevelLoader levelLoader = new LevelLoader();
		
		/**
		 * 关卡尺寸信息
		 * */
		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
			}
		});
		
		// Textures load here, during parsing, so the asset base path set above already applies to
		// each picName.
		levelLoader.registerEntityLoader(TAG_ENTITY, new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(String pEntityName, Attributes pAttributes) {
				elementInfo ei = new elementInfo(pEntityName,pAttributes);
				ei.loadResources(levelinfo.this);
				elementInfoMap.add(ei);
				eit = ei;
			}
		});
		
		levelLoader.registerEntityLoader("point", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				//必须先加载entity才能加载点
				float w = eit.width/2;
				float h = eit.height/2;
				
				// Points are made relative to the entity's center and divided by 32, for example
				// width 64 and x = 48 give (48 - 32) / 32 = 0.5. The half size uses integer
				// division, so width 65 also gives 32.
				float tx = (SAXUtils.getFloatAttributeOrThrow(pAttributes, "x")-w)/32.0F;
				float ty = (SAXUtils.getFloatAttributeOrThrow(pAttributes, "y")-h)/32.0F;
				
				System.out.println("xml : point : x :"+tx+" y:"+ty);
				
				// A point must come after an entity with shape 2, since only those have a point
				// list.
				eit.mypoint.add(new Vector2(tx, ty));
				
			}
		});

		levelLoader.registerEntityLoader("join", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// 关节数据化
				joinInfo ji = new joinInfo(pEntityName, pAttributes);
				
				joinInfoMap.add(ji);
			}
		});
		
		// An IOException is only logged, and the object keeps whatever was parsed before it.
		try {
			System.out.println(this.assetpath);
			levelLoader.loadLevelFromAsset(this.GRGA, this.assetpath);
			System.out.println("加载关卡文件");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	public void onLoadScene(){
		// A restart builds new bodies; the old world's are gone.
		this.BodyInfoMap.clear();

		// Elements are built in file order, so the scene attaches them in that order too.
		for(int i=0;i<elementInfoMap.size();i++){
			Body b = this.elementInfoMap.get(i).execute();
			if(null != b){
				this.BodyInfoMap.add(b);
			}
		}
		
		// Joints run after all bodies exist, so both bodies can be found by position.
		for(joinInfo ji : joinInfoMap){
			if(null != ji){
				ji.execute(this);
			}
		}
	}
	
	/**
	 * 根据name获取IShape元素
	 * */
	public IShape getIShape(String name){
		// Returns the sprite of the first element with a matching picClsName, or null when none
		// matches or execute has not run yet.
		for(int i=0;i<elementInfoMap.size();i++){
			if(elementInfoMap.get(i).picClsName.equals(name)){
				return elementInfoMap.get(i).clsIShape;
			}
		}
		return null;
	}
}
