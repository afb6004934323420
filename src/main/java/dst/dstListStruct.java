package dst;

/**
 * List of drill-stem tests, one item a test.
 */
public class dstListStruct {
	public int iCount = 0;										// Number of DST Tests
	public dstStruct stItem[] = null;							// Array of DST Tests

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
