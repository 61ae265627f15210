/*
 * Holds one joint from the level file and, once the bodies exist, joins two of them in the physics
 * world. execute first finds both bodies by a position key, then builds the joint for the type;
 * only type 0, a revolute joint, makes one. The angle, limit and motor values come as integers
 * from the XML.
 */
package Game.RedGreen.Tgdzz;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class joinInfo {
	
	int mType;//0代表RevoluteJoint
	/**
	 * The key is y * 1000 + x of the element's position, for example an element at x = 120, y = 45
	 * has key 45120; it must match exactly, since the compare uses the float coordinates.
	 */
	int AId;//由x,y组成
	int BId;//由x,y组成
	
	Body ABody;
	Body BBody;
	
	//RevoluteJoint参数
	int RevolutePosition;//参照哪个几何体
	int RevoluteLowerAngle;
	int RevoluteUpperAngle;
	int RevoluteEnableLimit;
	int RevoluteEnableMotor;
	int RevoluteMaxMotorTorque;
	int RevoluteMotorSpeed;
	
	public levelinfo mlevelinfo;
	
	public joinInfo(String pEntityName, final Attributes pAttributes){
		   this.mType = SAXUtils.getIntAttributeOrThrow(pAttributes, "mType");
		   this.AId = SAXUtils.getIntAttributeOrThrow(pAttributes, "AId");
		   this.BId = SAXUtils.getIntAttributeOrThrow(pAttributes, "BId");
		   this.RevolutePosition = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevolutePosition");
		   this.RevoluteLowerAngle = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteLowerAngle");
		   this.RevoluteUpperAngle = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteUpperAngle");
		   this.RevoluteEnableLimit = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteEnableLimit");
		   this.RevoluteEnableMotor = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteEnableMotor");
		   this.RevoluteMaxMotorTorque = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteMaxMotorTorque");
		   this.RevoluteMotorSpeed = SAXUtils.getIntAttributeOrThrow(pAttributes, "RevoluteMotorSpeed");
	}
	
	/**
	 * Must run after the level's BodyInfoMap is filled, because findbody searches only that list.
	 */
	public void execute(levelinfo m){
		mlevelinfo = m;
		//绑定sprite
		findbody();
		//选择创建方法
		switch(mType){
			case 0:
				RevoluteJoint();
			default:
			
			
		}
		
	}
	   
	public void RevoluteJoint(){
		   RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		   
		   //参照A还是B物体
		   if(RevolutePosition == 0){
			   // RevolutePosition 0 puts the anchor at A's world center; any other value puts it
			   // at B's.
			   revoluteJointDef.initialize(ABody, BBody, ABody.getWorldCenter());
		   }else{
			   revoluteJointDef.initialize(ABody, BBody, BBody.getWorldCenter());
		   }
		   
		   if ( RevoluteEnableLimit == 1) {
			   revoluteJointDef.enableLimit = true;
			   // The limits are stored in degrees, so 90 becomes about 1.5708 radians here.
			   revoluteJointDef.lowerAngle = (float) Math.toRadians(RevoluteLowerAngle);
               revoluteJointDef.upperAngle = (float) Math.toRadians(RevoluteUpperAngle);
           }
		   
		   if ( RevoluteEnableMotor == 1){
			   revoluteJointDef.enableMotor = true;
			   // The torque and speed are taken as they are, with no unit conversion.
			   revoluteJointDef.maxMotorTorque = RevoluteMaxMotorTorque;
	           revoluteJointDef.motorSpeed = RevoluteMotorSpeed;
		   }
		   mlevelinfo.GRGA.mPhysicsWorld.createJoint(revoluteJointDef);
		   	   
	   }
	   
	   public void findbody(){
			//绑定数值
				System.out.println(mlevelinfo.BodyInfoMap.size());
				// Each body's user data is the elementInfo that made it. Since B is checked only
				// when A does not match, a body whose key equals AId is never taken as B, and a
				// later match replaces an earlier one.
				for(Body b : mlevelinfo.BodyInfoMap){
					System.out.println((((elementInfo)b.getUserData()).picClsName));
				   if(b != null){
					   elementInfo e = (elementInfo) b.getUserData();   
					   if(e.y*1000+e.x == AId){
						   ABody = b;
					   }else if(e.y*1000+e.x == BId){
						   BBody = b;
					   }
			   }
				}
	   }
}
