package cmn;

/**
 * String rules shared by the search windows: numbers typed in text fields and KGS API-Numbers.
 */
public class cmnString {

//  Method : Is the text a number (digits, an optional minus sign and decimal part)
	public static boolean isNumeric( String str ) {
		// Trimmed first, so " 12 " passes. A plus sign, an exponent, "1." or ".5" do not.
		return ( str != null ) && str.trim().matches("-?\\d+(\\.\\d+)?");
	}

//  Method : Text to int, 0 when the text is not a number (a decimal part is dropped)
	public static int stringToInt( String str ) {
		if( !isNumeric( str ) ) { return 0; }
		// The cast truncates toward zero ("-2.5" gives -2) and saturates at Integer.MAX_VALUE for
		// larger values.
		return (int) Double.parseDouble( str.trim() );
	}

//  Method : API-Number in the form SS-CCC-WWWWW (state, county, well) from its first ten digits;
//           text with fewer than ten digits is returned trimmed
	public static String convertToAPI( String str ) {
		String sDigits = str.replaceAll("[^0-9]", "");
		if( sDigits.length() < 10 ) { return str.trim(); }
		return sDigits.substring(0,2)+"-"+sDigits.substring(2,5)+"-"+sDigits.substring(5,10);
	}
}
