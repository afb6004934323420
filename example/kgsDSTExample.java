import cmn.cmnStruct;

import dst.dstListStruct;

import iqstrat.iqstratHeadersStruct;

import java.util.Observable;

import kgs.gui.kgsSearchKGSDSTFrame;

/**
 * Plays the calling program: opens the DST search window and, on its notice, prints the selected
 * well header and each of its DST tests, then closes the window.
 */
public class kgsDSTExample {
	/**
	 * Static so the observer lambda can read it. It stays null until the constructor returns, so a
	 * notice sent during construction would fail on pFrame.
	 */
	static kgsSearchKGSDSTFrame pFrame = null;

	public static void main( String[] args ) {
		// java.util.Observable notifies only after setChanged(), which only a subclass may call.
		Observable notifier = new Observable() {
			public void notifyObservers( Object arg ) { setChanged(); super.notifyObservers( arg ); }
		};
		notifier.addObserver( ( pObservable, arg ) -> {
			System.out.println( arg );
			iqstratHeadersStruct stHeader = pFrame.getWellHeader();
			dstListStruct stDST = pFrame.getDST();
			if( stHeader != null ) {
				System.out.println( stHeader.sAPI+"  "+stHeader.sName+"  "+stHeader.sField+"  "+stHeader.sCounty+"  "+
					stHeader.iSection+"-"+stHeader.iTownship+stHeader.sTownship+"-"+stHeader.iRange+stHeader.sRange );
			}
			// A null test list prints no tests. iCount, not stItem.length, bounds the loop.
			for( int i=0;stDST != null && i<stDST.iCount;i++ ) {
				System.out.println( "  DST "+stDST.stItem[i].iDST+": "+stDST.stItem[i].dTop+" - "+stDST.stItem[i].dBase+" ft  "+
					stDST.stItem[i].sFormation+"  recovery: "+stDST.stItem[i].sRecovery );
			}
			pFrame.close();
		} );
		pFrame = new kgsSearchKGSDSTFrame( new cmnStruct(), notifier );
	}
}
