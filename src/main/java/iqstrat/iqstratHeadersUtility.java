/*
 * Builds a new well header holding each of the ten fields of the given one, or returns null for
 * null, so the result no longer aliases the original object.
 */
package iqstrat;

/**
 * Utilities for well headers.
 */
public class iqstratHeadersUtility {

//  Method : Copy a well header ( null gives null )
	public static iqstratHeadersStruct copy( iqstratHeadersStruct stOld ) {
		iqstratHeadersStruct stNew = null;
		if( stOld != null ) {
			stNew = new iqstratHeadersStruct();
			// The strings are shared with the original, and String is immutable.
			stNew.sWELLKID = stOld.sWELLKID;
			stNew.sAPI = stOld.sAPI;
			stNew.sName = stOld.sName;
			stNew.sField = stOld.sField;
			stNew.sCounty = stOld.sCounty;
			stNew.iTownship = stOld.iTownship;
			stNew.sTownship = stOld.sTownship;
			stNew.iRange = stOld.iRange;
			stNew.sRange = stOld.sRange;
			stNew.iSection = stOld.iSection;
		}
		return stNew;
	}
}
