package iqstrat;

/**
 * One well header: the KGS well key, API-Number, name, field, county and location.
 */
public class iqstratHeadersStruct {
	/**
	 * Strings start as "" and numbers as 0, so an unread header prints as blanks and zeros.
	 */
	public String sWELLKID = "";								// KGS Well Primary Key
	public String sAPI = "";									// API-Number
	public String sName = "";									// Well Name (Lease and Well Number)
	public String sField = "";									// Field Name
	public String sCounty = "";									// County Name
	public int iTownship = 0;									// Township
	public String sTownship = "";								// Township Direction ( N or S )
	public int iRange = 0;										// Range
	public String sRange = "";									// Range Direction ( E or W )
	public int iSection = 0;									// Section

//  Method : Delete the data
	public void delete() {
		// The numbers are kept. Only the strings become null, which string concatenation prints as
		// "null".
		sWELLKID = null;
		sAPI = null;
		sName = null;
		sField = null;
		sCounty = null;
		sTownship = null;
		sRange = null;
	}
}
