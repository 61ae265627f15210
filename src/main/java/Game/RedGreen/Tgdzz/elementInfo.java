/*
 * Builds one level element from its XML attributes, loads its texture into the level's shared
 * caches, and later places it in the scene as a sprite, with a Box2D body when the element is
 * physical. The order of calls matters: the constructor, then loadResources while the level file
 * is parsed, then execute when the scene is built. execute picks an animated or static sprite by
 * resType, then either attaches it alone or wraps it in a body through createPhysicalElement. The
 * element stores itself as user data on both the sprite and the body, so that other code can get
 * back to its fields.
 */
package Game.RedGreen.Tgdzz;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/**
 * 地图元素信息类
 * */

public class elementInfo {

	/**
	 * 名称
	 */
	public String name;
	/**
	 * 绘制位置 X
	 */
	public float x;
	/**
	 * 绘制位置 Y
	 */
	public float y;
	/**
	 * 分量长度
	 */
	public int width;
	/**
	 * 分量高度
	 */
	public int height;
	/**
	 * bitmap长度
	 */
	public int Pwidth;
	/**
	 * bitmap高度
	 */
	public int Pheight;
	
	/**
	 * FixtureDef 索引
	 */
	public int FIXTURE_DEF;
	
	/**
	 * 形状，0矩形，1圆形,2多边形
	 */
	public int shape;
	
	/**
	 * 自己添加点信息
	 */
	public List<Vector2> mypoint;
	
	/**
	 * 图片中心 x
	 */
	public int center_x;
	/**
	 * 图片中心 y
	 */
	public int center_y;
	/**
	 * 图片名称
	 */
	public String picName;
	/**
	 * 图片对象名称
	 */
	public String picClsName;
	/**
	 * 资源类型，1为动画，其余为静态图片
	 */
	public int resType;
	/**
	 * 图片 排
	 */
	public int rank;
	/**
	 * 图片 列
	 */
	public int row;
	/**
	 * 是否是物理对象,0不是 1是静态物体 2是动态物体
	 */
	public int physicalType;
	
	/**
	 * 动画播放时间
	 */
	public int animationTime;
	
	/**
	 * 旋转角度
	 */
	public int LineAngle;
	
	/**
	 * 动画对象
	 */
	public IShape clsIShape;
	
	/**
	 * Set by loadResources; execute and the add and create methods read its caches and activity
	 * through it, so loadResources must run first.
	 */
	public levelinfo mlevelinfo;
	
	/**
	 * Every attribute is required: each getXOrThrow call throws when the attribute is missing, so
	 * a bad entity stops the whole level load. pEntityName is not used.
	 */
	public elementInfo(String pEntityName, final Attributes pAttributes){

		this.x = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x");

		this.y = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y");

		this.LineAngle = SAXUtils.getIntAttributeOrThrow(pAttributes, "angle");

		this.center_x = SAXUtils.getIntAttributeOrThrow(pAttributes, "centerX");

		this.center_y = SAXUtils.getIntAttributeOrThrow(pAttributes, "centerY");

		this.picName = SAXUtils.getAttributeOrThrow(pAttributes, "picName");

		this.picClsName = SAXUtils.getAttributeOrThrow(pAttributes, "picClsName");

		this.resType = SAXUtils.getIntAttributeOrThrow(pAttributes, "resType");

		this.rank = SAXUtils.getIntAttributeOrThrow(pAttributes, "rank");

		this.row = SAXUtils.getIntAttributeOrThrow(pAttributes, "row");

		this.physicalType = SAXUtils.getIntAttributeOrThrow(pAttributes, "physicalType");
		
		this.animationTime = SAXUtils.getIntAttributeOrThrow(pAttributes, "animationTime");

		this.FIXTURE_DEF = SAXUtils.getIntAttributeOrThrow(pAttributes, "FIXTURE_DEF");

		this.width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");

		this.height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");

		this.Pwidth = SAXUtils.getIntAttributeOrThrow(pAttributes, "Pwidth");

		this.Pheight = SAXUtils.getIntAttributeOrThrow(pAttributes, "Pheight");

		this.shape = SAXUtils.getIntAttributeOrThrow(pAttributes, "shape");
		
		// Only polygon elements get a point list; the level's "point" entries fill it after this
		// constructor, and createPhysicalElement reads it for shape 2.
		if(this.shape == 2){
			this.mypoint = new ArrayList<Vector2>();
		}

	}
	
