/*
 * Lazy singleton whose constructor makes sure Global holds one PhysicalTypeMgr and one
 * TemplateDefMgr; the static create methods do nothing once those fields are set.
 */
package org.sytelix;

public class ResourceManager {
	//instance member
	public static ResourceManager _sharedResource = null;
	
	public ResourceManager()
	{
		createPhysicalType();
		createTemplate();
	}
	
	public static ResourceManager sharedResourceManager()
	{
		if (_sharedResource == null)
			_sharedResource = new ResourceManager();
		
		return _sharedResource;
	}
	
	public static void createTemplate()
	{
		if(Global.g_templateDefMgr == null)
			Global.g_templateDefMgr = new TemplateDefMgr();
	}
	
	//create physical type data
	public static void createPhysicalType()
	{
		if(Global.g_physicalTypeMgr == null)
			Global.g_physicalTypeMgr = new PhysicalTypeMgr();
	}		
}
