package dst;

/**
 * One drill-stem test (DST) of a well.
 */
public class dstStruct {
	public String sKEY = "";									// DST Test Primary Key
	public int iDST = 0;										// DST Number
	public double dTop = 0.0;									// Top of the Tested Interval (ft)
	public double dBase = 0.0;									// Base of the Tested Interval (ft)
	public String sFormation = "";								// Formation Tested
	public String sRecovery = "";								// Recovery

//  Method : Delete the data
	public void delete() {
		// After delete these read null, not the "" they start with; the numbers keep their values.
		sKEY = null;
		sFormation = null;
		sRecovery = null;
	}
}