	/**
	 * 资源加载
	 * */
	public void loadResources(levelinfo ll){
		
		mlevelinfo = ll;
		
		// The caches are keyed by picClsName, so several elements that share a class name load the
		// texture once, and the first element's picName and size win.
		switch(resType){
		
			case 1: //动作
				if(!mlevelinfo.TiledTextureRegionMap.containsKey(this.picClsName)){
					// The texture is rounded up to powers of two, for example a 100 by 64 bitmap
					// gets a 128 by 128 texture.
					BitmapTexture redBTA = new BitmapTexture(reckon2multiple(this.Pwidth),reckon2multiple(this.Pheight), TextureOptions.DEFAULT);
					// rank is passed as the column count and row as the row count of the tile
					// grid.
					TiledTextureRegion mRedTextureRegion = BitmapTextureRegionFactory.createTiledFromAsset(redBTA, mlevelinfo.GRGA, this.picName, 0, 0, this.rank, this.row);
					mlevelinfo.TiledTextureRegionMap.put(this.picClsName, mRedTextureRegion);
					mlevelinfo.mEngine.getTextureManager().loadTexture(redBTA);
					System.out.println("加载动画"+this.picClsName);
				}
				break;
				
			default://资源
				if(!mlevelinfo.TextureRegionMap.containsKey(this.picClsName)){
					BitmapTexture redBTA = new BitmapTexture(reckon2multiple(this.Pwidth),reckon2multiple(this.Pheight), TextureOptions.DEFAULT);
					TextureRegion mTextureRegion = BitmapTextureRegionFactory.createFromAsset(redBTA, mlevelinfo.GRGA,this.picName, 0, 0);
					mlevelinfo.TextureRegionMap.put(this.picClsName,mTextureRegion);
					mlevelinfo.mEngine.getTextureManager().loadTexture(redBTA);
					System.out.println("加载资源 动画"+this.picClsName);
				}
				break;
		}
		
	}
	
	/**
	 * 资源实现
	 * */
	public Body execute(){
		IShape b = null;
		Body body = null;
		// Any resType other than 1 (including 2) gives a static Sprite, which needs the region
		// that loadResources put into TextureRegionMap.
		switch(resType){
			case 1://动画
				b = addResTiled();
				break;
		
			case 2:
				b = addRes();
				break;
		
			default:
				b = addRes();
				break;
		}
		//是否是物理
		if(this.physicalType ==0){
			// Non-physical elements are only attached to the scene, and execute returns null for
			// them; the level keeps only non-null bodies.
			createElement(b);
		}else{
			
			body = createPhysicalElement(b);
			
		}
		
		return body;
	}
	
	
	
