/*
 * One player's result record; Global serializes these to history.info.
 */
package org.sytelix;

import java.io.Serializable;

class SPlayInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String szPlayer = "";
	public int level = 0;
	public int nAllBallCount = 0;
	public int nScoreBallCount = 0;
	public float rPro = 0;

	public SPlayInfo()
	{
	}
}
