// Stand-in for the KGS database web service (db.example), which cannot be had here: not the real
// server. Started as `java stubs/kgsDatabase.java PORT` from the project root, it serves as an HTTP
// proxy for the frame's absolute URLs and answers them from stubs/wells.txt and stubs/dst.txt.
// A query parameter that names a column of the file filters its rows (sLease filters sName);
// sAPI matches on the API-Number's digits, sLease and sField match a part of the value, the rest
// match the whole value; case is ignored. Rows go back as <rows><row column="value" .../></rows>.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class kgsDatabase {
	public static void main( String[] args ) throws Exception {
		HttpServer pServer = HttpServer.create( new InetSocketAddress( "localhost", Integer.parseInt( args[0] ) ), 0 );
		pServer.createContext( "/", pExchange -> {
			String sFile = pExchange.getRequestURI().getPath().contains("dst_well_headers_pkg") ? "wells.txt" : "dst.txt";
			byte[] pBody = answer( Files.readAllLines( Path.of( "stubs", sFile ) ), pExchange.getRequestURI().getRawQuery() ).getBytes( StandardCharsets.UTF_8 );
			pExchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
			pExchange.sendResponseHeaders( 200, pBody.length );
			try( OutputStream pOut = pExchange.getResponseBody() ) { pOut.write( pBody ); }
		} );
		pServer.start();
		System.out.println( "kgsDatabase stand-in on localhost:"+args[0] );
	}

//  Method : The XML of the data rows (after the column line) that every filter of the query keeps
	static String answer( List<String> pLines, String sQuery ) {
		List<String> sColumns = List.of( pLines.get(0).split("\\|") );
		StringBuilder sXML = new StringBuilder( "<rows>" );
		for( String sLine : pLines.subList( 1, pLines.size() ) ) {
			String sValues[] = sLine.split( "\\|" );
			boolean bKeep = true;
			for( String sParam : ( sQuery == null ? "" : sQuery ).split( "&" ) ) {
				String sPair[] = sParam.split( "=", 2 );
				int iColumn = sColumns.indexOf( sPair[0].equals("sLease") ? "sName" : sPair[0] );
				if( iColumn < 0 ) { continue; }
				String sWanted = URLDecoder.decode( sPair.length > 1 ? sPair[1] : "", StandardCharsets.UTF_8 ).toUpperCase();
				String sValue = sValues[iColumn].toUpperCase();
				if( sPair[0].equals("sAPI") ) { bKeep &= digits( sValue ).equals( digits( sWanted ) ); }
				else if( sPair[0].equals("sLease") || sPair[0].equals("sField") ) { bKeep &= sValue.contains( sWanted ); }
				else { bKeep &= sValue.equals( sWanted ); }
			}
			if( !bKeep ) { continue; }
			sXML.append( "<row" );
			for( int i=0;i<sColumns.size();i++ ) {
				sXML.append( " "+sColumns.get(i)+"=\""+sValues[i].replace( "&", "&amp;" ).replace( "\"", "&quot;" ).replace( "<", "&lt;" )+"\"" );
			}
			sXML.append( "/>" );
		}
		return sXML.append( "</rows>" ).toString();
	}

//  Method : The first ten digits of an API-Number (state, county, well)
	static String digits( String sAPI ) {
		String sDigits = sAPI.replaceAll( "[^0-9]", "" );
		return sDigits.substring( 0, Math.min( 10, sDigits.length() ) );
	}
}
