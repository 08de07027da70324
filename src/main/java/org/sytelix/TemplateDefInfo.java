/*
 * Holds one template's type, physical type, width, height and image file name, all filled in
 * together by setTmpDefInfo.
 */
package org.sytelix;

public class TemplateDefInfo {
	public TT m_templateType;
	public PT m_physicalType;
	public float m_fWidth;
	public float m_fHeight;
	public String m_strFileName;
	
	public void setTmpDefInfo(TT tmpType, PT phType, float fWidth, float fHeight, String strFileName) {
		m_templateType = tmpType;
		m_physicalType = phType;
		m_fWidth = fWidth;
		m_fHeight = fHeight;
		m_strFileName = strFileName;
	}
}
