/*
 * Drives a kgsSearchKGSDSTFrame through its own Swing components, clicking buttons by their text
 * and typing into fields found by the titled border of their panel. The frame's absolute database
 * URLs reach a local HTTP server started once for the class, whose port is the JVM's
 * http.proxyPort. Each test opens a fresh frame tied to an Observable whose notices it records,
 * and disposes of the frame afterwards.
 */
package kgs.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cmn.cmnStruct;

import dst.dstListStruct;
import dst.io.dstReadData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the window as a user would, against the stand-in database in stubs/ (the proxy settings
 * in pom.xml send the frame's URLs to it).
 */
public class kgsSearchKGSDSTFrameTest {
	private static Process pDatabase = null;
	private kgsSearchKGSDSTFrame pFrame = null;
	private List<Object> pNotices = new ArrayList<Object>();

	@BeforeClass
	public static void startDatabase() throws Exception {
		// http.proxyPort must be set: getInteger gives null otherwise, and unboxing null into an
		// int throws.
		int iPort = Integer.getInteger( "http.proxyPort" );
		// Runs the server's source file with the launcher of the same JDK, from the working
		// directory, and logs its output to target/kgsDatabase.log.
		pDatabase = new ProcessBuilder( System.getProperty("java.home")+"/bin/java", "stubs/kgsDatabase.java", ""+iPort ).redirectErrorStream( true ).redirectOutput( new File( "target/kgsDatabase.log" ) ).start();
		// Retries the connection every 100 ms; once i passes 300 (about 30 s) the last IOException
		// is rethrown.
		for( int i=0;;i++ ) {
			try( Socket pSocket = new Socket( "localhost", iPort ) ) { return; }
			catch( IOException e ) { if( i > 300 ) { throw e; } Thread.sleep( 100 ); }
		}
	}

	@AfterClass
	public static void stopDatabase() {
		pDatabase.destroy();
	}

	@Before
	public void open() {
		// Observable.notifyObservers does nothing until setChanged is called, and setChanged is
		// protected, so it is called from a subclass.
		Observable notifier = new Observable() {
			public void notifyObservers( Object arg ) { setChanged(); super.notifyObservers( arg ); }
		};
		// Notices are kept in arrival order, so a test can compare the whole list.
		notifier.addObserver( ( pObservable, arg ) -> pNotices.add( arg ) );
		pFrame = new kgsSearchKGSDSTFrame( new cmnStruct(), notifier );
	}

	@After
	public void dispose() {
		pFrame.dispose();
	}

	/**
	 * Depth-first walk that collects every instance of type. A JMenu keeps its items in its popup
	 * menu rather than among its children, so getMenuComponents is used for it.
	 */
	private <T extends Component> List<T> find( Container pParent, Class<T> type, List<T> pFound ) {
		Component pChildren[] = ( pParent instanceof JMenu ) ? ((JMenu) pParent).getMenuComponents() : pParent.getComponents();
		for( Component p : pChildren ) {
			if( type.isInstance( p ) ) { pFound.add( type.cast( p ) ); }
			if( p instanceof Container ) { find( (Container) p, type, pFound ); }
		}
		return pFound;
	}

	private AbstractButton button( String sText ) {
		// Returns the first button whose text matches exactly; menu items are AbstractButtons too,
		// so county entries are found here.
		for( AbstractButton p : find( pFrame.getContentPane(), AbstractButton.class, new ArrayList<AbstractButton>() ) ) {
			if( p.getText().equals( sText ) ) { return p; }
		}
		throw new AssertionError( "no button "+sText );
	}

	// The text field whose panel's border title starts with sTitle; sText is typed and focus leaves.
	private JTextField enter( String sTitle, String sText ) {
		for( JTextField p : find( pFrame.getContentPane(), JTextField.class, new ArrayList<JTextField>() ) ) {
			// Each field checked before the match must sit in a panel with a TitledBorder, or the
			// cast throws.
			if( ((TitledBorder) ((JComponent) p.getParent()).getBorder()).getTitle().startsWith( sTitle ) ) {
				p.setText( sText );
				// setText fires no focus event, so each focus listener is called directly to act
				// out the user leaving the field.
				for( FocusListener pListener : p.getFocusListeners() ) { pListener.focusLost( new FocusEvent( p, FocusEvent.FOCUS_LOST ) ); }
				return p;
			}
		}
		throw new AssertionError( "no field "+sTitle );
	}

	private JTable table() {
		// Takes the first table found, which is the well list.
		return find( pFrame.getContentPane(), JTable.class, new ArrayList<JTable>() ).get(0);
	}

	private List<Object> search() {
		// doClick fires the action listeners on this thread, and the rows are read straight after
		// it; column 0 holds the API-Number.
		button( "Search" ).doClick();
		List<Object> sAPI = new ArrayList<Object>();
		for( int i=0;i<table().getRowCount();i++ ) { sAPI.add( table().getValueAt( i, 0 ) ); }
		return sAPI;
	}

	@Test
	public void opensWithCountyMenusAndAnEmptyList() {
		List<JMenu> pMenus = find( pFrame.getContentPane(), JMenu.class, new ArrayList<JMenu>() );
		assertEquals( "Counties A-L", pMenus.get(0).getText() );
		// The 105 county entries are split between two menus at L/M, with McPherson first in the
		// second menu.
		assertEquals( 56, pMenus.get(0).getItemCount() );
		assertEquals( "Allen", pMenus.get(0).getItem(0).getText() );
		assertEquals( "Lyon", pMenus.get(0).getItem(55).getText() );
		assertEquals( "Counties M-Z", pMenus.get(1).getText() );
		assertEquals( 49, pMenus.get(1).getItemCount() );
		assertEquals( "McPherson", pMenus.get(1).getItem(0).getText() );
		assertEquals( "Wyandotte", pMenus.get(1).getItem(48).getText() );
		assertEquals( 0, table().getRowCount() );
		assertFalse( button( "Select" ).isEnabled() );
	}

	@Test
	public void searchWithNothingEnteredListsNothing() {
		assertEquals( Arrays.asList(), search() );
		assertFalse( button( "Select" ).isEnabled() );
	}

	@Test
	public void apiSearchNormalisesTheNumber() {
		// Focus loss turns the ten typed digits into 15-051-01234 before any search.
		assertEquals( "15-051-01234", enter( "Enter", "1505101234" ).getText() );
		assertEquals( Arrays.asList( "15-051-01234" ), search() );
		assertTrue( button( "Select" ).isEnabled() );
	}

	@Test
	public void leaseSearchIsPartialWithASpaceOrAnAmpersand() {
		button( "Lease name (Partial)" ).doClick();
		enter( "Enter", "roberts tr" );
		assertEquals( Arrays.asList( "15-051-01234" ), search() );
		// The server splits the raw query at each & before decoding, so this text only matches if
		// the frame sends the & percent-encoded.
		enter( "Enter", "r & t" );
		assertEquals( Arrays.asList( "15-167-20345" ), search() );
	}

	@Test
	public void fieldSearchIsPartial() {
		button( "Field (Partial)" ).doClick();
		enter( "Enter", "bemis" );
		// Both wells hold Bemis in their field; rows come back in the order of the data file.
		assertEquals( Arrays.asList( "15-051-01234", "15-051-20011" ), search() );
	}

	@Test
	public void townshipRangeSearchWithAndWithoutSection() {
		button( "Township Range Section" ).doClick();
		enter( "Township:", "12" );
		enter( "Range:", "17" );
		assertEquals( Arrays.asList( "15-051-01234", "15-051-20011" ), search() );
		// Adding section 8 narrows the two wells found for township 12 and range 17 to one.
		enter( "Section:", "8" );
		assertEquals( Arrays.asList( "15-051-20011" ), search() );
		enter( "Section:", "0" );
		button( "E" ).doClick();
		assertEquals( Arrays.asList( "15-045-00321" ), search() );
	}

	@Test
	public void nonNumericTownshipShowsTheErrorAndKeepsTheLastQuery() throws Exception {
		button( "Township Range Section" ).doClick();
		enter( "Township:", "12" );
		enter( "Range:", "17" );
		// A JOptionPane dialog blocks the thread that shows it, so the bad value is entered on the
		// event thread and this thread polls the open windows for up to about 10 s (200 times 50
		// ms).
		SwingUtilities.invokeLater( () -> enter( "Township:", "twelve" ) );
		JDialog pDialog = null;
		for( int i=0;pDialog == null && i<200;i++ ) {
			Thread.sleep( 50 );
			for( Window p : Window.getWindows() ) { if( p instanceof JDialog && p.isShowing() ) { pDialog = (JDialog) p; } }
		}
		assertEquals( "ERROR", pDialog.getTitle() );
		assertEquals( "Township Value is a Numeric Field", ((JOptionPane) pDialog.getContentPane().getComponent(0)).getMessage() );
		pDialog.dispose();
		// Empties the event queue so the code after the dialog has finished before the next
		// search.
		SwingUtilities.invokeAndWait( () -> {} );
		// The rejected text leaves the last valid query, township 12 and range 17, in force.
		assertEquals( Arrays.asList( "15-051-01234", "15-051-20011" ), search() );
	}

	@Test
	public void countyMenusSearchAtOnce() {
		button( "County" ).doClick();
		// In County mode Search is disabled; picking a county menu item lists its wells at once.
		assertFalse( button( "Search" ).isEnabled() );
		button( "Ellis" ).doClick();
		assertEquals( 2, table().getRowCount() );
		button( "Rooks" ).doClick();
		assertEquals( 1, table().getRowCount() );
		assertEquals( "15-163-00987", table().getValueAt( 0, 0 ) );
	}

	@Test
	public void selectHandsTheWellAndAllItsTestsToTheCaller() {
		button( "Lease name (Partial)" ).doClick();
		enter( "Enter", "ROBERTS" );
		search();
		table().setRowSelectionInterval( 0, 0 );
		button( "Select" ).doClick();
		// Exactly one notice with this text arrives for the one Select.
		assertEquals( Arrays.asList( "Well Header Information Data wDST Selected" ), pNotices );
		assertEquals( "1001", pFrame.getWellHeader().sWELLKID );
		assertEquals( "ROBERTS TRUST 1", pFrame.getWellHeader().sName );
		dstListStruct stDST = pFrame.getDST();
		assertEquals( 3, stDST.iCount );
		for( int i=0;i<3;i++ ) { assertEquals( i+1, stDST.stItem[i].iDST ); }
		assertEquals( 3410.0, stDST.stItem[1].dTop, 0.0 );
		assertEquals( 3442.0, stDST.stItem[1].dBase, 0.0 );
		assertEquals( "Lansing-Kansas City", stDST.stItem[1].sFormation );
		assertEquals( "120 ft oil cut mud, 300 ft oil", stDST.stItem[1].sRecovery );
		enter( "Enter", "SCHMIDT" );
		search();
		table().setRowSelectionInterval( 0, 0 );
		button( "Select" ).doClick();
		assertEquals( "1002", pFrame.getWellHeader().sWELLKID );
		assertEquals( 1, pFrame.getDST().iCount );
		assertEquals( "2004", pFrame.getDST().stItem[0].sKEY );
		// The list returned first keeps its three tests after the second Select.
		assertEquals( 3, stDST.iCount );
	}

	@Test
	public void withoutTheCountyListSearchAndCloseStillWork() throws Exception {
		// Renames the county list on disk so that getResourceAsStream finds nothing; the finally
		// block puts it back even if reopening throws.
		File pCounties = new File( dstReadData.class.getResource( "kansas-counties.txt" ).toURI() );
		File pAside = new File( pCounties.getPath()+".aside" );
		assertTrue( pCounties.renameTo( pAside ) );
		try {
			// Only the new frame's construction runs while the file is gone; search and Close must
			// still work afterwards.
			pFrame.dispose();
			open();
		}
		finally { pAside.renameTo( pCounties ); }
		enter( "Enter", "1505101234" );
		assertEquals( Arrays.asList( "15-051-01234" ), search() );
		button( "Close" ).doClick();
		assertFalse( pFrame.isDisplayable() );
	}

	@Test
	public void closeDisposesTheWindow() {
		button( "Close" ).doClick();
		assertFalse( pFrame.isDisplayable() );
		// After Close the frame reports no well header.
		assertNull( pFrame.getWellHeader() );
	}

	@Test
	public void headersFocusAdapterPassesFocusLossToTheFrame() {
		JTextField pText = enter( "Enter", "" );
		pText.setText( "15051012340000" );
		// Calls the adapter directly; the frame's reaction cuts the 14 typed digits to a ten-digit
		// API-Number.
		new kgsSearchKGSHeadersFrameFocusAdapter( pFrame ).focusLost( new FocusEvent( pText, FocusEvent.FOCUS_LOST ) );
		assertEquals( "15-051-01234", pText.getText() );
	}
}
