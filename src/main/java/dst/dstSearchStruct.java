package dst;

/**
 * The drill-stem tests found for a well: sTestList[i][0] is a test's key.
 */
public class dstSearchStruct {
	public int iCount = 0;										// Number of DST Tests
	/**
	 * ReadDSTSearch gives each row one column, the key.
	 */
	public String sTestList[][] = null;							// DST Test Keys

//  Method : Delete the data
	public void delete() {
		sTestList = null;
		iCount = 0;
	}
}
