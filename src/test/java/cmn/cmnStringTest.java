/*
 * Checks cmnString's text rules: which strings count as numbers, how they become ints, and how an
 * API-Number is cut to its first ten digits in SS-CCC-WWWWW form.
 */
package cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class cmnStringTest {

	@Test
	public void numbersTypedInFields() {
		assertTrue( cmnString.isNumeric( " 12 " ) );
		assertTrue( cmnString.isNumeric( "2.5" ) );
		assertFalse( cmnString.isNumeric( "" ) );
		assertFalse( cmnString.isNumeric( "12a" ) );
		assertFalse( cmnString.isNumeric( null ) );
		assertEquals( 12, cmnString.stringToInt( " 12 " ) );
		// 2.5 is parsed as a double, then the int cast drops the fraction.
		assertEquals( 2, cmnString.stringToInt( "2.5" ) );
		assertEquals( 0, cmnString.stringToInt( "twelve" ) );
	}

	@Test
	public void apiNumbersTakeOneForm() {
		assertEquals( "15-163-01234", cmnString.convertToAPI( "15-163-01234" ) );
		assertEquals( "15-163-01234", cmnString.convertToAPI( "1516301234" ) );
		// Fourteen digits inside spaces: the digits after the tenth are dropped.
		assertEquals( "15-163-01234", cmnString.convertToAPI( " 15163012340000 " ) );
		// Fewer than ten digits, so the text is only trimmed.
		assertEquals( "15-163", cmnString.convertToAPI( " 15-163 " ) );
	}
}
