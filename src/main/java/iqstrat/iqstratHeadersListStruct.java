package iqstrat;

/**
 * List of well headers.
 */
public class iqstratHeadersListStruct {
	public int iCount = 0;										// Number of Well Headers
	public iqstratHeadersStruct stItem[] = null;				// Array of Well Headers

//  Method : Delete the data
	public void delete() {
		// Expects iCount non-null items in stItem; a gap throws NullPointerException.
		for( int i=0;i<iCount;i++ ) {
			stItem[i].delete();
			stItem[i] = null;
		}
		stItem = null;
		iCount = 0;
	}
}