	/**
	 * 创建动画对象
	 * */
	public IShape addResTiled(){
		AnimatedSprite redAS;
		TiledTextureRegion mRedTextureRegion = mlevelinfo.TiledTextureRegionMap.get(this.picClsName);
		
		//判断是否是动态物体
		if(this.physicalType == 2){
			// Only dynamic elements get this subclass, which checks camera visibility on every
			// managed update and hands the sprite to the activity's NotVisibleAction each frame it
			// is off camera.
			redAS = new AnimatedSprite(this.x, this.y, this.width, this.height, mRedTextureRegion){
				
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if(!mlevelinfo.GRGA.isCameraVisible(this)){
						mlevelinfo.GRGA.NotVisibleAction(this);
					}
				}
			};
		}else{
			redAS = new AnimatedSprite(this.x, this.y, this.width, this.height, mRedTextureRegion);
		}
		// User data points back to this element, so code holding only the sprite can read its
		// fields.
		redAS.setUserData(this);
		// animate with one long value uses it as the duration of each frame in milliseconds.
		redAS.animate(this.animationTime);
		clsIShape = redAS;
		return redAS;
	}
	/**
	 * 创建静态图片对象
	 * */
	public IShape addRes(){
		Sprite face;
		TextureRegion mTextureRegion = mlevelinfo.TextureRegionMap.get(this.picClsName);
		//判断是否是动态物体
		if(this.physicalType == 2){
			// Same off-camera check as the animated case, only for dynamic elements.
			face = new Sprite(this.x, this.y, this.width, this.height,mTextureRegion){
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					if(!mlevelinfo.GRGA.isCameraVisible(this)){
						mlevelinfo.GRGA.NotVisibleAction(this);
					}
				}
			};
		}else{
			face = new Sprite(this.x, this.y, this.width, this.height,mTextureRegion);
		}
		face.setUserData(this);
		// clsIShape holds the sprite made by the latest call, which getIShape in levelinfo
		// returns.
		clsIShape = face;
		return face;
	}
	
	/**
	 * 将物理对象加入到场景中
	 * */
	public Body createPhysicalElement(IShape Is){
		System.out.println(" 修改后  "+"getWidth()"+Is.getWidth()+" getHeight()"+Is.getHeight());
		
		// These center values are only printed; the body is built from the shape itself.
		float[] sceneCenterCoordinates = Is.getSceneCenterCoordinates(); 

		float centerX = sceneCenterCoordinates[0]; 
		float centerY = sceneCenterCoordinates[1]; 
		
		System.out.println(" 修改后  "+"centerX()"+centerX+" centerY()"+centerY);
		
		BodyDef.BodyType BT;
		//判断类型 1是静态，其余是动态
		Body body = null;
		// Only physicalType 1 gives a static body; 2 and any other non-zero value give a dynamic
		// one.
		if(this.physicalType == 1){
			BT = BodyDef.BodyType.StaticBody;
		}else{
			BT = BodyDef.BodyType.DynamicBody;
		}
		// FIXTURE_DEF is an index into the activity's fixture list; shape 2 triangulates the
		// mypoint outline, given relative to the sprite's center.
		switch(this.shape){
			case 0: //方块
				 body = PhysicsFactory.createBoxBody(mlevelinfo.GRGA.mPhysicsWorld, Is, BT, mlevelinfo.GRGA.mFixtureDef.get(this.FIXTURE_DEF));
				break;
			case 1://圆
				body = PhysicsFactory.createCircleBody(mlevelinfo.GRGA.mPhysicsWorld, Is, BT, mlevelinfo.GRGA.mFixtureDef.get(this.FIXTURE_DEF));
				break;
			case 2: //多边形，按点三角剖分
				System.out.println("mypoint"+mypoint.size());
				body = PhysicsFactory.createTrianglulatedBody(mlevelinfo.GRGA.mPhysicsWorld, Is, mypoint, BT, mlevelinfo.GRGA.mFixtureDef.get(this.FIXTURE_DEF));
				break;
			default:
		}
		// joinInfo.findbody reads this user data to find a body by its element's position.
		body.setUserData(this);
		// The connector makes the sprite follow the body's position and rotation each step.
		mlevelinfo.GRGA.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Is, body));
		mlevelinfo.GRGA.scene.attachChild(Is);
		System.out.println("物理动画"+this.picClsName);
		System.out.println("----------------------------end-----------------");
		
		return body;
	}
	
	/**
	 * Attaches a sprite with no body; used when physicalType is 0.
	 */
	public void createElement(IShape Is){
		System.out.println("非物理 "+this.picClsName);
		System.out.println("----------------------------end-----------------");
		mlevelinfo.GRGA.scene.attachChild(Is);
	}

	/**
	 * Returns the smallest power of two strictly above m and never less than 2, so an exact power
	 * doubles: m = 100 gives 2, 4, ..., 64, 128 and returns 128, m = 64 returns 128, and m = 0
	 * returns 2.
	 */
	public  int reckon2multiple(int m){
		int i = 2;
		//返回大于该值的最小2的幂
		while(m>=i){
			i*=2;
		}
		return i;
	}
}
