/*
 * Holds one material's physics values: its type, friction, density and restitution.
 */
package org.sytelix;

public class PhysicalTypeInfo {
	public PT m_physicalType;	//physical type
	public float m_rFriction;	//friction
	public float m_rDensity;	//Density
	public float m_rRestitution;	//Restitution
		
	/**
	 * Takes restitution before density, the reverse of the field order.
	 */
	public void setPhysicalTypeInfo(PT phType, float friction, float restitution, float density){

		this.m_physicalType			= phType;
		this.m_rFriction 			= friction;
		this.m_rDensity 				= density;
        this.m_rRestitution     		= restitution;	
	}
}
