package iqstrat.io;

import cmn.cmnString;

import iqstrat.iqstratHeadersListStruct;
import iqstrat.iqstratHeadersStruct;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads well headers from the XML of the KGS database: one "row" element a well, its values in
 * attributes.
 */
public class iqstratIOHeaders {

//  Method : Read the well headers ( iType 1 = sPath is a URL ); null when the read fails
	public static iqstratHeadersListStruct getData( int iType, String sPath ) {
		iqstratHeadersListStruct stList = null;
		NodeList pRows = null;

		// Any iType other than 1 reads nothing and returns null.
		if( iType == 1 ) { pRows = getRows( sPath ); }
		if( pRows != null ) {
			stList = new iqstratHeadersListStruct();
			// A document with no rows gives an empty list, not null.
			stList.iCount = pRows.getLength();
			stList.stItem = new iqstratHeadersStruct[stList.iCount];
			for( int i=0;i<stList.iCount;i++ ) {
				Element pRow = (Element) pRows.item(i);
				stList.stItem[i] = new iqstratHeadersStruct();
				// getAttribute gives "" for a missing attribute, so these strings are never null.
				stList.stItem[i].sWELLKID = pRow.getAttribute("sWELLKID");
				stList.stItem[i].sAPI = pRow.getAttribute("sAPI");
				stList.stItem[i].sName = pRow.getAttribute("sName");
				stList.stItem[i].sField = pRow.getAttribute("sField");
				stList.stItem[i].sCounty = pRow.getAttribute("sCounty");
				// Missing or non-numeric numbers become 0, and a decimal part is dropped.
				stList.stItem[i].iTownship = cmnString.stringToInt( pRow.getAttribute("iTownship") );
				stList.stItem[i].sTownship = pRow.getAttribute("sTownship");
				stList.stItem[i].iRange = cmnString.stringToInt( pRow.getAttribute("iRange") );
				stList.stItem[i].sRange = pRow.getAttribute("sRange");
				stList.stItem[i].iSection = cmnString.stringToInt( pRow.getAttribute("iSection") );
			}
		}
		return stList;
	}

//  Method : Read the "row" elements of the XML at a URL; null when the read fails
	public static NodeList getRows( String sPath ) {
		try {
			// parse takes the path as a URI. Rows are matched at any depth, in document order.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( sPath ).getElementsByTagName("row");
		}
		catch( Exception e ) {
			// Network and parse failures alike end here; callers see only null.
			System.err.println( "iqstratIOHeaders.getRows( "+sPath+" ): "+e );
			return null;
		}
	}
}
