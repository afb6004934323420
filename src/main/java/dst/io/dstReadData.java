package dst.io;

import cmn.cmnString;

import dst.dstListStruct;
import dst.dstSearchStruct;
import dst.dstStruct;

import iqstrat.io.iqstratIOHeaders;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the Kansas county list shipped with the program and the drill-stem tests of a well from
 * the KGS database.
 */
public class dstReadData {

//  Method : Kansas counties, rows of { code, name }; null when the list cannot be read
	public static String[][] ReadCounties() {
		ArrayList<String[]> pRows = new ArrayList<String[]>();
		String sLine = null;
		// Looked up beside this class in the dst.io package. When it is missing, the null stream
		// makes the reader throw, and the catch returns null.
		try( BufferedReader pIn = new BufferedReader( new InputStreamReader( dstReadData.class.getResourceAsStream("kansas-counties.txt"), "UTF-8" ) ) ) {
			while( ( sLine = pIn.readLine() ) != null ) {
				// Blank and "#" lines are skipped; fields are split on commas and not trimmed.
				if( sLine.length() > 0 && !sLine.startsWith("#") ) { pRows.add( sLine.split(",") ); }
			}
		}
		catch( Exception e ) {
			e.printStackTrace();
			return null;
		}
		return pRows.toArray( new String[0][] );
	}

//  Method : Keys of a well's DST tests; null when the read fails
	public static dstSearchStruct ReadDSTSearch( String sWellKID ) {
		dstSearchStruct st = null;
		// The key goes into the query as given, without URL encoding.
		NodeList pRows = iqstratIOHeaders.getRows( "http://db.example/ords/iqstrat.dst_search_pkg.getXML?sWELLKID="+sWellKID );
		if( pRows != null ) {
			st = new dstSearchStruct();
			st.iCount = pRows.getLength();
			st.sTestList = new String[st.iCount][1];
			for( int i=0;i<st.iCount;i++ ) {
				st.sTestList[i][0] = ((Element) pRows.item(i)).getAttribute("sKEY");
			}
		}
		return st;
	}

//  Method : Read one DST test and append it to st ( a new list when st is null )
	public static dstListStruct ReadDSTTest( String sKey, dstListStruct st ) {
		// When the read fails, st comes back unchanged, or empty if it was null; never null.
		NodeList pRows = iqstratIOHeaders.getRows( "http://db.example/ords/iqstrat.dst_data_pkg.getXML?sKEY="+sKey );
		if( st == null ) { st = new dstListStruct(); }
		for( int i=0;pRows != null && i<pRows.getLength();i++ ) {
			Element pRow = (Element) pRows.item(i);
			// The array grows by one each row and reuses the existing items, so n rows copy about
			// n²/2 references.
			dstStruct stItem[] = new dstStruct[st.iCount+1];
			for( int j=0;j<st.iCount;j++ ) { stItem[j] = st.stItem[j]; }
			stItem[st.iCount] = new dstStruct();
			stItem[st.iCount].sKEY = pRow.getAttribute("sKEY");
			stItem[st.iCount].iDST = cmnString.stringToInt( pRow.getAttribute("iDST") );
			// A missing or non-numeric dTop or dBase throws NumberFormatException out of the
			// method, unlike iDST, which becomes 0. Rows already appended stay in st.
			stItem[st.iCount].dTop = Double.parseDouble( pRow.getAttribute("dTop") );
			stItem[st.iCount].dBase = Double.parseDouble( pRow.getAttribute("dBase") );
			stItem[st.iCount].sFormation = pRow.getAttribute("sFormation");
			stItem[st.iCount].sRecovery = pRow.getAttribute("sRecovery");
			st.stItem = stItem;
			st.iCount++;
		}
		return st;
	}
}
