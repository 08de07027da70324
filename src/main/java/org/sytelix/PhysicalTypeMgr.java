package org.sytelix;

import java.util.HashMap;

public class PhysicalTypeMgr {
	
	public HashMap<PT, PhysicalTypeInfo> m_physicalInfoArray = new HashMap<PT, PhysicalTypeInfo>();
	
	public PhysicalTypeMgr()
	{
		// Every PT gets an entry here, so lookups by any PT value find a value.
		makePhysicsInfo();
	}
	
	//Initialize
	public void makePhysicsInfo()
	{		
		PhysicalTypeInfo typeInfo;
		
		//set physics info about steel ball
		typeInfo = new PhysicalTypeInfo();
		// Arguments are friction, restitution, density: steel ball 0.2 / 0.1 / 2.
		typeInfo.setPhysicalTypeInfo(PT.STEELBALL_TYPE, 0.2f, 0.1f, 2f);	
        
		m_physicalInfoArray.put(PT.STEELBALL_TYPE, typeInfo);

		typeInfo = new PhysicalTypeInfo();
		typeInfo.setPhysicalTypeInfo(PT.WOODBALL_TYPE, 0.5f, 0.1f, 0.5f);	
     
		m_physicalInfoArray.put(PT.WOODBALL_TYPE, typeInfo);
		
		//set physics info abount wood
		typeInfo = new PhysicalTypeInfo();
		typeInfo.setPhysicalTypeInfo(PT.WOOD_TYPE, 0.4f, 0.1f, 0.5f);	
     
        m_physicalInfoArray.put(PT.WOOD_TYPE, typeInfo);
        
        //set physics info about steel
        typeInfo = new PhysicalTypeInfo();
		typeInfo.setPhysicalTypeInfo(PT.STEEL_TYPE, 0.8f, 0.3f, 3f);	
     
        m_physicalInfoArray.put(PT.STEEL_TYPE, typeInfo);
        
        //set physics info about static wood
        typeInfo = new PhysicalTypeInfo();
		typeInfo.setPhysicalTypeInfo(PT.STATIC_WOOD_TYPE, 0.8f, 0.1f, 0.5f);	
     
        m_physicalInfoArray.put(PT.STATIC_WOOD_TYPE, typeInfo);
        
      //set physics info about wheel
        typeInfo = new PhysicalTypeInfo();
		typeInfo.setPhysicalTypeInfo(PT.WHEEL_TYPE, 1f, 0.1f, 3f);	
     
        m_physicalInfoArray.put(PT.WHEEL_TYPE, typeInfo);
        
        //set physics info about bomb
        typeInfo = new PhysicalTypeInfo();
		// Zero restitution, so the bomb body does not bounce.
		typeInfo.setPhysicalTypeInfo(PT.BOMB_TYPE, 0.1f, 0f, 3f);	
     
        m_physicalInfoArray.put(PT.BOMB_TYPE, typeInfo);
        
        //set physics info about wall
        typeInfo = new PhysicalTypeInfo();
		// Density 100 makes walls far heavier than every other type.
		typeInfo.setPhysicalTypeInfo(PT.WALL_TYPE, 0.1f, 0.5f, 100f);	
     
        m_physicalInfoArray.put(PT.WALL_TYPE, typeInfo);
	}	
}
